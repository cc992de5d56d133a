/*
 * Configures the shared capture object and builds a card analyzer for the matching side.
 * getIcrCapture stores the config on the singleton before reading isFront, so the side passed to
 * the analyzer always matches that config. The analyzer goes into a static field read through
 * getDetector, and each call replaces it. getDetector returns null until getIcrCapture has run.
 */
package com.huawei.hms.mlplugin.card.icr.cn;

import com.huawei.hms.mlsdk.card.MLCardAnalyzerFactory;
import com.huawei.hms.mlsdk.card.icr.MLIcrAnalyzer;
import com.huawei.hms.mlsdk.card.icr.MLIcrAnalyzerSetting;

public class MLCnIcrCaptureFactory {

    private static MLIcrAnalyzer detector;

    private MLCnIcrCaptureFactory() {}

    public static MLCnIcrCaptureFactory getInstance() {
        return new MLCnIcrCaptureFactory();
    }


    public MLCnIcrCapture getIcrCapture(MLCnIcrCaptureConfig setting) {
        MLCnIcrCapture icrCapture = MLCnIcrCapture.getInstance();
        icrCapture.setIcrCaptureConfig(setting);

        String icrSide = MLCnIcrCapture.getInstance().isFront() ? "FRONT" : "BACK";
        MLIcrAnalyzerSetting analyzerSetting = new MLIcrAnalyzerSetting.Factory().setSideType(icrSide).create();
        setDetector(analyzerSetting);
        return icrCapture;
    }

    private static void setDetector(MLIcrAnalyzerSetting setting) {
        detector = MLCardAnalyzerFactory.getInstance().getIcrAnalyzer(setting);
    }

    public static MLIcrAnalyzer getDetector() {
        return detector;
    }
}
