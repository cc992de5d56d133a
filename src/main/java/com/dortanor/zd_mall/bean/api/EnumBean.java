/*
 * Parcelable holder of a server enum value. The Parcel constructor reads code, name and desc in
 * the same order writeToParcel writes them, an int and then two strings, so both methods must
 * change together. CREATOR rebuilds instances, and AddressEntity relies on it when it reads its
 * nested values.
 */
package com.dortanor.zd_mall.bean.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An enum value as the server sends it: {code, name, desc}.
 */
public class EnumBean implements Parcelable {
    private int code;
    private String name;
    private String desc;

    /**
     * Leaves code at 0 and both strings null.
     */
    public EnumBean() {
    }

    protected EnumBean(Parcel in) {
        code = in.readInt();
        name = in.readString();
        desc = in.readString();
    }

    public static final Creator<EnumBean> CREATOR = new Creator<EnumBean>() {
        @Override
        public EnumBean createFromParcel(Parcel in) {
            return new EnumBean(in);
        }

        @Override
        public EnumBean[] newArray(int size) {
            return new EnumBean[size];
        }
    };

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /**
     * name is the only field with a setter. code and desc can only be set through the Parcel or by
     * however the object was filled.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(name);
        dest.writeString(desc);
    }
}
