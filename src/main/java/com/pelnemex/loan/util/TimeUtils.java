package com.pelnemex.loan.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式工具
 */
public class TimeUtils {

    /**
     * 签名用的时间戳，格式 yyyyMMddHHmmss
     */
    public static String getSignTime(long time) {
        // A new formatter on each call, since SimpleDateFormat is not thread-safe. Uses the device
        // time zone.
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date(time));
    }

    public static String LongToString(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
    }
}
