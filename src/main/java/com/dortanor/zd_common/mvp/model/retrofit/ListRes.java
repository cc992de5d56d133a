/*
 * Generic page wrapper; callers read the list and the total page count, and can also fill a page
 * themselves through the setters.
 */
package com.dortanor.zd_common.mvp.model.retrofit;

import java.util.List;

/**
 * 分页列表：{list, totalPage, count, pageNum, pageSize}
 */
public class ListRes<T> {

    private List<T> list;
    private int totalPage;
    private int count;
    private int pageNum;
    private int pageSize;

    /**
     * Null when nothing has set the list, so callers check before iterating.
     */
    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
