/*
 * Static wrappers over android.util.Log at error, debug and warn levels; debug(tag, msg) forwards
 * to logDebug with a null exception.
 */
package com.zenbevio.secure.util;

import android.util.Log;

/**
 * 日志输出工具
 */
public class Logger {

	public static void debug(String tag, String msg) {
		logDebug(tag, msg, null);
	}

	public static void logError(String tag, String msg, Exception ex) {
	
		Log.e(tag, msg, ex);
		
	}

	public static void logDebug(String tag, String msg, Exception ex) {

		Log.d(tag, msg, ex);
	}

	public static void logWarn(String tag, String msg, Exception ex) {

		Log.w(tag, msg, ex);
	
	}

}
