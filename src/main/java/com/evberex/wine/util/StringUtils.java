package com.evberex.wine.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * null and "" count as empty; a string of spaces does not.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * Formats a time given in seconds since the epoch (the server's unit) as "yyyy-MM-dd HH:mm".
     */
    public static String formatTime(long seconds) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        return format.format(new Date(seconds * 1000L));
    }
}
