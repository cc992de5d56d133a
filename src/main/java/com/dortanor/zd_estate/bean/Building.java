/*
 * Holds one building from the building-by-community response, so a picker view can list it by
 * building_name while callers read building_no.
 */
package com.dortanor.zd_estate.bean;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * 楼栋（Building/GetBuildingByCommunityNo）
 */
public class Building implements IPickerViewData {
    private String building_no;
    private String building_name;

    public String getBuilding_no() {
        return building_no;
    }

    @Override
    public String getPickerViewText() {
        return building_name;
    }
}
