/*
 * Sends screen and power broadcasts to the app and reads which activity each one starts. The lock
 * screen action must start only after a battery broadcast reports charging or full. Once charge
 * protection is disabled, nothing may start.
 */
package com.brarofen.led.flash.light.charge.protect;

import static android.os.BatteryManager.BATTERY_STATUS_CHARGING;
import static android.os.BatteryManager.BATTERY_STATUS_DISCHARGING;
import static android.os.BatteryManager.BATTERY_STATUS_FULL;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.brarofen.led.flash.light.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChargeProtectReceiversTest {
    @Test
    public void screenEventsOpenTheLockScreenOnlyWhileChargingAndNothingOpensWhenOff() {
        // With no battery status received yet, a screen event starts nothing.
        assertNull(opened(Intent.ACTION_SCREEN_ON)); // no battery broadcast yet
        AppHost.battery(BATTERY_STATUS_DISCHARGING, 80, 100);
        assertNull(opened(Intent.ACTION_SCREEN_ON));
        assertNull(opened(Intent.ACTION_SCREEN_OFF));
        // FULL counts as plugged in: screen-off opens the lock screen just as screen-on does while
        // charging.
        AppHost.battery(BATTERY_STATUS_FULL, 100, 100);
        assertEquals("action.LOCK_SCREEN", opened(Intent.ACTION_SCREEN_OFF));
        AppHost.battery(BATTERY_STATUS_CHARGING, 80, 100);
        assertEquals("action.LOCK_SCREEN", opened(Intent.ACTION_SCREEN_ON));

        // Disabled through the manager singleton; afterwards even a power-connected broadcast,
        // while the last status is still charging, starts nothing.
        ChargeProtectManager.getInstance().setEnabled(false);
        assertNull(opened(Intent.ACTION_POWER_CONNECTED));
        assertNull(opened(Intent.ACTION_SCREEN_OFF));
    }

    /**
     * Broadcasts the action, idles the main looper so the receivers run, then takes the next
     * started activity; null means nothing started. Each call takes one started intent, so a
     * leftover start would shift every later result.
     */
    private static String opened(String action) {
        AppHost.app().sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(AppHost.app()).getNextStartedActivity();
        return started == null ? null : started.getAction();
    }
}
