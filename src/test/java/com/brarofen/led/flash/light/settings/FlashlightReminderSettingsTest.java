package com.brarofen.led.flash.light.settings;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;

import com.core.flashlight.plugin.level.Levels.Level;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FlashlightReminderSettingsTest {
    @Test
    public void storedNumbersOneToThreeAreTheLevelsAnyOtherIsLevelOne() {
        FlashlightReminderSettings settings = new FlashlightReminderSettings(RuntimeEnvironment.getApplication());
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("setting", 0);
        assertEquals(Level.LEVEL_ONE, settings.getTwinkleFrequency());
        for (Level level : Level.values()) {
            settings.setTwinkleFrequency(level);
            assertEquals(level.ordinal() + 1, prefs.getInt("flashlightCallReminderTwinkleFrequency", 0));
            assertEquals(level, settings.getTwinkleFrequency());
        }
        prefs.edit().putInt("flashlightCallReminderTwinkleFrequency", 4).commit();
        assertEquals(Level.LEVEL_ONE, settings.getTwinkleFrequency());
    }
}
