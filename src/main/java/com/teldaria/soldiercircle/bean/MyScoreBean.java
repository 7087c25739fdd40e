/*
 * Extends MessageBean with a task_info block holding the point total, one sign-in record and a
 * list of point tasks. Callers reach all of this through getTask_info() first, and a missing block
 * leaves it null.
 */
package com.teldaria.soldiercircle.bean;

import java.util.List;

/**
 * 我的积分：总积分、签到信息、积分任务
 */
public class MyScoreBean extends MessageBean {
    private TaskInfoBean task_info;

    public TaskInfoBean getTask_info() {
        return task_info;
    }

    public static class TaskInfoBean {
        /**
         * An int total that reads as 0 if absent.
         */
        private int total_point;
        private SignInInfoBean sign_in_info;
        private List<TaskListBean> task_list;

        public int getTotal_point() {
            return total_point;
        }

        public SignInInfoBean getSign_in_info() {
            return sign_in_info;
        }

        public List<TaskListBean> getTask_list() {
            return task_list;
        }

        /**
         * A single record, not a list: the consecutive days, a signed flag and the next reward
         * points, all ints that default to 0.
         */
        public static class SignInInfoBean {
            private int continue_days;
            private int is_signed;
            private int next_reward_points;

            public int getContinue_days() {
                return continue_days;
            }

            public int getIs_signed() {
                return is_signed;
            }

            public int getNext_reward_points() {
                return next_reward_points;
            }
        }

        /**
         * Each task carries the counters finished_num and num_caps, its score and an is_limit
         * flag. All are ints that read as 0 when absent, so code comparing the two counters must
         * allow for both being 0.
         */
        public static class TaskListBean {
            private int id;
            private String icon;
            private String title;
            private int finished_num;
            private int num_caps;
            private int score;
            private int is_limit;

            public int getId() {
                return id;
            }

            public String getIcon() {
                return icon;
            }

            public String getTitle() {
                return title;
            }

            public int getFinished_num() {
                return finished_num;
            }

            public int getNum_caps() {
                return num_caps;
            }

            public int getScore() {
                return score;
            }

            public int getIs_limit() {
                return is_limit;
            }
        }
    }
}
