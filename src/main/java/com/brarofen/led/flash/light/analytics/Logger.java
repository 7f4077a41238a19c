/*
 * Sends info-level messages to the Android log under one fixed tag, with one static switch that
 * silences every call.
 */
package com.brarofen.led.flash.light.analytics;

import android.util.Log;

public class Logger {

    private static boolean enabled = true;

    public static void setEnabled(boolean enabled) {
        Logger.enabled = enabled;
    }

    public static void info(String message) {
        if (!enabled) {
            return;
        }
        Log.i("Flashlight3", message);
    }

    public static void infoFormat(String format, Object... arguments) {
        if (!enabled) {
            return;
        }
        // The enabled check comes first, so disabled logging also skips the String.format work.
        Log.i("Flashlight3", String.format(format, arguments));
    }

}
