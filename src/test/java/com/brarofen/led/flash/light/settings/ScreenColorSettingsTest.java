package com.brarofen.led.flash.light.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.graphics.Color;

import com.core.flashlight.plugin.level.Levels;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreenColorSettingsTest {
    /** The colour and the reminder settings share one preferences file without touching each other. */
    @Test
    public void colourAndReminderKeepApartInTheSharedFile() {
        Context context = RuntimeEnvironment.getApplication();
        FlashlightReminderSettings reminder = new FlashlightReminderSettings(context);
        reminder.setCallReminderEnabled(true);
        reminder.setTwinkleFrequency(Levels.Level.LEVEL_THREE);
        reminder.setCallReminderDuration(10000L);
        assertEquals(Color.parseColor("#463461"), new ScreenColorSettings(context).getScreenColor());

        context.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().clear().commit();
        new ScreenColorSettings(context).setScreenColor(Color.RED);
        assertFalse(reminder.isCallReminderEnabled());
        assertEquals(Levels.Level.LEVEL_ONE, reminder.getTwinkleFrequency());
        assertEquals(0L, reminder.getCallReminderDuration());
    }
}
