package com.teldaria.soldiercircle.bean;

/**
 * 与 MessageBean 同一结构：{"status","message"}
 */
public class MsgBean extends MessageBean {
}
