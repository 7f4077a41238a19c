/*
 * Fallback screen-light color, used when no color has been saved.
 */
package com.brarofen.led.flash.light.settings;

import android.graphics.Color;

public interface ColorDefaults {
    int DEFAULT_COLOR = Color.parseColor("#463461");
}
