/*
 * Immutable pair of an int resource id and a title, set once in the constructor and only read
 * afterwards.
 */
package com.dortanor.zd_mall.bean;

public class KitsBean {
    private int resourceId;
    private String title;

    public KitsBean(int resourceId, String title) {
        this.resourceId = resourceId;
        this.title = title;
    }

    public int getResourceId() {
        return resourceId;
    }

    public String getTitle() {
        return title;
    }
}
