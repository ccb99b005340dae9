/*
 * Stand-in for the Dortania ad SDK's logger: writes to android.util.Log.
 */
package com.dortania.sdk.original;

import android.util.Log;

public final class LogUtil {
    private static final String TAG = "Dortania";

    private LogUtil() {}

    public static void debug(String message) {
        debug(TAG, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void warning(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String message) {
        error(TAG, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
