/*
 * Pairs the two halves of a points goods page: a ScoreTitleBean on the left and a ListRes of
 * ScoreBean items on the right, each with a plain getter and setter.
 */
package com.dortanor.zd_mall.bean;

import com.dortanor.zd_mall.bean.api.ListRes;
import com.dortanor.zd_mall.bean.api.ScoreBean;
import com.dortanor.zd_mall.bean.api.ScoreTitleBean;

/**
 * 1.读取的首页所有的积分商品中的左边图片
 * 2.读取的是所有的右边商品列表
 */
public class ScoreEntity {

    private ScoreTitleBean left;
    private ListRes<ScoreBean> right;

    public ScoreTitleBean getLeft() {
        return left;
    }

    public void setLeft(ScoreTitleBean left) {
        this.left = left;
    }

    public ListRes<ScoreBean> getRight() {
        return right;
    }

    public void setRight(ListRes<ScoreBean> right) {
        this.right = right;
    }

}
