package com.velmevex.cmfb.contacts;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of the call-log rows.
 */
final class DateUtil {
    static final String DATE_FORMAT = "yyyy-MM-dd";
    static final String TIME_FORMAT = "HH:mm";

    private static final long DAY = 24L * 60 * 60 * 1000;

    private DateUtil() {
    }

    /**
     * Calendar days from the day of time to today in the local time zone: 0 for today, 1 for
     * yesterday, negative for a day after today. Rounding absorbs the 23 or 25 hour days of a
     * daylight saving change.
     */
    static long getDayDiff(long time) {
        Calendar today = startOfDay(System.currentTimeMillis());
        Calendar day = startOfDay(time);
        return Math.round((today.getTimeInMillis() - day.getTimeInMillis()) / (double) DAY);
    }

    static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    private static Calendar startOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
