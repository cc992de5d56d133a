/*
 * Holds one merchant's share of a points order: the order id, the merchant's name, image and
 * numeric id, and the list of commodity items under it. Plain getters and setters carry every
 * value, and nothing is computed or checked.
 */
package com.dortanor.zd_mall.bean;

import com.dortanor.zd_mall.bean.api.CommodityBean;

import java.util.List;

public class AddScoreOrderDetailsEntity {

    /**
     * Kept as a String here, while OrderDetailsEntity and OrderEntity hold goodsOrderInfoId as an
     * int.
     */
    private String goodsOrderInfoId;
    private String merchantImage;
    private String merchantName;
    private int saleMerchantId;
    private List<CommodityBean> orderDetailList;

    public String getGoodsOrderInfoId() {
        return goodsOrderInfoId;
    }

    public void setGoodsOrderInfoId(String goodsOrderInfoId) {
        this.goodsOrderInfoId = goodsOrderInfoId;
    }

    public String getMerchantImage() {
        return merchantImage;
    }

    public void setMerchantImage(String merchantImage) {
        this.merchantImage = merchantImage;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public int getSaleMerchantId() {
        return saleMerchantId;
    }

    public void setSaleMerchantId(int saleMerchantId) {
        this.saleMerchantId = saleMerchantId;
    }

    public List<CommodityBean> getOrderDetailList() {
        return orderDetailList;
    }

    public void setOrderDetailList(List<CommodityBean> orderDetailList) {
        // Stores the caller's list reference as given, so later changes to that list show through
        // getOrderDetailList.
        this.orderDetailList = orderDetailList;
    }

}
