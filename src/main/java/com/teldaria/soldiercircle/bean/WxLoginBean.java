package com.teldaria.soldiercircle.bean;

/**
 * 微信登录，与 LoginBean 同一结构（user 另有 bind_state）
 */
public class WxLoginBean extends LoginBean {
}
