/*
 * Static wrappers that send a tag and message to android.util.Log at the matching level, from
 * verbose to error. None of them filters by tag or build type.
 */
package ro.calmero.android.utils;

import android.util.Log;

/**
 * Log calls of the app, all through android.util.Log.
 */
public class LogUtils {

    private LogUtils() {
    }

    public static void LOGD(String tag, String message) {
        // String.valueOf turns a null message into the text "null" before it reaches Log, and
        // every level below does the same.
        Log.d(tag, String.valueOf(message));
    }

    public static void LOGV(String tag, String message) {
        Log.v(tag, String.valueOf(message));
    }

    public static void LOGI(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void LOGW(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void LOGE(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
