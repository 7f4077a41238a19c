/*
 * Feeds battery broadcasts to a new lock-screen view model and checks its live data. The level is
 * level over scale as a percent. The charge time is 40 minus (20/10000 times percent squared plus
 * 0.2 times percent). The charging flag follows the status.
 */
package com.brarofen.led.flash.light.charge.protect;

import static android.os.BatteryManager.BATTERY_STATUS_CHARGING;
import static android.os.BatteryManager.BATTERY_STATUS_FULL;
import static android.os.BatteryManager.BATTERY_STATUS_NOT_CHARGING;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brarofen.led.flash.light.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LockScreenViewModelTest {
    @Test
    public void percentAndChargeTimeFollowTheBatteryBroadcast() {
        // The framework's power profile says 1000 mAh: 40 minutes from empty.
        AppHost.battery(BATTERY_STATUS_CHARGING, 50, 100);
        LockScreenViewModel model = new LockScreenViewModel(AppHost.app());
        // The model's first values arrive only once the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(50, (int) model.getBatteryLevel().getValue());
        assertEquals(25, (int) model.getChargeTime().getValue()); // 40 - (20 / 10000 * 50^2 + 0.2 * 50)
        assertTrue(model.getChargingState().getValue());

        AppHost.battery(BATTERY_STATUS_FULL, 100, 100);
        assertEquals(100, (int) model.getBatteryLevel().getValue());
        // At 100 percent the curve gives 40 - (20/10000 * 10000 + 0.2 * 100) = 40 - 40 = 0, and
        // FULL still counts as charging.
        assertEquals(0, (int) model.getChargeTime().getValue());
        assertTrue(model.getChargingState().getValue());

        AppHost.battery(BATTERY_STATUS_NOT_CHARGING, 150, 200);
        // 150 of 200 is 75 percent. The estimate is 40 - (20/10000 * 5625 + 15) = 40 - 26.25 =
        // 13.75, which truncates to 13. NOT_CHARGING reads as not charging.
        assertEquals(75, (int) model.getBatteryLevel().getValue());
        assertEquals(13, (int) model.getChargeTime().getValue()); // the estimate is on the percent
        assertFalse(model.getChargingState().getValue());
    }
}
