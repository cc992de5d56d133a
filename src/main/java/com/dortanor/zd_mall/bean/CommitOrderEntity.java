/*
 * Carries an order id with its pay and discount amounts, all as strings, and makes the object
 * Parcelable so it can pass between Android components. writeToParcel and CREATOR must stay in
 * step: the fields go out and come back in one fixed order, orderId, orderPayAmount,
 * orderDiscountsAmount.
 */
package com.dortanor.zd_mall.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CommitOrderEntity implements Parcelable{
    private String orderId;
    private String orderPayAmount;
    private String orderDiscountsAmount;

    public String getOrderDiscountsAmount() {
        return orderDiscountsAmount;
    }

    public void setOrderDiscountsAmount(String orderDiscountsAmount) {
        this.orderDiscountsAmount = orderDiscountsAmount;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderPayAmount() {
        return orderPayAmount;
    }

    public void setOrderPayAmount(String orderPayAmount) {
        this.orderPayAmount = orderPayAmount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.orderId);
        parcel.writeString(this.orderPayAmount);
        parcel.writeString(this.orderDiscountsAmount);
    }

    public static final Creator<CommitOrderEntity> CREATOR = new Creator<CommitOrderEntity>() {
        @Override
        public CommitOrderEntity createFromParcel(Parcel source) {
            // Built through the implicit no-argument constructor; the nested Creator can assign
            // the private fields directly because it sits inside this class.
            CommitOrderEntity commitOrderEntity = new CommitOrderEntity();
            commitOrderEntity.orderId = source.readString();
            commitOrderEntity.orderPayAmount = source.readString();
            commitOrderEntity.orderDiscountsAmount = source.readString();
            return commitOrderEntity;
        }

        @Override
        public CommitOrderEntity[] newArray(int i) {
            return new CommitOrderEntity[i];
        }
    };
}
