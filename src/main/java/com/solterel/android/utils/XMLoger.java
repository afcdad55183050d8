/*
 * Sends debug log lines to a LogCat logger, but only while LoggerConfig.DEBUG is true at the time
 * of the call.
 */
package com.solterel.android.utils;

import com.solterel.android.log.ILogger;
import com.solterel.android.log.LoggerConfig;
import com.solterel.android.log.XMPrintToLogCatLogger;

/**
 * SDK的日志入口，由LoggerConfig.DEBUG控制是否输出
 */
public class XMLoger {

    private static ILogger logger = new XMPrintToLogCatLogger();

    public static void d(String tag, String msg) {
        if (LoggerConfig.DEBUG) {
            logger.d(tag, msg);
        }
    }
}
