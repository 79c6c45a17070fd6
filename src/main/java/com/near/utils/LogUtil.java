package com.near.utils;

import android.util.Log;

import com.near.config.Config;

/**
 * 日志工具，标签为 Config.MYTAG。
 */
public class LogUtil {

    public static void logD(String msg) {
        Log.d(Config.MYTAG, msg);
    }

    public static void logE(String msg) {
        Log.e(Config.MYTAG, msg);
    }
}
