/*
 * Holds one receive address and implements Parcelable, so it can travel in an Intent extra, as
 * ChooseReceiveAddressActivity does for editing. The Parcel constructor and writeToParcel must
 * handle fields in exactly the same order: eleven strings, then four EnumBean values. Reordering
 * or adding a field on one side only would shift every later value. All fields are read-only
 * through getters.
 */
package com.dortanor.zd_mall.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortanor.zd_mall.bean.api.EnumBean;

/**
 * 收货地址
 */
public class AddressEntity implements Parcelable {
    private String userReceiveAddressId;
    private String fullName;
    private String phone;
    private String province;
    private String provinceCode;
    private String city;
    private String cityCode;
    private String county;
    private String countyCode;
    private String address;
    private String latitude;
    /**
     * Server enum values, each written as its own nested Parcelable.
     */
    private EnumBean sex;
    private EnumBean addressLabel;
    private EnumBean defaultAddressFlag;
    private EnumBean delFlag;

    /**
     * Mirrors writeToParcel field for field. EnumBean's class loader lets readParcelable find the
     * nested class.
     */
    protected AddressEntity(Parcel in) {
        userReceiveAddressId = in.readString();
        fullName = in.readString();
        phone = in.readString();
        province = in.readString();
        provinceCode = in.readString();
        city = in.readString();
        cityCode = in.readString();
        county = in.readString();
        countyCode = in.readString();
        address = in.readString();
        latitude = in.readString();
        sex = in.readParcelable(EnumBean.class.getClassLoader());
        addressLabel = in.readParcelable(EnumBean.class.getClassLoader());
        defaultAddressFlag = in.readParcelable(EnumBean.class.getClassLoader());
        delFlag = in.readParcelable(EnumBean.class.getClassLoader());
    }

    /**
     * Static CREATOR field that Android looks up to rebuild instances from a Parcel.
     */
    public static final Creator<AddressEntity> CREATOR = new Creator<AddressEntity>() {
        @Override
        public AddressEntity createFromParcel(Parcel in) {
            return new AddressEntity(in);
        }

        @Override
        public AddressEntity[] newArray(int size) {
            return new AddressEntity[size];
        }
    };

    public String getUserReceiveAddressId() {
        return userReceiveAddressId;
    }

    public String getFullName() {
        return fullName;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCounty() {
        return county;
    }

    public String getCountyCode() {
        return countyCode;
    }

    public String getAddress() {
        return address;
    }

    public String getLatitude() {
        return latitude;
    }

    public EnumBean getSex() {
        return sex;
    }

    public EnumBean getAddressLabel() {
        return addressLabel;
    }

    public EnumBean getDefaultAddressFlag() {
        return defaultAddressFlag;
    }

    public EnumBean getDelFlag() {
        return delFlag;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userReceiveAddressId);
        dest.writeString(fullName);
        dest.writeString(phone);
        dest.writeString(province);
        dest.writeString(provinceCode);
        dest.writeString(city);
        dest.writeString(cityCode);
        dest.writeString(county);
        dest.writeString(countyCode);
        dest.writeString(address);
        dest.writeString(latitude);
        // writeParcelable records the class name before each value, which readParcelable needs to
        // find EnumBean.CREATOR. A null value is written as a null marker and read back as null.
        dest.writeParcelable(sex, flags);
        dest.writeParcelable(addressLabel, flags);
        dest.writeParcelable(defaultAddressFlag, flags);
        dest.writeParcelable(delFlag, flags);
    }
}
