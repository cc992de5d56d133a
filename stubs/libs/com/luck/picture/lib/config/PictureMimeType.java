// Stand-in for PictureSelector 2.x (not served by the registry): media type choices.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }

    public static String ofPNG() {
        return ".png";
    }
}
