package com.normelor.utils;

/**
 * Logging for the app: forwards to android.util.Log and never throws, whatever the arguments.
 */
public final class Log {

    private Log() {
    }

    public static void d(String tag, String msg) {
        try {
            android.util.Log.d(String.valueOf(tag), String.valueOf(msg));
        } catch (RuntimeException ignored) {
            // Logging must never break the caller.
        }
    }

    public static void i(String tag, String msg) {
        try {
            android.util.Log.i(String.valueOf(tag), String.valueOf(msg));
        } catch (RuntimeException ignored) {
        }
    }

    public static void e(String tag, String msg) {
        try {
            android.util.Log.e(String.valueOf(tag), String.valueOf(msg));
        } catch (RuntimeException ignored) {
        }
    }
}
