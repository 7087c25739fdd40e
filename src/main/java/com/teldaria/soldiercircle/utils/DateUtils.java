/*
 * Converts between Date, timestamps in seconds and display strings, and builds a relative label
 * for a post time. Every formatter uses SimpleDateFormat's default locale and time zone.
 */
package com.teldaria.soldiercircle.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间工具
 */
public class DateUtils {

    /**
     * 日期转秒级时间戳
     */
    public static long getSecondTimestamp(Date date) {
        return date.getTime() / 1000;
    }

    /**
     * 秒级时间戳按格式输出
     */
    public static String formatData(String pattern, long seconds) {
        // Multiplying by 1000 turns seconds back into the milliseconds Date expects, e.g. 1
        // becomes 1000 ms after the epoch.
        return new SimpleDateFormat(pattern).format(new Date(seconds * 1000));
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 转日期
     */
    public static Date getDate(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            // Unparseable text gives null, so callers must check the result before use.
            return null;
        }
    }

    /**
     * 发布时间距现在多久：刚刚、N分钟前、N小时前、N天前，超过 30 天显示日期
     */
    public static String getCreateTime(Date start, Date now) {
        // Example: a gap of 7,300 s passes the 60 and 3600 tests and gives 7300/3600 = 2小时前. At 30
        // days (2,592,000 s) or more, the start date is shown instead. A start later than now
        // gives a negative value and 刚刚.
        long second = (now.getTime() - start.getTime()) / 1000;
        if (second < 60) {
            return "刚刚";
        } else if (second < 3600) {
            return second / 60 + "分钟前";
        } else if (second < 86400) {
            return second / 3600 + "小时前";
        } else if (second < 86400 * 30) {
            return second / 86400 + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd").format(start);
    }

    /**
     * 倒计时 mm:ss
     */
    public static String getTime(int second) {
        // Minutes and seconds come from division and remainder, e.g. 125 gives 02:05; past 99
        // minutes the minutes use more than two digits.
        return String.format("%02d:%02d", second / 60, second % 60);
    }

    /**
     * 秒级时间戳转 yyyy-MM-dd HH:mm
     */
    public static String getTime2(long seconds) {
        return formatData("yyyy-MM-dd HH:mm", seconds);
    }
}
