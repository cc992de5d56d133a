/*
 * One page of a paged list: the items, the total page count and the total item count.
 */
package com.dortanor.zd_mall.bean.api;

import java.util.List;

/**
 * 分页列表
 */
public class ListRes<T> {
    private List<T> list;
    private int totalPage;
    private int count;

    public List<T> getList() {
        return list;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getCount() {
        return count;
    }
}
