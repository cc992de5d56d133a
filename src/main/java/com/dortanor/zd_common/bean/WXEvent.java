/*
 * Wraps one WeChat SDK BaseResp so it can be posted as a distinct event type and read back
 * unchanged.
 */
package com.dortanor.zd_common.bean;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 微信登录/分享结果
 */
public class WXEvent {

    private BaseResp baseResp;

    public WXEvent(BaseResp baseResp) {
        this.baseResp = baseResp;
    }

    public BaseResp getBaseResp() {
        return baseResp;
    }
}
