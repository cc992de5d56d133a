/*
 * Writes mall string settings through one shared instance.
 */
package com.dortanor.zd_mall.utils;

/**
 * 商城的 SharedPreferences 存取（blankj SPUtils 的 "mall" 文件）
 */
public class SPUtils {
    private static final SPUtils INSTANCE = new SPUtils();

    public static SPUtils getInstance() {
        return INSTANCE;
    }

    public void put(String key, String value) {
        // Each put looks up blankj's SPUtils for the file named "mall".
        com.blankj.utilcode.util.SPUtils.getInstance("mall").put(key, value);
    }
}
