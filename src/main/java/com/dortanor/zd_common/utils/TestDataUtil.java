/*
 * Index-aligned arrays of ten sample videos, with the video URL and poster lists generated from
 * the host value.
 */
package com.dortanor.zd_common.utils;

/**
 * 视频列表的本地测试数据（同一下标为同一条）；地址指向服务器设置 zd.server（未设置时为 news.example）
 */
public class TestDataUtil {

    private static final String HOST = System.getProperty("zd.server", "http://news.example:8201");

    public static String[] videoTitles = {
            "城市夜景延时摄影",
            "清晨的菜市场",
            "家常红烧肉做法",
            "周末公园骑行",
            "山间云海日出",
            "小区里的流浪猫",
            "老街手工面馆",
            "海边落日十分钟",
            "春季赏花好去处",
            "雨后的古镇"
    };

    /**
     * 时长（秒）
     */
    public static int[] videoDurations = {95, 132, 248, 76, 180, 64, 210, 600, 145, 118};

    /**
     * Static fields initialize in textual order, so HOST and videoTitles must stay above these
     * calls; entry 0 becomes HOST + /files/test_video_1.mp4.
     */
    public static String[] videoUrls = urls("/files/test_video_", ".mp4");

    public static String[] videoPosters = urls("/files/test_poster_", ".jpg");

    private static String[] urls(String prefix, String suffix) {
        String[] urls = new String[videoTitles.length];
        for (int i = 0; i < urls.length; i++) {
            urls[i] = HOST + prefix + (i + 1) + suffix;
        }
        return urls;
    }
}
