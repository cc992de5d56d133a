/*
 * Holds one owner-center house record: the house, building and unit identifiers, the house name
 * and alternate1.
 */
package com.dortanor.zd_estate.bean;

/**
 * 业主中心房屋信息（owner/house/list）
 */
public class OwnerCenter {
    private String houseId;
    private String buildingId;
    private String houseUnit;
    private String houseName;
    private String alternate1;
}
