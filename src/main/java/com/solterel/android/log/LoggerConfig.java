package com.solterel.android.log;

/**
 * @description: 该类持有Log打印开关
 */
public class LoggerConfig {
    /**
     * 本APP是否进入debug模式
     */
    public final static boolean DEBUG = true;

}
