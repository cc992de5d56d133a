/*
 * Holds one guide page: a drawable resource id with a title and a description, fixed at
 * construction and exposed only through getters.
 */
package com.dortanor.zd_main.bean;

public class GuideBean {
    private int imageRes;
    private String title;
    private String des;

    public GuideBean(int imageRes, String title, String des) {
        this.imageRes = imageRes;
        this.title = title;
        this.des = des;
    }

    public int getImageRes() {
        return imageRes;
    }

    public String getTitle() {
        return title;
    }

    public String getDes() {
        return des;
    }
}
