/*
 * Holds one access-control community: a picker view shows community_name through
 * getPickerViewText, and getCommunity_no exposes its code.
 */
package com.dortanor.zd_estate.bean;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * 门禁平台的小区（DataItem/GetCommunityByCity）
 */
public class Community implements IPickerViewData {
    private String community_no;
    private String community_name;

    public String getCommunity_no() {
        return community_no;
    }

    public String getCommunity_name() {
        return community_name;
    }

    @Override
    public String getPickerViewText() {
        return community_name;
    }
}
