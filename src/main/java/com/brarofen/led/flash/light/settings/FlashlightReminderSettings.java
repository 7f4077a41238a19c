/*
 * Stores the call reminder options in the private "setting" preferences file: an on/off flag, a
 * blink frequency kept as 1 to 3 and mapped to Level values, and a duration. Writes use apply,
 * which saves in the background while later reads already see the new value.
 */
package com.brarofen.led.flash.light.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.core.flashlight.plugin.level.Levels;

public class FlashlightReminderSettings implements Levels {

    private final SharedPreferences prefs;

    public FlashlightReminderSettings(Context context) {
        // Same file name as ScreenColorSettings, so both classes share one preferences store and
        // their keys must not collide.
        prefs = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    public boolean isCallReminderEnabled() {
        return prefs.getBoolean("flashlightCallReminderEnable", false);
    }

    public void setCallReminderEnabled(boolean value) {
        prefs.edit().putBoolean("flashlightCallReminderEnable", value).apply();
    }

    public Level getTwinkleFrequency() {
        // Unset keys read as 1, and any stored number outside 1 to 3 also falls back to LEVEL_ONE.
        // For example, a stored 7 returns LEVEL_ONE.
        switch (prefs.getInt("flashlightCallReminderTwinkleFrequency", 1)) {
            case 1:
                return Level.LEVEL_ONE;
            case 2:
                return Level.LEVEL_TWO;
            case 3:
                return Level.LEVEL_THREE;
            default:
                return Level.LEVEL_ONE;
        }
    }

    public void setTwinkleFrequency(Level level) {
        int value;
        switch (level) {
            case LEVEL_ONE:
                value = 1;
                break;
            case LEVEL_TWO:
                value = 2;
                break;
            case LEVEL_THREE:
                value = 3;
                break;
            // Any other Level leaves the saved frequency untouched instead of writing a value.
            default:
                return;
        }
        prefs.edit().putInt("flashlightCallReminderTwinkleFrequency", value).apply();
    }

    public long getCallReminderDuration() {
        // The getter and setter share this exact key string, so changing it in only one of them
        // would lose saved durations. It reads 0 when nothing is stored.
        return prefs.getLong("flashlightCalReminderDuration", 0L);
    }

    public void setCallReminderDuration(long duration) {
        prefs.edit().putLong("flashlightCalReminderDuration", duration).apply();
    }
}
