/*
 * Event with one flag for whether something is checked; it stays false until setCheckd is called.
 */
package com.dortanor.zd_mall.bean.api;

public class EventChecked
{
    /**
     * boolean代表是否选中
     */
    private boolean checkd;

    public boolean isCheckd()
    {
        return checkd;
    }

    public void setCheckd(boolean checkd)
    {
        this.checkd = checkd;
    }
}
