/*
 * Opens the charging lock screen and steps the battery level through broadcasts. At each step it
 * checks which of the five progress segments are lit and which of the three charging icons
 * animates. Unplugging must finish the screen. A screen destroyed before its native ad arrives
 * must not get the ad drawable.
 */
package com.brarofen.led.flash.light.ui.charge.protect;

import static android.os.BatteryManager.BATTERY_STATUS_CHARGING;
import static android.os.BatteryManager.BATTERY_STATUS_DISCHARGING;
import static android.os.BatteryManager.BATTERY_STATUS_FULL;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.os.Looper;
import android.widget.ImageView;

import com.brarofen.led.flash.light.AppHost;
import com.brarofen.led.flash.light.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ChargeProtectActivityTest {
    /**
     * The asserted levels match a step of level / 20, rounded down: 20 gives 1, 49 and 50 give 2,
     * 99 gives 4 and 100 gives 5.
     */
    private static final int[] SEGMENTS = {R.id.v_battery_progress_0, R.id.v_battery_progress_1,
            R.id.v_battery_progress_2, R.id.v_battery_progress_3, R.id.v_battery_progress_4};
    /**
     * The icon asserted is quick below 50 percent, slow from 50 percent while charging, and
     * complete when full.
     */
    private static final int[] ICONS = {R.id.iv_charging_progress_quick, R.id.iv_charging_progress_slow,
            R.id.iv_charging_progress_complete};

    @Test
    public void segmentsAndIconsStepWithTheLevelAndUnpluggingCloses() {
        AppHost.battery(BATTERY_STATUS_CHARGING, 20, 100);
        Activity screen = AppHost.open(new Intent("action.LOCK_SCREEN")).get();
        // 20 percent gives step 1 (20 / 20), and below 50 percent the quick icon runs.
        assertSteps(screen, 1, 0);
        AppHost.battery(BATTERY_STATUS_CHARGING, 49, 100);
        assertSteps(screen, 2, 0);
        AppHost.battery(BATTERY_STATUS_CHARGING, 50, 100);
        // At 50 percent the step stays at 2 (50 / 20 rounded down), but the icon moves to slow.
        assertSteps(screen, 2, 1);
        AppHost.battery(BATTERY_STATUS_CHARGING, 99, 100);
        assertSteps(screen, 4, 1);
        AppHost.battery(BATTERY_STATUS_FULL, 100, 100);
        // Full at 100 gives step 5, so all five segments are lit and the complete icon runs; the
        // screen stays open.
        assertSteps(screen, 5, 2);
        assertFalse(screen.isFinishing());

        AppHost.battery(BATTERY_STATUS_DISCHARGING, 100, 100);
        assertTrue(screen.isFinishing());

        ActivityController<ChargeProtectActivity> closed = Robolectric.buildActivity(ChargeProtectActivity.class).create();
        // Destroyed before the looper is idled, so the ad work posted during create runs only
        // after the screen is gone.
        closed.destroy(); // closed before its native ad arrived: the ad is not bound into it
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(((ImageView) closed.get().findViewById(R.id.iv_native_ad)).getDrawable());
    }

    /** Segments below the step are full, those above it dim; only the icon of the step runs. */
    private static void assertSteps(Activity screen, int segment, int icon) {
        // The segment at the step itself is skipped, because its alpha is not asserted.
        for (int i = 0; i < SEGMENTS.length; i++) {
            if (i != segment) {
                assertEquals("segment " + i, i < segment ? 1f : 0.5f, screen.findViewById(SEGMENTS[i]).getAlpha(), 0);
            }
        }
        for (int i = 0; i < ICONS.length; i++) {
            // Each icon's background must be an Animatable, or the cast fails.
            assertEquals("icon " + i, i == icon, ((Animatable) screen.findViewById(ICONS[i]).getBackground()).isRunning());
        }
    }
}
