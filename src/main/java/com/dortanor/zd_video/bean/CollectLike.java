/*
 * Read-only pair of booleans; both stay false until the fields are populated.
 */
package com.dortanor.zd_video.bean;

/**
 * 当前用户对某条新闻的收藏、点赞状态
 */
public class CollectLike {

    private boolean collect;
    private boolean like;

    public boolean isCollect() {
        return collect;
    }

    public boolean isLike() {
        return like;
    }
}
