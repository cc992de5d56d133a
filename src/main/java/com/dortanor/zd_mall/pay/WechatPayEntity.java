/*
 * Holds WeChat pay parameters that Gson fills by reflection, since there are no setters or
 * constructors.
 */
package com.dortanor.zd_mall.pay;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付参数（order/pay 返回）
 */
public class WechatPayEntity {
    private String appId;
    private String partnerId;
    private String prepayId;
    /**
     * package is a Java keyword and cannot name a field, so the JSON key "package" is mapped onto
     * packageMsg.
     */
    @SerializedName("package")
    private String packageMsg;
    private String nonceStr;
    private String timestamp;
    private String sign;

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPackageMsg() {
        return packageMsg;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
