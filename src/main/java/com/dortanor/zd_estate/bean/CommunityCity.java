/*
 * Holds one city node with its own code and its province's pcode; a picker lists it by name, and
 * pcode ties it back to a province.
 */
package com.dortanor.zd_estate.bean;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * 城市（area/queryNode）：code 城市编码，pcode 所属省份编码
 */
public class CommunityCity implements IPickerViewData {
    private String code;
    private String pcode;
    private String name;

    public String getCode() {
        return code;
    }

    public String getPcode() {
        return pcode;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
