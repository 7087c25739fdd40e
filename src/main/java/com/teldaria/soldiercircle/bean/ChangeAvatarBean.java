/*
 * Adds one text payload to the status and message fields inherited from MessageBean.
 */
package com.teldaria.soldiercircle.bean;

/**
 * 修改头像/昵称的返回：data 是新头像地址
 */
public class ChangeAvatarBean extends MessageBean {
    private String data;

    public String getData() {
        return data;
    }
}
