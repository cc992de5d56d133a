package com.dortanor.zd_common.bean;

/*
 *
 * 描述        ：微信支付Event
 */

public class WxPayEvent {
}
