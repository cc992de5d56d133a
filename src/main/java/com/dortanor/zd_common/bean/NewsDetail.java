/*
 * Read-only shape of a news detail reply, split into the article fields and the author's icon and
 * nickname; each getter returns null when that part was absent.
 */
package com.dortanor.zd_common.bean;

/**
 * 新闻详情：{newsInfo{...}, newsAuthor{icon, nickname}}
 */
public class NewsDetail {

    private NewsInfoBean newsInfo;
    private NewsAuthorBean newsAuthor;

    public NewsInfoBean getNewsInfo() {
        return newsInfo;
    }

    public NewsAuthorBean getNewsAuthor() {
        return newsAuthor;
    }

    /**
     * newsImgs、newsContent 为JSON数组字符串（图片地址 / 内容或视频地址）
     */
    public static class NewsInfoBean {
        private String newsTitle;
        private String feedTitle;
        private String newsImgs;
        private String newsContent;
        private String videoThumb;
        /**
         * channelId and newsType are strings here, unlike the int newsType of NewsEntity, so
         * callers compare them as text.
         */
        private String channelId;
        private String newsType;

        public String getNewsTitle() {
            return newsTitle;
        }

        public String getFeedTitle() {
            return feedTitle;
        }

        public String getNewsImgs() {
            return newsImgs;
        }

        public String getNewsContent() {
            return newsContent;
        }

        public String getVideoThumb() {
            return videoThumb;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getNewsType() {
            return newsType;
        }
    }

    /**
     * Author summary shown with the article; either field stays null if the reply omits it.
     */
    public static class NewsAuthorBean {
        private String icon;
        private String nickname;

        public String getIcon() {
            return icon;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
