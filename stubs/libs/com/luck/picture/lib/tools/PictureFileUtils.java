// Stand-in for PictureSelector 2.x (not served by the registry): the picker's cache folder.
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

public final class PictureFileUtils {
    public static String getDiskCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "PictureSelector");
        dir.mkdirs();
        return dir.getPath();
    }

    /** Deletes the copies and compressed files the picker left in its cache folder. */
    public static void deleteCacheDirFile(Context context, int type) {
        File[] files = new File(getDiskCacheDir(context)).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
