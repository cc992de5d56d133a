/*
 * Read-only description of a merchant store: identity, contact details, rating, favourite flag,
 * monthly sales and a list of its goods. Nothing here has a setter, so the values come only from
 * how the object was filled.
 */
package com.dortanor.zd_mall.bean.store;

import com.dortanor.zd_mall.bean.api.CommodityBean;
import com.dortanor.zd_mall.bean.api.EnumBean;
import java.util.List;

/**
 * 门店
 */
public class StoreEntity {
    private String merchantId;
    private String merchantName;
    private String headImg;
    private String description;
    private String address;
    private String phone;
    /**
     * The score is a double, while evaluationAmount and monthSale are int counts.
     */
    private double score;
    private int evaluationAmount;
    /**
     * The favourite state is an EnumBean rather than a boolean, so callers read its code or name.
     */
    private EnumBean favoriteFlag;
    private int monthSale;
    /**
     * getGoodsList returns this same list instance, not a copy.
     */
    private List<CommodityBean> goodsList;

    public String getMerchantId() {
        return merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getDescription() {
        return description;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public double getScore() {
        return score;
    }

    public int getEvaluationAmount() {
        return evaluationAmount;
    }

    public EnumBean getFavoriteFlag() {
        return favoriteFlag;
    }

    public int getMonthSale() {
        return monthSale;
    }

    public List<CommodityBean> getGoodsList() {
        return goodsList;
    }
}
