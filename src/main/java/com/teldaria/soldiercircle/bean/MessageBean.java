/*
 * A shared status and message pair; several response types extend it to add their own payload.
 */
package com.teldaria.soldiercircle.bean;

public class MessageBean {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
