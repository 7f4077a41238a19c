/*
 * Reaches the LED call reminder screen through the main and settings screens. It checks that the
 * enable flag, duration and blink mode are written to the setting preferences and shown. In both
 * dialogs a pick is written and shown at once. Cancel restores the value held when the dialog
 * opened, and OK keeps the pick.
 */
package com.brarofen.led.flash.light.ui.setting.led.call.remind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarofen.led.flash.light.AppHost;
import com.brarofen.led.flash.light.R;
import com.brarofen.led.flash.light.TorchCameraShadow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TorchCameraShadow.class)
public class LedCallRemindScreenTest {
    private LedCallRemindActivity screen;

    @Test
    public void enableDurationAndModeAreStoredAndShown() {
        AppHost.prepareDevice(true);
        ActivityController<?> main = AppHost.launch();
        main.get().findViewById(R.id.iv_setting).performClick();
        ActivityController<?> settings = AppHost.follow(main);
        settings.get().findViewById(R.id.cl_led_call_remind).performClick();
        screen = (LedCallRemindActivity) AppHost.follow(settings).get();
        SharedPreferences prefs = AppHost.app().getSharedPreferences("setting", 0);
        View durationRow = screen.findViewById(R.id.cl_duration);
        View modeRow = screen.findViewById(R.id.cl_mode);
        TextView duration = screen.findViewById(R.id.tv_duration_description);
        TextView mode = screen.findViewById(R.id.tv_mode_description);
        // The mode row is hidden while the reminder is disabled.
        assertEquals(View.GONE, modeRow.getVisibility());

        click(screen.findViewById(R.id.cl_enable));
        assertTrue(prefs.getBoolean("flashlightCallReminderEnable", false));
        assertTrue(durationRow.isShown() && modeRow.isShown());
        assertEquals("Never", duration.getText().toString());
        // Defaults after enabling: duration Never and mode Slow.
        assertEquals("Slow", mode.getText().toString());

        LinearLayout box = open(durationRow).findViewById(R.id.container);
        // This container's choices sit at their own child index: 2 is 5 seconds, 3 is 10 seconds
        // and 4 is Never.
        assertTrue(radio(box, 4).isChecked());
        click(box.getChildAt(2));
        // The pick is stored as 5000 ms immediately, before OK.
        assertEquals(5000L, prefs.getLong("flashlightCalReminderDuration", 0));
        assertTrue(radio(box, 2).isChecked() && !radio(box, 4).isChecked());
        assertEquals("5 seconds", duration.getText().toString());
        click(box.findViewById(R.id.tv_cancel));
        assertNull(dialog());
        // Cancel writes back 0, the Never value; reading with a default of -1 shows that the key
        // really holds 0.
        assertEquals(0L, prefs.getLong("flashlightCalReminderDuration", -1));
        assertEquals("Never", duration.getText().toString());
        box = open(durationRow).findViewById(R.id.container);
        click(box.getChildAt(3));
        // OK keeps the 10 seconds picked just before.
        click(box.findViewById(R.id.tv_ok));
        assertNull(dialog());
        assertEquals("10 seconds", duration.getText().toString());

        View levels = open(modeRow);
        // Level 3 is stored as 3 at once and shown as Fast.
        click(levels.findViewById(R.id.v_background_level_3));
        assertTrue(levels.findViewById(R.id.v_background_level_3).isSelected());
        assertEquals(3, prefs.getInt("flashlightCallReminderTwinkleFrequency", 0));
        assertEquals("Fast", mode.getText().toString());
        click(levels.findViewById(R.id.tv_cancel));
        // Cancel writes back 1, the Slow level held when the dialog opened.
        assertEquals(1, prefs.getInt("flashlightCallReminderTwinkleFrequency", 0));
        assertEquals("Slow", mode.getText().toString());
        levels = open(modeRow);
        click(levels.findViewById(R.id.v_background_level_2));
        click(levels.findViewById(R.id.tv_ok));
        assertNull(dialog());
        // Level 2, confirmed with OK, shows as Medium.
        assertEquals("Medium", mode.getText().toString());

        click(screen.findViewById(R.id.cl_enable));
        // Reading with a default of true proves that false was written.
        assertFalse(prefs.getBoolean("flashlightCallReminderEnable", true));
        assertEquals(View.GONE, durationRow.getVisibility());
    }

    private View open(View row) {
        click(row);
        return dialog().getView();
    }

    private Fragment dialog() {
        return screen.getSupportFragmentManager().findFragmentByTag("dialog");
    }

    private static CompoundButton radio(LinearLayout box, int index) {
        // Each choice is a row at the given child index, with its radio at child 0.
        return (CompoundButton) ((LinearLayout) box.getChildAt(index)).getChildAt(0);
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
