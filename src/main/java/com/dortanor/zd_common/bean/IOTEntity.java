/*
 * Holds one person's record: type, community number, house number, name, number, sex, a face-auth
 * flag and a door supplier. The accessors are plain getters and setters with no checks, so null or
 * empty strings pass straight through.
 */
package com.dortanor.zd_common.bean;

public class IOTEntity {
    private String people_type;
    private String communityno;
    private String house_no;
    private String people_name;
    private String people_no;
    private String people_sex;

    /**
     * The constructor does not take this field, so it stays null until setDoorSupplier is called.
     */
    private String doorSupplier;
    private boolean face_auth;

    /**
     * Takes every field except doorSupplier, in declaration order; six of the arguments are
     * Strings, so passing two of them in swapped order still compiles and silently stores wrong
     * values.
     */
    public IOTEntity(String people_type, String communityno, String house_no, String people_name, String people_no, String people_sex, boolean face_auth) {
        this.people_type = people_type;
        this.communityno = communityno;
        this.house_no = house_no;
        this.people_name = people_name;
        this.people_no = people_no;
        this.people_sex = people_sex;
        this.face_auth = face_auth;
    }

    public String getDoorSupplier() {
        return doorSupplier;
    }

    public void setDoorSupplier(String doorSupplier) {
        this.doorSupplier = doorSupplier;
    }

    public String getPeople_type() {
        return people_type;
    }

    public void setPeople_type(String people_type) {
        this.people_type = people_type;
    }

    public String getCommunityno() {
        return communityno;
    }

    public void setCommunityno(String communityno) {
        this.communityno = communityno;
    }

    public String getHouse_no() {
        return house_no;
    }

    public void setHouse_no(String house_no) {
        this.house_no = house_no;
    }

    public String getPeople_name() {
        return people_name;
    }

    public void setPeople_name(String people_name) {
        this.people_name = people_name;
    }

    public String getPeople_no() {
        return people_no;
    }

    public void setPeople_no(String people_no) {
        this.people_no = people_no;
    }

    public String getPeople_sex() {
        return people_sex;
    }

    public void setPeople_sex(String people_sex) {
        this.people_sex = people_sex;
    }

    public boolean isFace_auth() {
        return face_auth;
    }

    public void setFace_auth(boolean face_auth) {
        this.face_auth = face_auth;
    }
}
