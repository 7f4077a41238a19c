/*
 * Reads and writes the screen-light color as an int in the shared "setting" preferences file.
 * Falls back to ColorDefaults.DEFAULT_COLOR when nothing has been stored.
 */
package com.brarofen.led.flash.light.settings;

import android.content.Context;
import android.content.SharedPreferences;

public class ScreenColorSettings {

    private final SharedPreferences prefs;

    public ScreenColorSettings(Context context) {
        prefs = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    public int getScreenColor() {
        return prefs.getInt("screenLightColor", ColorDefaults.DEFAULT_COLOR);
    }

    public void setScreenColor(int value) {
        prefs.edit().putInt("screenLightColor", value).apply();
    }

}
