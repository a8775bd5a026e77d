/*
 * Formats a float with exactly one decimal digit, for example 3.14f becomes "3.1".
 */
package com.pelrolio.mediacomponent.utils;

import java.text.DecimalFormat;

public class FloatUtils {
    public static String fomateFloat(float value) {
        DecimalFormat fnum = new DecimalFormat("0.0");
        return fnum.format(value);
    }
}
