// Stand-in for the HMS ML Kit ID-card reader result (not served by the registry): retCode 0 when a card was read.
package com.huawei.hms.ml.common.card.icr;

public class IcrDetectorParcel {
    public int retCode;
    public String idNum;
}
