/*
 * Holds one picture URL and its sort number, and can travel in a Parcel so that CommodityBean can
 * carry a list of them.
 */
package com.dortanor.zd_mall.bean.api;

import android.os.Parcel;
import android.os.Parcelable;

public class PicBean implements Parcelable
{
    private String picUrl;
    private int sort;


    public String getPicUrl()
    {
        return picUrl;
    }

    public void setPicUrl(String picUrl)
    {
        this.picUrl = picUrl;
    }

    public int getSort()
    {
        return sort;
    }

    public void setSort(int sort)
    {
        this.sort = sort;
    }

    /**
     * Returns 0 since no file descriptors are written.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Writes picUrl then sort; createFromParcel must read them in this same order, or the string
     * and int reads would misalign.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeString(picUrl);
        parcel.writeInt(sort);
    }

    public static final Creator<PicBean> CREATOR = new Creator<PicBean>()
    {
        @Override
        public PicBean createFromParcel(Parcel source)
        {
            PicBean picBean = new PicBean();
            picBean.picUrl = source.readString();
            picBean.sort = source.readInt();
            return picBean;
        }

        @Override
        public PicBean[] newArray(int size)
        {
            return new PicBean[size];
        }
    };
}
