/*
 * Formats a millisecond time in the device's locale and time zone. A new SimpleDateFormat is made
 * per call because that class is not thread-safe.
 */
package com.symedor.wifidoctor.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Clock texts of the lock screen.
 */
public class DateUtils {

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    public static String formatTime(long time) {
        // hh is the 12-hour clock, so 13:05 gives "01:05" and getAmPm supplies the PM.
        return format("hh:mm", time);
    }

    public static String getAmPm(long time) {
        return format("a", time);
    }

    public static String formatLongDate(long time) {
        return format("EEEE, d MMMM", time);
    }
}
