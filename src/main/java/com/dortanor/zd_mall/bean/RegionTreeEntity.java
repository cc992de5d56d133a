/*
 * Recursive region node. Each node has a code, a name and child nodes of the same type, so the
 * tree can be any depth.
 */
package com.dortanor.zd_mall.bean;

import java.util.List;

/**
 * 省市区树
 */
public class RegionTreeEntity {
    private String code;
    private String name;
    private List<RegionTreeEntity> children;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public List<RegionTreeEntity> getChildren() {
        return children;
    }
}
