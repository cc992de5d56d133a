/*
 * Cart-refresh event with two flags, refreshGoodsDetail set by constructor or setter and isSuccess
 * set only by setter; both default to false.
 */
package com.dortanor.zd_mall.bean.api;

public class EventCartRefresh
{
    private boolean refreshGoodsDetail;
    /**
     * Package-private, so classes in this package can also set it directly.
     */
    boolean isSuccess;

    public EventCartRefresh()
    {
    }

    public EventCartRefresh(boolean refreshGoodsDetail)
    {
        this.refreshGoodsDetail = refreshGoodsDetail;
    }

    public boolean isRefreshGoodsDetail()
    {
        return refreshGoodsDetail;
    }

    public void setRefreshGoodsDetail(boolean refreshGoodsDetail)
    {
        this.refreshGoodsDetail = refreshGoodsDetail;
    }

    public boolean isSuccess()
    {
        return isSuccess;
    }

    public void setSuccess(boolean success)
    {
        isSuccess = success;
    }
}
