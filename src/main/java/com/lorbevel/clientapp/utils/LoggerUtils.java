/*
 * Logging helpers whose methods ignore their arguments, so calls produce no output.
 */
package com.lorbevel.clientapp.utils;

public class LoggerUtils {

    public static String TAG = "ASK_AI_PLUS";

    // 日志输出已关闭
    public static void e(String content) {
    }

    // 日志输出已关闭
    public static void e(String tag, String content) {
    }
}
