/*
 * Multiplies a price by a count and returns zero for a null price. For example, 2.50 × 3 gives
 * 7.50.
 */
package com.dortanor.zd_mall.utils;

import java.math.BigDecimal;

public class BigDecimalUtil {

    public static BigDecimal mul(BigDecimal price, int count) {
        return price == null ? BigDecimal.ZERO : price.multiply(BigDecimal.valueOf(count));
    }
}
