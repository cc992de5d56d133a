/*
 * Groups one merchant's cart goods under the merchant's id, name and address, with a check flag.
 * Every field is mutable through a plain getter and setter.
 */
package com.dortanor.zd_mall.bean;

import com.dortanor.zd_mall.bean.api.CommodityBean;
import java.util.ArrayList;

/**
 * 一个商家的购物车
 */
public class CartEntity {
    private String merchantId;
    private String merchantName;
    private String merchantAddress;
    /**
     * The getter returns this same list instance, so changes made through it change this entity.
     */
    private ArrayList<CommodityBean> merchantGoodsDTOS;
    /**
     * False until setCheck is called.
     */
    private boolean check;

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantAddress() {
        return merchantAddress;
    }

    public void setMerchantAddress(String merchantAddress) {
        this.merchantAddress = merchantAddress;
    }

    public ArrayList<CommodityBean> getMerchantGoodsDTOS() {
        return merchantGoodsDTOS;
    }

    public void setMerchantGoodsDTOS(ArrayList<CommodityBean> merchantGoodsDTOS) {
        this.merchantGoodsDTOS = merchantGoodsDTOS;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
