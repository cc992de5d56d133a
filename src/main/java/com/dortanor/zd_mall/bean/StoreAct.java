/*
 * Mutable holder of a store's name, address and distance. Distance is kept as text, not as a
 * number.
 */
package com.dortanor.zd_mall.bean;

public class StoreAct {
    private String storeName;
    private String address;
    private String distance;

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
