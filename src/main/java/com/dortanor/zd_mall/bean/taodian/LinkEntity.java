/*
 * Holds two URL strings read by Gson. The SerializedName annotations map the JSON keys coupon_url
 * and item_url onto the camel-case fields, so renaming the fields leaves those keys unchanged.
 */
package com.dortanor.zd_mall.bean.taodian;

import com.google.gson.annotations.SerializedName;

public class LinkEntity {

    @SerializedName("coupon_url")
    private String couponUrl;
    @SerializedName("item_url")
    private String itemUrl;

    public String getCouponUrl() {
        return couponUrl;
    }

    public void setCouponUrl(String couponUrl) {
        this.couponUrl = couponUrl;
    }

    public String getItemUrl() {
        return itemUrl;
    }

    public void setItemUrl(String itemUrl) {
        this.itemUrl = itemUrl;
    }
}
