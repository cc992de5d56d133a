// Stand-in for CityPicker (com.zaaach, not served by the registry; the app's fork with expandable
// cities): a city, or an area when it has a parent code (pcode).
package com.zaaach.citypicker.model;

import java.util.ArrayList;
import java.util.List;

public class City {
    private final String name;
    private final String province;
    private final String pinyin;
    private final String code;
    private final String pcode;
    private final List<City> areas;

    /** An area of a city: province holds the city's name, pcode the city's code. */
    public City(String name, String province, String code, String pcode, String pinyin) {
        this.name = name;
        this.province = province;
        this.code = code;
        this.pcode = pcode;
        this.pinyin = pinyin;
        this.areas = new ArrayList<>();
    }

    /** A city with its areas; pinyin is its index letter. */
    public City(String name, String province, String pinyin, String code, List<City> areas) {
        this.name = name;
        this.province = province;
        this.pinyin = pinyin;
        this.code = code;
        this.pcode = null;
        this.areas = areas;
    }

    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }

    public String getCode() {
        return code;
    }

    public String getPcode() {
        return pcode;
    }

    public List<City> getAreas() {
        return areas;
    }
}
