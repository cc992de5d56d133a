/*
 * Node of a city list tree with a level, a name, a code, a parent code pcode and child nodes.
 */
package com.dortanor.zd_mall.bean.api;

import java.util.List;

/**
 * 城市列表节点：level 1 省、2 市、3 区县
 */
public class CityBean {
    /**
     * The level is a String, so comparisons against 1, 2 or 3 must use string values.
     */
    private String level;
    private String name;
    private String code;
    private String pcode;
    private List<CityBean> children;

    public String getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getPcode() {
        return pcode;
    }

    public List<CityBean> getChildren() {
        return children;
    }
}
