/*
 * Mutable holder of a location's county code, city code and city name. Every field starts null
 * until its setter is called.
 */
package com.dortanor.zd_mall.bean;

public class LocationEntity {
    private String countyCode;
    private String cityCode;
    private String cityName;

    public String getCountyCode() {
        return countyCode;
    }

    public void setCountyCode(String countyCode) {
        this.countyCode = countyCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
