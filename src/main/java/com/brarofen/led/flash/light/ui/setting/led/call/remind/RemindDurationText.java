/*
 * Turns a reminder duration into display text. Exactly 5000 or 10000 ms give a seconds label, and
 * any other value, including 0, gives the never text.
 */
package com.brarofen.led.flash.light.ui.setting.led.call.remind;

import android.content.Context;

import com.brarofen.led.flash.light.R;

public abstract class RemindDurationText {

    public static String format(Context context, long milliseconds) {
        if (milliseconds == 5000) {
            return context.getString(R.string.seconds, 5);
        } else if (milliseconds == 10000) {
            return context.getString(R.string.seconds, 10);
        } else {
            return context.getString(R.string.led_call_remind_duration_never);
        }
    }

}
