package com.garrilix.gecco.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Amount arithmetic on text. Text that is not a number, null included, counts as 0.
 */
public class BigDecimalUtils {

    private static BigDecimal toDecimal(String value) {
        try {
            return new BigDecimal(value.trim());
        } catch (Exception e) {
            return BigDecimal.ZERO;
        }
    }

    public static int compare(String value1, String value2) {
        return toDecimal(value1).compareTo(toDecimal(value2));
    }

    /**
     * Two decimals, half up: "12.345" gives "12.35", null or empty "0.00".
     */
    public static String formatAmount(String amount) {
        return toDecimal(amount).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static float divide(String value1, String value2) {
        return toDecimal(value1).divide(toDecimal(value2), 6, RoundingMode.HALF_UP).floatValue();
    }
}
