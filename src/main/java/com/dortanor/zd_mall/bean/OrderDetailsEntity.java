/*
 * Gathers everything shown for one order's details: times, amounts, merchant data, the ordered
 * items, coupon and cart objects, and several status and type values. It is a flat holder of
 * getters and setters with no logic. Some values appear twice or in mixed types, which a
 * maintainer must keep straight. The order number field orderNum is reached through two accessor
 * pairs, and money appears both as strings and as BigDecimal.
 */
package com.dortanor.zd_mall.bean;

import com.dortanor.zd_mall.bean.api.EnumBean;
import com.dortanor.zd_mall.bean.api.OrderCommodityBean;

import java.math.BigDecimal;
import java.util.List;

public class OrderDetailsEntity {

    //下单时间
    private String orderTime;
    //商品总额
    private String originalOrderAmount;
    private EnumBean orderUserType;
    //支付方式
    private EnumBean payType;
    //订单id
    private int goodsOrderInfoId;
    /**
     * Held and returned by reference, so changes to the list passed to the setter show through the
     * getter.
     */
    private List<OrderCommodityBean> orderDetailDTOList;
    //优惠信息
    private String discountInfo;
    //商家名称
    private String merchantName;
    //订单状态,待支付,待发货
    private int orderStateType;
    //订单信息
    private String orderRemark;
    //商品信息
    private String goodsDesc;
    //配送费
    private String deliveryAmount;

    private String createDate;
    //商铺联系电话
    private String saleMerchantPhone;
    /**
     * An int here, while waitTime below is a long and OrderEntity keeps its remainTime as a
     * String, so moving the value between them needs conversion.
     */
    private int remainTime;
    //商家id
    private String merchantId;

    //优惠卷的属性
    private CouponEntity discountsMsg;


    //    应付金额
    private BigDecimal orderPayAmount;
    //    优惠金额
    private BigDecimal orderDiscountsAmount;

    private CartEntity cart;
    private String merchantAddress;

    /**
     * These accessors sit above the field they use; Java allows a field to be declared anywhere in
     * the class body.
     */
    public long getWaitTime() {
        return waitTime;
    }

    public void setWaitTime(long waitTime) {
        this.waitTime = waitTime;
    }

    /**
     * A long, so it can hold values beyond the int range used by remainTime.
     */
    private long waitTime;

    public String getMerchantAddress() {
        return merchantAddress;
    }

    public void setMerchantAddress(String merchantAddress) {
        this.merchantAddress = merchantAddress;
    }

    public CartEntity getCart() {
        return cart;
    }

    public void setCart(CartEntity cart) {
        this.cart = cart;
    }

    public BigDecimal getOrderDiscountsAmount() {
        return orderDiscountsAmount;
    }

    public void setOrderDiscountsAmount(BigDecimal orderDiscountsAmount) {
        this.orderDiscountsAmount = orderDiscountsAmount;
    }

    public BigDecimal getOrderPayAmount() {
        return orderPayAmount;
    }

    public void setOrderPayAmount(BigDecimal orderPayAmount) {
        this.orderPayAmount = orderPayAmount;
    }

    /**
     * A String id kept apart from both goodsOrderInfoId and orderNum.
     */
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    private int orderType;

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getOrderPayType() {
        return orderPayType;
    }

    public void setOrderPayType(int orderPayType) {
        this.orderPayType = orderPayType;
    }

    /**
     * A plain int beside the EnumBean payType above; the two are set independently, and nothing
     * here keeps them consistent.
     */
    private int orderPayType;


    public EnumBean getCanRefund() {
        return canRefund;
    }

    public void setCanRefund(EnumBean canRefund) {
        this.canRefund = canRefund;
    }

    private EnumBean canRefund;

    public EnumBean getEcaluteFlag() {
        return ecaluteFlag;
    }

    public void setEcaluteFlag(EnumBean ecaluteFlag) {
        this.ecaluteFlag = ecaluteFlag;
    }

    private EnumBean ecaluteFlag;

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getDeliveryAmount() {
        return deliveryAmount;
    }

    public void setDeliveryAmount(String deliveryAmount) {
        this.deliveryAmount = deliveryAmount;
    }

    public String getDiscountInfo() {
        return discountInfo;
    }

    public void setDiscountInfo(String discountInfo) {
        this.discountInfo = discountInfo;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public int getGoodsOrderInfoId() {
        return goodsOrderInfoId;
    }

    public void setGoodsOrderInfoId(int goodsOrderInfoId) {
        this.goodsOrderInfoId = goodsOrderInfoId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getOriginalOrderAmount() {
        return originalOrderAmount;
    }

    public void setOriginalOrderAmount(String originalOrderAmount) {
        this.originalOrderAmount = originalOrderAmount;
    }

    /**
     * Reads the same orderNum field as getOrderNo below, so both getters always return the same
     * value.
     */
    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public List<OrderCommodityBean> getOrderDetailDTOList() {
        return orderDetailDTOList;
    }

    public void setOrderDetailDTOList(List<OrderCommodityBean> orderDetailDTOList) {
        this.orderDetailDTOList = orderDetailDTOList;
    }
    //订单号
    private String orderNum;

    public String getOrderNo() {
        return orderNum;
    }

    public void setOrderNo(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getOrderRemark() {
        return orderRemark;
    }

    public void setOrderRemark(String orderRemark) {
        this.orderRemark = orderRemark;
    }

    public int getOrderStateType() {
        return orderStateType;
    }

    public void setOrderStateType(int orderStateType) {
        this.orderStateType = orderStateType;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public EnumBean getOrderUserType() {
        return orderUserType;
    }

    public void setOrderUserType(EnumBean orderUserType) {
        this.orderUserType = orderUserType;
    }

    public EnumBean getPayType() {
        return payType;
    }

    public void setPayType(EnumBean payType) {
        this.payType = payType;
    }

    public int getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(int remainTime) {
        this.remainTime = remainTime;
    }

    public String getSaleMerchantPhone() {
        return saleMerchantPhone;
    }

    public void setSaleMerchantPhone(String saleMerchantPhone) {
        this.saleMerchantPhone = saleMerchantPhone;
    }

    public CouponEntity getDiscountsMsg() {
        return discountsMsg;
    }

    public void setDiscountsMsg(CouponEntity discountsMsg) {
        this.discountsMsg = discountsMsg;
    }


}
