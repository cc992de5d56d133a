// Stand-in for the Baidu location SDK's BDLocation (not served by the registry): one location fix with its address.
package com.baidu.location;

public class BDLocation {
    public static final int TypeNetWorkLocation = 161;

    double latitude = Double.MIN_VALUE;
    double longitude = Double.MIN_VALUE;
    int locType;
    float radius;
    String countryCode;
    String province;
    String city;
    String cityCode;
    String district;
    String street;
    String adCode;
    String addrStr;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getLocType() {
        return locType;
    }

    public float getRadius() {
        return radius;
    }

    /**
     * Always -1 in this stub, whatever the fix, while the real SDK reports the heading measured
     * for the fix.
     */
    public float getDirection() {
        return -1f;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
