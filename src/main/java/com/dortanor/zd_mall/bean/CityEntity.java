/*
 * Pairs a key string with its list of CityBean entries, as one group of a grouped city list.
 */
package com.dortanor.zd_mall.bean;

import com.dortanor.zd_mall.bean.api.CityBean;

import java.util.List;

/**
 * 按首字母分组的城市列表
 */
public class CityEntity {
    private String key;
    private List<CityBean> value;

    public String getKey() {
        return key;
    }

    public List<CityBean> getValue() {
        return value;
    }
}
