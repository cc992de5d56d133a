// Stand-in for the HMS ML Kit ID-card model (com.huawei.hms.mlkit.icr, a native engine, not served by the registry):
// a device stand-in. The card held to the camera is the one the system property "zd.idcard" names (its ID number);
// without it no card is in view and detect answers retCode -1.
package com.huawei.hms.mlkit.icr;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hms.ml.common.card.icr.IcrDetectorFrameParcel;
import com.huawei.hms.ml.common.card.icr.IcrDetectorOptionsParcel;
import com.huawei.hms.ml.common.card.icr.IcrDetectorParcel;

public final class IcrDecoderImpl {
    private static final IcrDecoderImpl INSTANCE = new IcrDecoderImpl();
    private boolean initialized;

    public static IcrDecoderImpl getInstance() {
        return INSTANCE;
    }

    public synchronized int initial(Context context, IcrDetectorOptionsParcel options) {
        initialized = true;
        return 0;
    }

    public synchronized IcrDetectorParcel detect(Bundle bundle, IcrDetectorFrameParcel frame, IcrDetectorOptionsParcel options) {
        IcrDetectorParcel result = new IcrDetectorParcel();
        String card = System.getProperty("zd.idcard", "").trim();
        boolean back = options != null && "BACK".equals(options.sideType);
        if (!initialized || frame == null || (frame.bitmap == null && frame.bytes == null) || card.isEmpty()) {
            result.retCode = -1;
        } else if (!back) {
            result.idNum = card;
        }
        return result;
    }

    public synchronized int destroy() {
        initialized = false;
        return 0;
    }
}
