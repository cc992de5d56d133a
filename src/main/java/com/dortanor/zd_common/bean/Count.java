/*
 * Read-only holder of four strings, read by position as the class comment maps them; CommonConfig
 * keeps one in memory and logout clears it.
 */
package com.dortanor.zd_common.bean;

/**
 * 发布数、关注数、粉丝数、获赞数（依次为 nickname, username, password, phone）
 */
public class Count {

    private String nickname;
    private String username;
    private String password;
    private String phone;

    public String getNickname() {
        return nickname;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }
}
