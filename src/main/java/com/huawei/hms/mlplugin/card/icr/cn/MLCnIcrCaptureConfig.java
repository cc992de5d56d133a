/*
 * Holds an immutable choice of which card side, front or back, to capture. It is built only
 * through Factory, which defaults to front.
 */
package com.huawei.hms.mlplugin.card.icr.cn;

public class MLCnIcrCaptureConfig {

    private final boolean isFront;

    private MLCnIcrCaptureConfig(boolean isFront) {
        this.isFront = isFront;
    }

    public final boolean isFront() {
        return isFront;
    }

    public static class Factory {
        private boolean isFront = true;

        public Factory() {
        }

        /**
         * Returns the same Factory so calls can be chained before create.
         */
        public Factory setFront(boolean isFront) {
            this.isFront = isFront;
            return this;
        }

        public MLCnIcrCaptureConfig create() {
            return new MLCnIcrCaptureConfig(this.isFront);
        }
    }
}
