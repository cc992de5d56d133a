/*
 * Pairs an integer action code with a string of parameter data. Both are set by the constructor
 * and can be replaced later through setters, with no checking of either value.
 */
package com.dortanor.zd_user.bean;

public class MerchantInEvent {

    private int action;
    private String paramsData;

    public MerchantInEvent(int action, String paramsData) {
        this.action = action;
        this.paramsData = paramsData;
    }

    public String getParamsData() {
        return paramsData;
    }

    public void setParamsData(String paramsData) {
        this.paramsData = paramsData;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }
}
