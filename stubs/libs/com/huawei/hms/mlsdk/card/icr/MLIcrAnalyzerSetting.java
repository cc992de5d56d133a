// Stand-in for the HMS ML Kit ID-card analyzer setting (not served by the registry): the card side.
package com.huawei.hms.mlsdk.card.icr;

public class MLIcrAnalyzerSetting {
    final String sideType;

    private MLIcrAnalyzerSetting(String sideType) {
        this.sideType = sideType;
    }

    public static class Factory {
        private String sideType = "FRONT";

        public Factory setSideType(String sideType) {
            this.sideType = sideType;
            return this;
        }

        public MLIcrAnalyzerSetting create() {
            return new MLIcrAnalyzerSetting(sideType);
        }
    }
}
