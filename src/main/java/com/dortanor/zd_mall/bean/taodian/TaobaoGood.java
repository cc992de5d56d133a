/*
 * Holds a title, an image and a goods URL, all set in the constructor. Only the URL has a getter.
 */
package com.dortanor.zd_mall.bean.taodian;

public class TaobaoGood {
    private String title;
    private String image;
    private String goodUrl;

    public TaobaoGood(String title, String image, String goodUrl) {
        this.title = title;
        this.image = image;
        this.goodUrl = goodUrl;
    }

    public String getGoodUrl() {
        return goodUrl;
    }
}
