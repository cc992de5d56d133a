/*
 * Read-only pair of an item id and a score, both kept as strings.
 */
package com.dortanor.zd_mall.bean.taodian;

public class GoodsEntity {
    private String numIid;
    private String score;

    public String getNumIid() {
        return numIid;
    }

    public String getScore() {
        return score;
    }
}
