/*
 * Extends MessageBean with three medal groups, each a list of medal entries with an id, image,
 * name, info and status. The groups use three holder types, but their entry types all extend
 * OneBean.SubBean without adding members, so one binding can handle any group.
 */
package com.teldaria.soldiercircle.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 勋章列表：社交达人(one)、超级学霸(two)、购物狂魔(three)
 * status：0 未获得，1 可领取，2 已领取
 */
public class HonorBean extends MessageBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private OneBean one;
        private TwoBean two;
        private ThreeBean three;

        public OneBean getOne() {
            return one;
        }

        public TwoBean getTwo() {
            return two;
        }

        public ThreeBean getThree() {
            return three;
        }

        public static class OneBean {
            private List<SubBean> sub;

            public List<SubBean> getSub() {
                return sub;
            }

            /**
             * Serializable, and so are its two subclasses, so a single medal from any group can be
             * passed on through Java serialization.
             */
            public static class SubBean implements Serializable {
                private int id;
                private String img;
                private String name;
                private String info;
                private int status;

                public int getId() {
                    return id;
                }

                public String getImg() {
                    return img;
                }

                public String getName() {
                    return name;
                }

                public String getInfo() {
                    return info;
                }

                public int getStatus() {
                    return status;
                }
            }
        }

        public static class TwoBean {
            private List<SubBeanX> sub;

            public List<SubBeanX> getSub() {
                return sub;
            }

            /**
             * Adds no members; it exists only as the element type for the second group and can be
             * treated as OneBean.SubBean.
             */
            public static class SubBeanX extends OneBean.SubBean {
            }
        }

        public static class ThreeBean {
            private List<SubBeanXX> sub;

            public List<SubBeanXX> getSub() {
                return sub;
            }

            /**
             * Like SubBeanX, it adds nothing and can be read as OneBean.SubBean.
             */
            public static class SubBeanXX extends OneBean.SubBean {
            }
        }
    }
}
