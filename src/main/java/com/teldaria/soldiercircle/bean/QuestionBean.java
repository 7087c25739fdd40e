/*
 * Holds a status, the question rows and a user_info with one int flag. The nested UserInfoBean
 * shadows the package's top-level UserInfoBean inside this class, so the short name UserInfoBean
 * here means the nested one.
 */
package com.teldaria.soldiercircle.bean;

import java.util.List;

/**
 * 问答列表
 */
public class QuestionBean {
    private int status;
    private List<QuestionListBean> question_list;
    private UserInfoBean user_info;

    public int getStatus() {
        return status;
    }

    public List<QuestionListBean> getQuestion_list() {
        return question_list;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public static class UserInfoBean {
        private int is_exist;

        public int getIs_exist() {
            return is_exist;
        }
    }
}
