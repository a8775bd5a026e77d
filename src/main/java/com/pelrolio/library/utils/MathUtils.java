/*
 * Turns a part and a whole into a percentage. The getRate overloads round half up through
 * BigDecimal, while getPercentage truncates, and each returns 0 instead of dividing by zero.
 */
package com.pelrolio.library.utils;

import java.math.BigDecimal;

/**
 * 数学运算工具类
 */

public class MathUtils {
    public static int getRate(long fz, long fm) {
        if (fm == 0 || fz == 0) {
            return 0;
        }
        // getRate(2, 3) computes 200 / 3 = 66.67, which rounds half up at scale 0 to 67.
        return new BigDecimal(fz * 100).divide(new BigDecimal(fm), 0, BigDecimal.ROUND_HALF_UP).intValue();
    }

    public static double getRate(long molecular, long denominator, int decimal) {
        if (denominator == 0 || molecular == 0) {
            return 0;
        }
        return new BigDecimal(molecular * 100).divide(new BigDecimal(denominator), decimal, BigDecimal.ROUND_HALF_UP).doubleValue();
    }


    /**
     * 计算比例（整数百分比）
     *
     * @param correct 正确数量
     * @param total   总数量
     * @return 百分比
     */
    public static int getPercentage(double correct, double total) {
        // 防止除零错误（总数量为0时直接返回0）
        if (total <= 0) {
            return 0;
        }
        // 计算比例并转换为百分比，截断小数部分
        return (int) ((correct / total) * 100);
    }
}
