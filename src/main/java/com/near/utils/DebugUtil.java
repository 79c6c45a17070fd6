package com.near.utils;

import android.util.Log;

import com.near.config.Config;

/**
 * 调试输出，标签为 Config.MYTAG。
 */
public class DebugUtil {

    public static void debugD(String msg) {
        Log.d(Config.MYTAG, msg);
    }
}
