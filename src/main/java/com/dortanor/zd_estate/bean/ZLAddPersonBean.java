/*
 * Carries a registered person's name, phone and face photos; the add-person screen builds one
 * after the server accepts the entry and stores its JSON in SharedPreferences.
 */
package com.dortanor.zd_estate.bean;

/**
 * 睿澜昭澜门禁人员，存于 SP ZL_PERSON_INFO；faces 为 Base64 人脸照片
 */
public class ZLAddPersonBean {
    private String name;
    private String phone;
    private String[] faces;

    public ZLAddPersonBean(String name, String phone, String[] faces) {
        this.name = name;
        this.phone = phone;
        this.faces = faces;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String[] getFaces() {
        return faces;
    }
}
