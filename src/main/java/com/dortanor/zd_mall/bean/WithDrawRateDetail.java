/*
 * Carries withdrawal-fee settings by member level as six String fields with plain accessors;
 * nothing here parses or validates them.
 */
package com.dortanor.zd_mall.bean;

/**
 * 获取会员等级的手续费收取
 */

public class WithDrawRateDetail
{

    private String standard;
    private String own;
    private String vip;
    private String fresh;
    /**
     * Rate and price stay as text, so callers must parse them before computing a fee, and a null
     * is returned as is.
     */
    private String rate;
    private String price;

    public String getStandard()
    {
        return standard;
    }

    public void setStandard(String standard)
    {
        this.standard = standard;
    }

    public String getOwn()
    {
        return own;
    }

    public void setOwn(String own)
    {
        this.own = own;
    }

    public String getVip()
    {
        return vip;
    }

    public void setVip(String vip)
    {
        this.vip = vip;
    }

    public String getFresh()
    {
        return fresh;
    }

    public void setFresh(String fresh)
    {
        this.fresh = fresh;
    }

    public String getRate()
    {
        return rate;
    }

    public void setRate(String rate)
    {
        this.rate = rate;
    }

    public String getPrice()
    {
        return price;
    }

    public void setPrice(String price)
    {
        this.price = price;
    }
}
