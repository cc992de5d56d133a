/*
 * Read-only share option, an int resource and a name, plus a nested holder for the content being
 * shared.
 */
package com.dortanor.zd_common.bean;

/**
 * 分享方式（图标、名称）
 */
public class ShareActionBean {

    private int res;
    private String name;

    public int getRes() {
        return res;
    }

    public String getName() {
        return name;
    }

    /**
     * 分享内容
     */
    public static class ShareInfoBean {
        private String url;
        private String title;
        private String desc;
        private String img;

        /**
         * All four values are fixed here; the class offers no setters.
         */
        public ShareInfoBean(String url, String title, String desc, String img) {
            this.url = url;
            this.title = title;
            this.desc = desc;
            this.img = img;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }
    }
}
