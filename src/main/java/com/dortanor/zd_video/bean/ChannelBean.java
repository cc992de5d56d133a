/*
 * Channel record of an id and a display value, with both a no-argument constructor plus setters
 * and a two-argument constructor, so it can be filled later or created whole.
 */
package com.dortanor.zd_video.bean;

/**
 * 频道：channelId + 名称 value
 */
public class ChannelBean {

    private String channelId;
    private String value;

    public ChannelBean() {
    }

    public ChannelBean(String channelId, String value) {
        this.channelId = channelId;
        this.value = value;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
