/*
 * Mutable message record with plain getter and setter pairs for the sender's head image and name,
 * a title, a news title and a time, all kept as strings with no validation or formatting.
 */
package com.dortanor.zd_user.bean;

/**
 * 消息
 */
public class MessageBean {
    private String userHead;
    private String userName;
    private String title;
    private String newsTitle;
    /**
     * Kept exactly as given; nothing here parses or formats the time.
     */
    private String time;

    public String getUserHead() {
        return userHead;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
