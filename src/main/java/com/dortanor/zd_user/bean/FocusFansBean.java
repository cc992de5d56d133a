/*
 * Row for the follow/fans lists: member id, nickname, avatar and payPass. payPass "1" means
 * followed, which FocusFansAdapter reads.
 */
package com.dortanor.zd_user.bean;

/**
 * 关注/粉丝列表项，payPass "1" 表示已关注
 */
public class FocusFansBean {
    private String memberId;
    private String nickname;
    private String icon;
    private String payPass;

    public String getMemberId() {
        return memberId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getIcon() {
        return icon;
    }

    public String getPayPass() {
        return payPass;
    }

    /**
     * Lets the host change the follow state after a follow or unfollow and then rebind the row.
     */
    public void setPayPass(String payPass) {
        this.payPass = payPass;
    }
}
