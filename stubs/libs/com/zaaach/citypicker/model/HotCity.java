// Stand-in for CityPicker (com.zaaach, not served by the registry): a city offered as popular.
package com.zaaach.citypicker.model;

public class HotCity extends City {
    public HotCity(String name, String province, String code) {
        super(name, province, code, null, "热门城市");
    }
}
