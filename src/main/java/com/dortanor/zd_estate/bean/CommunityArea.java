/*
 * Holds one city area as a code and a name, where the picker view displays the name and callers
 * read the code.
 */
package com.dortanor.zd_estate.bean;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * 市区（area/listcity）
 */
public class CommunityArea implements IPickerViewData {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
