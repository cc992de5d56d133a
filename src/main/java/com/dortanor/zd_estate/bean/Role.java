/*
 * Pairs a numeric role number with a role name for a wheel picker, which shows the name returned
 * by getPickerViewText.
 */
package com.dortanor.zd_estate.bean;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * PickerView假数据
 *
 */

public class Role implements IPickerViewData {
    private int user_role_no;
    private String user_role;

    /**
     * Both fields are stored without a null check, so a null name gives the picker a null label.
     */
    public Role(int user_role_no, String user_role) {
        this.user_role_no = user_role_no;
        this.user_role = user_role;
    }

    public int getUser_role_no() {
        return user_role_no;
    }

    public void setUser_role_no(int user_role_no) {
        this.user_role_no = user_role_no;
    }

    public String getUser_role() {
        return user_role;
    }

    public void setUser_role(String user_role) {
        this.user_role = user_role;
    }

    @Override
    public String getPickerViewText() {
        //这里返回的是你想显示的文字,这个是必须实现的接口，
        // 否则不知道你想拿哪个字段来显示
        return user_role;
    }
}
