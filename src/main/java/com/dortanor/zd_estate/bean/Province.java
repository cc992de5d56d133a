/*
 * Holds one access-control province, exposing province_no as its code and province_name both
 * directly and as the text a picker view shows.
 */
package com.dortanor.zd_estate.bean;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * 门禁平台的省份（DataItem/GetProvince）
 */
public class Province implements IPickerViewData {
    private String province_no;
    private String province_name;

    public String getProvince_no() {
        return province_no;
    }

    public String getProvince_name() {
        return province_name;
    }

    @Override
    public String getPickerViewText() {
        return province_name;
    }
}
