/*
 * Stores string values in files under the app cache directory.
 */
package com.dortanor.zd_mall.utils;

import android.content.Context;

import com.blankj.utilcode.util.FileIOUtils;

import java.io.File;

/**
 * 文件缓存：每个 key 一个文件，放在应用缓存目录的 ACache 下
 */
public class ACache {
    private final File dir;

    /**
     * mkdirs runs on every construction, and get builds a new instance each time, so the directory
     * exists before any read or write.
     */
    private ACache(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public static ACache get(Context context) {
        return new ACache(new File(context.getCacheDir(), "ACache"));
    }

    public void put(String key, String value) {
        // The file name is the decimal hashCode of the key; for example, key "a" becomes a file
        // named 97. Writing again overwrites the file.
        FileIOUtils.writeFileFromString(new File(dir, String.valueOf(key.hashCode())), value);
    }

    public String getAsString(String key) {
        File file = new File(dir, String.valueOf(key.hashCode()));
        // Returns null when nothing was stored for the key.
        return file.exists() ? FileIOUtils.readFile2String(file) : null;
    }
}
