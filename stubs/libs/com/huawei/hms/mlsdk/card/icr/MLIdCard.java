// Stand-in for the HMS ML Kit ID-card result (not served by the registry).
package com.huawei.hms.mlsdk.card.icr;

public class MLIdCard {
    private final String idNum;

    MLIdCard(String idNum) {
        this.idNum = idNum;
    }

    public String getIdNum() {
        return idNum;
    }
}
