// Stand-in for the HMS ML Kit ID-card analyzer (not served by the registry): runs the frame through the model
// (IcrDecoderImpl stand-in) and answers the cards read, keyed 0.
package com.huawei.hms.mlsdk.card.icr;

import android.util.SparseArray;

import com.huawei.hms.ml.common.card.icr.IcrDetectorFrameParcel;
import com.huawei.hms.ml.common.card.icr.IcrDetectorOptionsParcel;
import com.huawei.hms.ml.common.card.icr.IcrDetectorParcel;
import com.huawei.hms.mlkit.icr.IcrDecoderImpl;
import com.huawei.hms.mlsdk.common.MLFrame;

public class MLIcrAnalyzer {
    private final IcrDetectorOptionsParcel options;

    public MLIcrAnalyzer(MLIcrAnalyzerSetting setting) {
        options = new IcrDetectorOptionsParcel(setting.sideType);
    }

    public SparseArray<MLIdCard> analyseFrame(MLFrame frame) {
        IcrDecoderImpl model = IcrDecoderImpl.getInstance();
        model.initial(null, options);
        IcrDetectorParcel parcel = model.detect(null, new IcrDetectorFrameParcel.Builder().setBitmap(frame.readBitmap()).build(), options);
        SparseArray<MLIdCard> cards = new SparseArray<>();
        if (parcel.retCode == 0 && parcel.idNum != null) {
            cards.put(0, new MLIdCard(parcel.idNum));
        }
        return cards;
    }
}
