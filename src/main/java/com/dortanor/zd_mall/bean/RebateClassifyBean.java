/*
 * Wraps a list of second-level classify entries. Each entry has an id, a name, an image and a
 * checked flag.
 */
package com.dortanor.zd_mall.bean;

import java.util.List;

/**
 * 首页菜单：一级分类及其二级分类
 */
public class RebateClassifyBean {
    private List<ClassifyBean> secondClassify;

    public List<ClassifyBean> getSecondClassify() {
        return secondClassify;
    }

    /**
     * All fields are read-only here, and checked has no setter, so it keeps whatever value the
     * object was filled with, false by default.
     */
    public static class ClassifyBean {
        private String categorySecondId;
        private String categoryName;
        private String img;
        private boolean checked;

        public String getCategorySecondId() {
            return categorySecondId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getImg() {
            return img;
        }

        public boolean isChecked() {
            return checked;
        }
    }
}
