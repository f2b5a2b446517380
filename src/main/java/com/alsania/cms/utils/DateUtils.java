/*
 * Formats epoch-millisecond timestamps as date-only or date-and-minute text in the device's
 * default time zone and locale, returning an empty string for zero or negative input.
 */
package com.alsania.cms.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    public static String dateFormat(long date) {
        if (date <= 0) {
            return "";
        }

        // A new formatter is built on each call because a shared SimpleDateFormat is not
        // thread-safe.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        return format.format(new Date(date));
    }

    public static String format( long date) {
        if (date <= 0){
            return "";
        }

        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        return format.format(new Date(date));
    }
}
