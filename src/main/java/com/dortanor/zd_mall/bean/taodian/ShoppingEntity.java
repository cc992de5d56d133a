/*
 * Holds one product record read by Gson, mixing merchant data such as retail and member prices,
 * spec and merchant goods id with marketplace data such as sales volume, coupon amount, original
 * price, item number, picture, title and final price. Two fields take JSON keys that differ from
 * their names, so the image and the name arrive under goodsImgs and goodsName. Each getter returns
 * its stored field and each setter overwrites it.
 */
package com.dortanor.zd_mall.bean.taodian;

import com.google.gson.annotations.SerializedName;

public class ShoppingEntity {
    /**
     * The two merchant prices are floats read as numbers, while couponAmount, reservePrice and
     * zkFinalPrice are Strings that must be parsed before any arithmetic.
     */
    private float goodsRetailPrice;
    private float goodsMemberPrice;
    private String goodsSpec;
    private String merchantGoodsId;

    /**
     * Stays 0 when the JSON has no volume key.
     */
    private int volume;
    //优惠券金额
    private String couponAmount;
    //手淘原价
    private String reservePrice;

    //淘宝/天猫编号
    private String numIid;
    //头像图片
    @SerializedName("goodsImgs")
    private String pictUrl;
    /**
     * Gson fills title from the goodsName key, just as it fills pictUrl from goodsImgs, so a key
     * literally named title or pictUrl is not read.
     */
    @SerializedName("goodsName")
    private String title;

    /**
     * Has no annotation, so under Gson's default naming its JSON key is the field name itself; it
     * stays null when that key is absent.
     */
    private String zkFinalPrice;

    public String getMerchantGoodsId() {
        return merchantGoodsId;
    }

    public void setMerchantGoodsId(String merchantGoodsId) {
        this.merchantGoodsId = merchantGoodsId;
    }

    public float getGoodsRetailPrice() {
        return goodsRetailPrice;
    }

    public void setGoodsRetailPrice(float goodsRetailPrice) {
        this.goodsRetailPrice = goodsRetailPrice;
    }

    public float getGoodsMemberPrice() {
        return goodsMemberPrice;
    }

    public void setGoodsMemberPrice(float goodsMemberPrice) {
        this.goodsMemberPrice = goodsMemberPrice;
    }

    public String getGoodsSpec() {
        return goodsSpec;
    }

    public void setGoodsSpec(String goodsSpec) {
        this.goodsSpec = goodsSpec;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getReservePrice() {
        return reservePrice;
    }

    public void setReservePrice(String reservePrice) {
        this.reservePrice = reservePrice;
    }

    public String getNumIid() {
        return numIid;
    }

    public void setNumIid(String numIid) {
        this.numIid = numIid;
    }

    public String getPictUrl() {
        return pictUrl;
    }

    public void setPictUrl(String pictUrl) {
        this.pictUrl = pictUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getZkFinalPrice() {
        return zkFinalPrice;
    }

    public void setZkFinalPrice(String zkFinalPrice) {
        this.zkFinalPrice = zkFinalPrice;
    }
}
