package com.teldaria.soldiercircle.bean;

/**
 * 手机验证码登录，与 LoginBean 同一结构
 */
public class LoginPhoneBean extends LoginBean {
}
