/*
 * Loading-finished event: one constructor sets the int finishRefresh, the other sets the
 * noMoreData flag, and whichever field is not passed stays 0 or false.
 */
package com.dortanor.zd_mall.bean.api;

public class FinishLoadEvent
{
    /**
     * An int, not a boolean; this class gives no meaning to its values.
     */
    private int finishRefresh;
    private boolean noMoreData;

    public FinishLoadEvent(int finishRefresh)
    {
        this.finishRefresh = finishRefresh;
    }

    public FinishLoadEvent(boolean noMoreData)
    {
        this.noMoreData = noMoreData;
    }

    public int getFinishRefresh()
    {
        return finishRefresh;
    }

    public void setFinishRefresh(int finishRefresh)
    {
        this.finishRefresh = finishRefresh;
    }

    public boolean isNoMoreData()
    {
        return noMoreData;
    }

    public void setNoMoreData(boolean noMoreData)
    {
        this.noMoreData = noMoreData;
    }
}
