/*
 * Models one item of goods as it appears in lists, the cart and orders. Gson fills it from JSON,
 * with several fields taking other JSON keys through SerializedName. It is passed between Android
 * components as a Parcelable and copied with clone. writeToParcel and CREATOR.createFromParcel
 * form a pair that must handle the same fields in the same order and with the same types, while
 * clone gives a shallow copy. Most setters return void, but setClassifyId returns this so it can
 * be chained.
 */
package com.dortanor.zd_mall.bean.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CommodityBean implements Cloneable, Parcelable
{

    /**
     * Gson fills this from the JSON key orderGoodsId, not from the field name; the same mapping
     * applies to each field below that carries SerializedName.
     */
    @SerializedName("orderGoodsId")
    private String childOrderId;

    private String goodsName;
    @SerializedName("num")
    private int goodsNumber;
    private int qit;
    private String merchantId;
    /**
     * Cart-related ids and counts are int, so an unset value reads as 0 rather than null.
     */
    private int shoppingCartDetailId;
    private int shoppingCartNumber;
    private int shoppingCartId;
    private String classifyName;
    @SerializedName("merchantGoodsId")
    private String goodsId;
    private int merchantGoodId;
    private String sort;
    @SerializedName("goodsSpec")
    private String goodsModel;
    /**
     * Prices use BigDecimal so amounts from the JSON keys goodsRetailPrice and goodsMemberPrice
     * keep exact decimal digits; they travel through a Parcel as Serializable objects.
     */
    @SerializedName("goodsRetailPrice")
    private BigDecimal goodsSalePrice;
    @SerializedName("goodsMemberPrice")
    private BigDecimal goodsVipPrice;
    @SerializedName("goodsMainImg")
    private String image;
    private boolean isCheck;
    private EnumBean goodsType;
    private String goodsUnit;
    /**
     * Public field with no getter or setter, so it can be read and written directly.
     */
    public int aInt;
    /**
     * specialPrice is a float, unlike the BigDecimal prices above, so binary rounding applies to
     * it.
     */
    private float specialPrice;
    private int specialPriceGoodsId;
    private String classifyId;
    private List<PicBean> goodsPics;
    private int secondLevelClassifyId;
    private float freeDeliveryOrderAmount;

    public String getChildOrderId()
    {
        return childOrderId;
    }

    public void setChildOrderId(String childOrderId)
    {
        this.childOrderId = childOrderId;
    }

    /**
     * No-argument constructor; the Parcel creator uses it and then assigns each field directly.
     */
    public CommodityBean()
    {

    }

    public int getSecondLevelClassifyId()
    {
        return secondLevelClassifyId;
    }

    public void setSecondLevelClassifyId(int secondLevelClassifyId)
    {
        this.secondLevelClassifyId = secondLevelClassifyId;
    }

    public String getClassifyId()
    {
        return classifyId;
    }

    /**
     * Returns this so calls can be chained, e.g. new CommodityBean(id).setClassifyId(cid).
     */
    public CommodityBean setClassifyId(String classifyId)
    {
        this.classifyId = classifyId;
        return this;
    }

    public float getFreeDeliveryOrderAmount()
    {
        return freeDeliveryOrderAmount;
    }

    public void setFreeDeliveryOrderAmount(float freeDeliveryOrderAmount)
    {
        this.freeDeliveryOrderAmount = freeDeliveryOrderAmount;
    }

    /**
     * Sets only goodsId; every other field keeps its default (null, 0, false or 0f).
     */
    public CommodityBean(String goodsId)
    {
        this.goodsId = goodsId;
    }

    public float getSpecialPrice()
    {
        return specialPrice;
    }

    public void setSpecialPrice(float specialPrice)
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

    public List<PicBean> getGoodsPics()
    {
        return goodsPics;
    }

    public void setGoodsPics(List<PicBean> goodsPics)
    {
        this.goodsPics = goodsPics;
    }

    public int getShoppingCartNumber()
    {
        return shoppingCartNumber;
    }

    public void setShoppingCartNumber(int shoppingCartNumber)
    {
        this.shoppingCartNumber = shoppingCartNumber;
    }

    public int getGoodsNumber()
    {
        return goodsNumber;
    }

    public void setGoodsNumber(int goodsNumber)
    {
        this.goodsNumber = goodsNumber;
    }

    public int getQit()
    {
        return qit;
    }

    public void setQit(int qit)
    {
        this.qit = qit;
    }

    public String getMerchantId()
    {
        return merchantId;
    }

    public void setMerchantId(String merchantId)
    {
        this.merchantId = merchantId;
    }

    public int getShoppingCartDetailId()
    {
        return shoppingCartDetailId;
    }

    public void setShoppingCartDetailId(int shoppingCartDetailId)
    {
        this.shoppingCartDetailId = shoppingCartDetailId;
    }

    public int getShoppingCartId()
    {
        return shoppingCartId;
    }

    public void setShoppingCartId(int shoppingCartId)
    {
        this.shoppingCartId = shoppingCartId;
    }

    public String getGoodsName()
    {
        return goodsName;
    }

    public void setGoodsName(String goodsName)
    {
        this.goodsName = goodsName;
    }

    public BigDecimal getGoodsSalePrice()
    {
        return goodsSalePrice;
    }

    public void setGoodsSalePrice(BigDecimal goodsSalePrice)
    {
        this.goodsSalePrice = goodsSalePrice;
    }

    public BigDecimal getGoodsVipPrice()
    {
        return goodsVipPrice;
    }

    public void setGoodsVipPrice(BigDecimal goodsVipPrice)
    {
        this.goodsVipPrice = goodsVipPrice;
    }

    public String getImage()
    {
        return image;
    }

    public void setImage(String image)
    {
        this.image = image;
    }

    public boolean isCheck()
    {
        return isCheck;
    }

    public void setCheck(boolean check)
    {
        isCheck = check;
    }

    public String getClassifyName()
    {
        return classifyName;
    }

    public void setClassifyName(String classifyName)
    {
        this.classifyName = classifyName;
    }

    public String getGoodsId()
    {
        return goodsId;
    }

    public void setGoodsId(String goodsId)
    {
        this.goodsId = goodsId;
    }

    public int getMerchantGoodId()
    {
        return merchantGoodId;
    }

    public void setMerchantGoodId(int merchantGoodId)
    {
        this.merchantGoodId = merchantGoodId;
    }

    public String getSort()
    {
        return sort;
    }

    public void setSort(String sort)
    {
        this.sort = sort;
    }

    public String getGoodsModel()
    {
        return goodsModel;
    }

    public void setGoodsModel(String goodsModel)
    {
        this.goodsModel = goodsModel;
    }

    public EnumBean getGoodsType()
    {
        return goodsType;
    }

    public void setGoodsType(EnumBean goodsType)
    {
        this.goodsType = goodsType;
    }

    public String getGoodsUnit()
    {
        return goodsUnit;
    }

    public void setGoodsUnit(String goodsUnit)
    {
        this.goodsUnit = goodsUnit;
    }

    /**
     * Shallow copy through Object.clone: primitives and references are copied, so the copy shares
     * the same goodsPics list, BigDecimal values and goodsType object with the original, and
     * changing one of those on the copy needs a new list or object. The class implements
     * Cloneable, so super.clone does not throw here; if it did, the catch would return null.
     */
    @Override
    public Object clone()
    {
        CommodityBean commodityBean = null;
        try
        {
            commodityBean = (CommodityBean) super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            e.printStackTrace();
        }
        return commodityBean;
    }

    /**
     * Rebuilds a bean from a Parcel in exactly the order writeToParcel wrote it. A field added to
     * one side must be added at the same position on the other, or every later read is shifted and
     * misread.
     */
    public static final Creator<CommodityBean> CREATOR = new Creator<CommodityBean>()
    {
        @Override
        public CommodityBean createFromParcel(Parcel in)
        {
            CommodityBean commodityBean = new CommodityBean();
            commodityBean.goodsName = in.readString();
            commodityBean.goodsNumber = in.readInt();
            commodityBean.qit = in.readInt();
            commodityBean.merchantId = in.readString();
            commodityBean.shoppingCartDetailId = in.readInt();
            commodityBean.shoppingCartNumber = in.readInt();
            commodityBean.shoppingCartId = in.readInt();
            commodityBean.classifyName = in.readString();
            commodityBean.goodsId = in.readString();
            commodityBean.merchantGoodId = in.readInt();
            commodityBean.sort = in.readString();
            commodityBean.goodsModel = in.readString();
            commodityBean.goodsSalePrice = (BigDecimal) in.readSerializable();
            commodityBean.goodsVipPrice = (BigDecimal) in.readSerializable();
            commodityBean.image = in.readString();
            // isCheck was written as byte 1 or 0, so any nonzero byte reads back as true.
            commodityBean.isCheck = in.readByte() != 0;
            // The class loader of EnumBean is passed so the Parcel can instantiate that Parcelable
            // type.
            commodityBean.goodsType = in.readParcelable(EnumBean.class.getClassLoader());
            commodityBean.goodsUnit = in.readString();
            commodityBean.specialPrice = in.readFloat();
            commodityBean.specialPriceGoodsId = in.readInt();
            commodityBean.classifyId = in.readString();
            // readList appends into the list it is given, so an empty list is created first; after
            // unparcelling goodsPics is a list, not null.
            commodityBean.goodsPics = new ArrayList<>();
            in.readList(commodityBean.goodsPics, getClass().getClassLoader());
            commodityBean.secondLevelClassifyId = in.readInt();
            return commodityBean;
        }

        @Override
        public CommodityBean[] newArray(int size)
        {
            return new CommodityBean[size];
        }
    };

    /**
     * Returns 0 since no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Writes fields in a fixed order that CREATOR reads back one for one: strings, ints, a float,
     * two Serializable BigDecimals, the boolean as a byte, the EnumBean as a Parcelable and the
     * picture list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(goodsName);
        dest.writeInt(goodsNumber);
        dest.writeInt(qit);
        dest.writeString(merchantId);
        dest.writeInt(shoppingCartDetailId);
        dest.writeInt(shoppingCartNumber);
        dest.writeInt(shoppingCartId);
        dest.writeString(classifyName);
        dest.writeString(goodsId);
        dest.writeInt(merchantGoodId);
        dest.writeString(sort);
        dest.writeString(goodsModel);
        dest.writeSerializable(goodsSalePrice);
        dest.writeSerializable(goodsVipPrice);
        dest.writeString(image);
        dest.writeByte((byte) (isCheck ? 1 : 0));
        dest.writeParcelable(goodsType, flags);
        dest.writeString(goodsUnit);
        dest.writeFloat(specialPrice);
        dest.writeInt(specialPriceGoodsId);
        dest.writeString(classifyId);
        // writeList writes each PicBean element; PicBean is itself Parcelable, so each entry goes
        // through its own writeToParcel.
        dest.writeList(goodsPics);
        dest.writeInt(secondLevelClassifyId);
    }

    /**
     * Builds a text of every field for logging, wrapping String fields in single quotes; a null
     * prints as null.
     */
    @Override
    public String toString()
    {
        return "CommodityBean{" +
                "goodsName='" + goodsName + '\'' +
                ", goodsNumber=" + goodsNumber +
                ", qit=" + qit +
                ", merchantId='" + merchantId + '\'' +
                ", shoppingCartDetailId=" + shoppingCartDetailId +
                ", shoppingCartNumber=" + shoppingCartNumber +
                ", shoppingCartId=" + shoppingCartId +
                ", classifyName='" + classifyName + '\'' +
                ", goodsId='" + goodsId + '\'' +
                ", merchantGoodId=" + merchantGoodId +
                ", sort='" + sort + '\'' +
                ", goodsModel='" + goodsModel + '\'' +
                ", goodsSalePrice=" + goodsSalePrice +
                ", goodsVipPrice=" + goodsVipPrice +
                ", image='" + image + '\'' +
                ", isCheck=" + isCheck +
                ", goodsType=" + goodsType +
                ", goodsUnit='" + goodsUnit + '\'' +
                ", specialPrice=" + specialPrice +
                ", specialPriceGoodsId=" + specialPriceGoodsId +
                ", classifyId='" + classifyId + '\'' +
                ", goodsPics=" + goodsPics +
                ", secondLevelClassifyId=" + secondLevelClassifyId +
                ", freeDeliveryOrderAmount=" + freeDeliveryOrderAmount +
                ", aInt=" + aInt +
                '}';
    }
}
