/*
 * Holds one person bound to a house: number, name, photo, phone and type, all strings with getters
 * and setters. FamilyAdapter reads name, type, phone and photo from it to fill a list row.
 */
package com.dortanor.zd_estate.bean;

/**
 * 房屋绑定人
 *
 */
public class HomePeople {

    private String people_no;
    private String people_name;
    private String people_photo;
    private String people_phone;
    private String people_type;

    /**
     * Sets only number, name and phone. Photo and type stay null until their setters are called,
     * so a row built from such an object gets a null tag and photo.
     */
    public HomePeople(String people_no, String people_name, String people_phone) {
        this.people_no = people_no;
        this.people_name = people_name;
        this.people_phone = people_phone;
    }

    public String getPeople_no() {
        return people_no;
    }

    public void setPeople_no(String people_no) {
        this.people_no = people_no;
    }

    public String getPeople_name() {
        return people_name;
    }

    public void setPeople_name(String people_name) {
        this.people_name = people_name;
    }

    public String getPeople_photo() {
        return people_photo;
    }

    public void setPeople_photo(String people_photo) {
        this.people_photo = people_photo;
    }

    public String getPeople_phone() {
        return people_phone;
    }

    public void setPeople_phone(String people_phone) {
        this.people_phone = people_phone;
    }

    public String getPeople_type() {
        return people_type;
    }

    public void setPeople_type(String people_type) {
        this.people_type = people_type;
    }
}
