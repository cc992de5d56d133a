/*
 * Holds one city record (id, number, name, the province number and a short name of untyped value)
 * for a wheel picker. getPickerViewText supplies city_name as the label the picker shows.
 */
package com.dortanor.zd_estate.bean;

import com.contrarywind.interfaces.IPickerViewData;

public class City implements IPickerViewData {

    private int city_id;
    private String city_no;
    private String city_name;
    private String province_no;
    /**
     * Declared as Object, so any value assigned is kept as-is with no type check.
     */
    private Object city_shortname;

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public String getCity_no() {
        return city_no;
    }

    public void setCity_no(String city_no) {
        this.city_no = city_no;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getProvince_no() {
        return province_no;
    }

    public void setProvince_no(String province_no) {
        this.province_no = province_no;
    }

    public Object getCity_shortname() {
        return city_shortname;
    }

    public void setCity_shortname(Object city_shortname) {
        this.city_shortname = city_shortname;
    }

    @Override
    public String getPickerViewText() {
        // A null city_name gives the picker a null label.
        return city_name;
    }
}
