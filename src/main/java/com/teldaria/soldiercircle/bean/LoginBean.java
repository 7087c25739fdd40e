/*
 * Holds a login response: status, message and the user record with an id, two tokens, an avatar,
 * two names and a bind state. It repeats status and message instead of extending MessageBean, and
 * LoginPhoneBean extends it, so both kinds of login share this shape and the code that handles it.
 */
package com.teldaria.soldiercircle.bean;

public class LoginBean {
    private int status;
    private String message;
    private UserBean user;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public UserBean getUser() {
        return user;
    }

    public static class UserBean {
        private int id;
        private String token;
        private String rong_token;
        private String avatar;
        private String nickname;
        private String username;
        /**
         * An int flag that reads as 0 when the field was absent.
         */
        private int bind_state;

        public int getId() {
            return id;
        }

        public String getToken() {
            return token;
        }

        public String getRong_token() {
            return rong_token;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUsername() {
            return username;
        }

        public int getBind_state() {
            return bind_state;
        }
    }
}
