/*
 * Checks DateUtil.INSTANCE's formatDate and translateTimeStr, including null and non-numeric
 * input. The times are built with the local Calendar, so the expected texts follow the test
 * machine's time zone.
 */
package com.pelrolio.library.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;

/**
 * The dates and "done ... ago" texts that the course plan screens show.
 */
public class DateRulesTest {

    @Test
    public void planDatesShowAsChineseDays() {
        Calendar day = Calendar.getInstance();
        // clear() zeroes the seconds and milliseconds, so the millis are exact. Only the date part
        // appears in the output.
        day.clear();
        day.set(2023, Calendar.MARCH, 5, 18, 30);
        assertEquals("2023年03月05日", DateUtil.INSTANCE.formatDate(day.getTimeInMillis()));
        assertEquals("", DateUtil.INSTANCE.formatDate(null));
    }

    @Test
    public void earlierDaysCountWholeDaysBetweenMidnights() {
        Calendar threeDaysAgo = Calendar.getInstance();
        // Three days back at 23:59 is less than 72 hours ago, yet it counts as three days, because
        // days are counted between midnights.
        threeDaysAgo.add(Calendar.DAY_OF_MONTH, -3);
        threeDaysAgo.set(Calendar.HOUR_OF_DAY, 23);
        threeDaysAgo.set(Calendar.MINUTE, 59);
        assertEquals("3天前完成", DateUtil.INSTANCE.translateTimeStr(String.valueOf(threeDaysAgo.getTimeInMillis())));
    }

    @Test
    public void aTimeOfThisMomentIsJustDone() {
        assertEquals("刚刚完成", DateUtil.INSTANCE.translateTimeStr(String.valueOf(System.currentTimeMillis())));
    }

    @Test
    public void noTimeMeansNotDone() {
        assertEquals("未完成", DateUtil.INSTANCE.translateTimeStr(null));
        // Text that is not a number is treated like null, not as an error.
        assertEquals("未完成", DateUtil.INSTANCE.translateTimeStr("not a time"));
    }
}
