/*
 * Gives today's date as a yyyy-MM-dd string in the CHINA locale.
 */
package com.zalbedex.chat.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    
    /**
     * 获取当前日期，格式为 yyyy-MM-dd
     *
     * @return 当前日期字符串
     */
    public static String getCurrentDate() {
        // A new formatter is made for each call, since SimpleDateFormat instances are not
        // thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return sdf.format(new Date());
    }
    
}
