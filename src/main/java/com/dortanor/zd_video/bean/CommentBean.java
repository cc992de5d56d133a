/*
 * Read-only comment record: id, text, support and reply counts, creation time and a nested author
 * with member id, icon and nickname.
 */
package com.dortanor.zd_video.bean;

/**
 * 评论（createTime 秒）
 */
public class CommentBean {

    private String commentsId;
    private String comments;
    private int supportNum;
    private int replyNum;
    /**
     * Multiply by 1000 before passing to APIs that take epoch milliseconds, e.g. 90 becomes 90000.
     */
    private long createTime;
    /**
     * Null when no author was set, so check it before reading the nickname or icon.
     */
    private UserBean user;

    public String getCommentsId() {
        return commentsId;
    }

    public String getComments() {
        return comments;
    }

    public int getSupportNum() {
        return supportNum;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public long getCreateTime() {
        return createTime;
    }

    public UserBean getUser() {
        return user;
    }

    public static class UserBean {
        private String memberId;
        private String icon;
        private String nickname;

        public String getMemberId() {
            return memberId;
        }

        public String getIcon() {
            return icon;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
