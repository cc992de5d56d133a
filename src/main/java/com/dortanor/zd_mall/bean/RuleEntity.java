/*
 * Holds two strings, first and two, and makes them Parcelable. writeToParcel writes two before
 * first, and the Parcel constructor reads them back in that same order.
 */
package com.dortanor.zd_mall.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RuleEntity implements Parcelable {

    private String two;
    private String first;

    public String getTwo() {
        return two;
    }

    public void setTwo(String two) {
        this.two = two;
    }

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.two);
        parcel.writeString(this.first);
    }

    /**
     * Needed because declaring the Parcel constructor removes Java's implicit no-argument
     * constructor.
     */
    public RuleEntity() {
    }

    /**
     * Reads two, then first, matching writeToParcel; reversing the order on either side would swap
     * the two values.
     */
    protected RuleEntity(Parcel in) {
        this.two = in.readString();
        this.first = in.readString();
    }

    public static final Parcelable.Creator<RuleEntity> CREATOR = new Parcelable.Creator<RuleEntity>() {
        @Override
        public RuleEntity createFromParcel(Parcel source) {
            return new RuleEntity(source);
        }

        @Override
        public RuleEntity[] newArray(int size) {
            return new RuleEntity[size];
        }
    };
}
