/*
 * Checks TimeUtils.formatSeconds and MathUtils' rate and percentage rules with worked numbers,
 * including a zero total.
 */
package com.pelrolio.library.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The rates and durations that the report and player screens show.
 */
public class NumberRulesTest {

    @Test
    public void durationsRollIntoTheNextUnitOnlyPastItsSize() {
        assertEquals("60秒", TimeUtils.formatSeconds(60));
        assertEquals("1分1秒", TimeUtils.formatSeconds(61));
        // 3600 seconds shows as 60 minutes, not 1 hour, because a unit rolls over only past its
        // size.
        assertEquals("60分0秒", TimeUtils.formatSeconds(3600));
        assertEquals("1小时2分5秒", TimeUtils.formatSeconds(3725));
        // 90001 = 86400 + 3600 + 1, which gives one day, one hour, zero minutes and one second.
        assertEquals("1天1小时0分1秒", TimeUtils.formatSeconds(90001));
    }

    @Test
    public void ratesRoundHalfUpWhilePercentagesTruncate() {
        // 2 of 3 is 66.67%. getRate rounds it to 67, while getPercentage truncates it to 66.
        assertEquals(67, MathUtils.getRate(2, 3));
        assertEquals(33.33, MathUtils.getRate(1, 3, 2), 0.0);
        assertEquals(66, MathUtils.getPercentage(2, 3));
    }

    @Test
    public void anEmptyTotalGivesZero() {
        // A zero total gives 0 rather than a division error.
        assertEquals(0, MathUtils.getRate(5, 0));
        assertEquals(0, MathUtils.getRate(0, 7));
        assertEquals(0.0, MathUtils.getRate(3, 0, 2), 0.0);
        assertEquals(0, MathUtils.getPercentage(3, 0));
    }
}
