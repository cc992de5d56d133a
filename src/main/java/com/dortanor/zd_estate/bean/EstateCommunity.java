/*
 * Holds one estate from the estate list; a picker shows estateName, and getDoorSupplier tells
 * which access-control supplier the estate uses.
 */
package com.dortanor.zd_estate.bean;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * 社区（estate/estateList）：doorSupplier 门禁供应商
 */
public class EstateCommunity implements IPickerViewData {
    private String estateName;
    private String doorSupplier;

    public String getEstateName() {
        return estateName;
    }

    public String getDoorSupplier() {
        return doorSupplier;
    }

    @Override
    public String getPickerViewText() {
        return estateName;
    }
}
