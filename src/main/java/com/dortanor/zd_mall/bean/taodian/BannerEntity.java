/*
 * Pairs an image source with a view type for one banner item, and stores both without checking
 * either.
 */
package com.dortanor.zd_mall.bean.taodian;

public class BannerEntity {

    /**
     * Typed as Object so any kind of image reference fits; viewType stays 0 when the no-argument
     * or one-argument constructor is used.
     */
    private Object imageRes;
    private int viewType;

    public BannerEntity() {

    }

    public BannerEntity(Object imageRes) {
        this.imageRes = imageRes;
    }

    public BannerEntity(Object imageRes, int viewType) {
        this.imageRes = imageRes;
        this.viewType = viewType;
    }

    public Object getImageRes() {
        return imageRes;
    }

    public void setImageRes(Object imageRes) {
        this.imageRes = imageRes;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
