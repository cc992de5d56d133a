/*
 * Logged-in user as a token plus nested member details. CommonConfig stores it as JSON and reads
 * its token, username and phone, returning empty strings when they are absent.
 */
package com.dortanor.zd_common.bean;

/**
 * 登录用户：{token, memberInfo{memberId, username, nickname, phone, icon, isMerchant}}
 */
public class ZDUserEntity {

    private String token;
    private MemberInfoBean memberInfo;

    public String getToken() {
        return token;
    }

    public MemberInfoBean getMemberInfo() {
        return memberInfo;
    }

    public static class MemberInfoBean {
        private String memberId;
        private String username;
        private String nickname;
        private String phone;
        private String icon;
        /**
         * "1" 商家
         */
        private String isMerchant;

        public String getMemberId() {
            return memberId;
        }

        public String getUsername() {
            return username;
        }

        /**
         * The only setter; a change made here stays in memory until CommonConfig.setZdUserEntity
         * is called again to write the entity back to storage.
         */
        public void setUsername(String username) {
            this.username = username;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPhone() {
            return phone;
        }

        public String getIcon() {
            return icon;
        }

        public String getIsMerchant() {
            return isMerchant;
        }
    }
}
