/*
 * Read-only house record holding string ids, unit, name and an alternate1 value. There are no
 * setters, so the fields can only be filled from outside this class.
 */
package com.dortanor.zd_news.bean;

/**
 * 业主中心房屋信息（owner/house/list）
 */
public class OwnerCenter {
    private String houseId;
    private String buildingId;
    private String houseUnit;
    private String houseName;
    private String alternate1;

    public String getHouseId() {
        return houseId;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public String getHouseUnit() {
        return houseUnit;
    }

    public String getHouseName() {
        return houseName;
    }

    public String getAlternate1() {
        return alternate1;
    }
}
