package com.dalbetix.jiayinprint.UtilTools;

import java.math.BigDecimal;

/**
 * Float arithmetic done on the decimal text of each value, so 0.1 steps add up exactly
 * (12.0 + 0.1 gives 12.1, not 12.099999), and the float read from a text.
 */
public class FloatCalculateUnit {

    public static float floatAdd(float v1, float v2) {
        return new BigDecimal(Float.toString(v1)).add(new BigDecimal(Float.toString(v2))).floatValue();
    }

    public static float floatSubtract(float v1, float v2) {
        return new BigDecimal(Float.toString(v1)).subtract(new BigDecimal(Float.toString(v2))).floatValue();
    }

    public static float floatMultiply(float v1, float v2) {
        return new BigDecimal(Float.toString(v1)).multiply(new BigDecimal(Float.toString(v2))).floatValue();
    }

    /** The number in text, or 0 when text is null or not a number (an empty price, "." or "-"). */
    public static float parseOrZero(String text) {
        try {
            return Float.parseFloat(text);
        } catch (Exception e) {
            return 0;
        }
    }
}
