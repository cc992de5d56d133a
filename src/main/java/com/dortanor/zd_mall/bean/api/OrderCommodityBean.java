/*
 * Describes one item of goods within an order as a plain bean: ids and counts as int, names,
 * image, model, unit and prices as String, and a refund flag as an EnumBean. Unlike CommodityBean
 * it has no SerializedName mappings, no Parcelable support and no clone, and its prices are text
 * rather than BigDecimal.
 */
package com.dortanor.zd_mall.bean.api;

public class OrderCommodityBean
{

    /**
     * goodsId is an int here, whereas CommodityBean keeps its goodsId as a String, so comparing
     * the two needs a conversion.
     */
    private int goodsId;
    private String goodsImage;
    private String goodsModel;
    private String goodsName;
    /**
     * goodsNumber defaults to 0 when not set.
     */
    private int goodsNumber;
    private int goodsOrderInfoId;
    /**
     * Prices are Strings and must be parsed before any sum; a null or non-numeric value is
     * returned unchanged by the getter.
     */
    private String goodsSalePrice;
    private String goodsUnit;
    private String goodsVipPrice;
    private int orderDetailId;
    /**
     * refundFlag is an EnumBean object, not a boolean.
     */
    private EnumBean refundFlag;
    /**
     * specialPrice is a String here but a float in CommodityBean.
     */
    private String specialPrice;
    private int specialPriceGoodsId;

    public int getGoodsId()
    {
        return goodsId;
    }

    public void setGoodsId(int goodsId)
    {
        this.goodsId = goodsId;
    }

    public String getGoodsImage()
    {
        return goodsImage;
    }

    public void setGoodsImage(String goodsImage)
    {
        this.goodsImage = goodsImage;
    }

    public String getGoodsModel()
    {
        return goodsModel;
    }

    public void setGoodsModel(String goodsModel)
    {
        this.goodsModel = goodsModel;
    }

    public String getGoodsName()
    {
        return goodsName;
    }

    public void setGoodsName(String goodsName)
    {
        this.goodsName = goodsName;
    }

    public int getGoodsNumber()
    {
        return goodsNumber;
    }

    public void setGoodsNumber(int goodsNumber)
    {
        this.goodsNumber = goodsNumber;
    }

    public int getGoodsOrderInfoId()
    {
        return goodsOrderInfoId;
    }

    public void setGoodsOrderInfoId(int goodsOrderInfoId)
    {
        this.goodsOrderInfoId = goodsOrderInfoId;
    }

    public String getGoodsSalePrice()
    {
        return goodsSalePrice;
    }

    public void setGoodsSalePrice(String goodsSalePrice)
    {
        this.goodsSalePrice = goodsSalePrice;
    }

    public String getGoodsUnit()
    {
        return goodsUnit;
    }

    public void setGoodsUnit(String goodsUnit)
    {
        this.goodsUnit = goodsUnit;
    }

    public String getGoodsVipPrice()
    {
        return goodsVipPrice;
    }

    public void setGoodsVipPrice(String goodsVipPrice)
    {
        this.goodsVipPrice = goodsVipPrice;
    }

    public int getOrderDetailId()
    {
        return orderDetailId;
    }

    public void setOrderDetailId(int orderDetailId)
    {
        this.orderDetailId = orderDetailId;
    }

    public EnumBean getRefundFlag()
    {
        return refundFlag;
    }

    public void setRefundFlag(EnumBean refundFlag)
    {
        this.refundFlag = refundFlag;
    }

    public String getSpecialPrice()
    {
        return specialPrice;
    }

    public void setSpecialPrice(String specialPrice)
    {
        this.specialPrice = specialPrice;
    }

    public int getSpecialPriceGoodsId()
    {
        return specialPriceGoodsId;
    }

    public void setSpecialPriceGoodsId(int specialPriceGoodsId)
    {
        this.specialPriceGoodsId = specialPriceGoodsId;
    }
}
