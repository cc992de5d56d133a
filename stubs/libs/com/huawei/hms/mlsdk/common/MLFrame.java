// Stand-in for the HMS ML Kit frame (not served by the registry): a bitmap with its properties.
package com.huawei.hms.mlsdk.common;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.nio.ByteBuffer;

public class MLFrame {
    private final Bitmap bitmap;

    private MLFrame(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static MLFrame fromBitmap(Bitmap bitmap) {
        return new MLFrame(bitmap);
    }

    public Bitmap readBitmap() {
        return bitmap;
    }

    public ByteBuffer getByteBuffer() {
        return null;
    }

    public int getRecMode() {
        return 0;
    }

    public Property acquireProperty() {
        return new Property(bitmap.getWidth(), bitmap.getHeight());
    }

    public static class Property {
        private final int width, height;

        Property(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public int getQuadrant() {
            return 0;
        }

        public Ext getExt() {
            return new Ext(new Rect(0, 0, width, height));
        }

        public static class Ext {
            private final Rect rect;

            Ext(Rect rect) {
                this.rect = rect;
            }

            public Rect getRect() {
                return rect;
            }
        }
    }
}
