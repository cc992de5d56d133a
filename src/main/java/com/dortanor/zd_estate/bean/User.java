/*
 * Wraps the people number that insertPeopleRes callbacks receive.
 */
package com.dortanor.zd_estate.bean;

public class User {
    private String people_no;

    public String getPeople_no() {
        return people_no;
    }

    public void setPeople_no(String people_no) {
        this.people_no = people_no;
    }
}
