/*
 * Holds one house returned for a building; pickers display house_name while house_no is read as
 * its identifier.
 */
package com.dortanor.zd_estate.bean;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * 房屋（House/GetHouseByBuildingNo）
 */
public class House implements IPickerViewData {
    private String house_no;
    private String house_name;

    public String getHouse_no() {
        return house_no;
    }

    @Override
    public String getPickerViewText() {
        return house_name;
    }
}
