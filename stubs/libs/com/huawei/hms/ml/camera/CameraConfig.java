// Stand-in for the HMS ML Kit camera settings (com.huawei.hms.ml.camera, not served by the registry): the expected
// preview size.
package com.huawei.hms.ml.camera;

import android.graphics.Point;

public class CameraConfig {
    final Point expectSize;

    private CameraConfig(Point expectSize) {
        this.expectSize = expectSize;
    }

    public static class Factory {
        private Point expectSize = new Point(1920, 1080);

        public Factory setCameraExpectSize(Point size) {
            expectSize = size;
            return this;
        }

        public Factory setRecordingHint(boolean hint) {
            return this;
        }

        public CameraConfig create() {
            return new CameraConfig(expectSize);
        }
    }
}
