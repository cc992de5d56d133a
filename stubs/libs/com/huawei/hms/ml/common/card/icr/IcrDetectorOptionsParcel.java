// Stand-in for the HMS ML Kit ID-card reader options (not served by the registry): the card side to read.
package com.huawei.hms.ml.common.card.icr;

public class IcrDetectorOptionsParcel {
    public final String sideType;

    public IcrDetectorOptionsParcel(String sideType) {
        this.sideType = sideType;
    }
}
