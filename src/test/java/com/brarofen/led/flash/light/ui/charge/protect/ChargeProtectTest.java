/*
 * Follows a power-connected broadcast to the charging lock screen. It then checks the screen's
 * clock, percent, charge estimate, progress and native ad. Back must not close the screen, but a
 * slow drag to the right must.
 */
package com.brarofen.led.flash.light.ui.charge.protect;

import static android.os.BatteryManager.BATTERY_STATUS_CHARGING;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarofen.led.flash.light.AppHost;
import com.brarofen.led.flash.light.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ChargeProtectTest {
    @Test
    public void pluggingInOpensTheChargingScreenAndADragToTheRightClosesIt() {
        AppHost.battery(BATTERY_STATUS_CHARGING, 45, 100);
        AppHost.app().sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals("action.LOCK_SCREEN", started.getAction());
        // Taken before opening: the minute may change while the screen starts, so either formatted
        // time is accepted.
        long before = System.currentTimeMillis();
        Activity screen = AppHost.open(started).get();
        shadowOf(Looper.getMainLooper()).idle();

        SimpleDateFormat clock = new SimpleDateFormat("HH mm EEEE, MMMM d");
        String shown = text(screen, R.id.tv_time) + " " + text(screen, R.id.tv_date);
        assertTrue(shown, Arrays.asList(clock.format(before), clock.format(System.currentTimeMillis())).contains(shown));
        assertEquals("45%", text(screen, R.id.tv_battery_percent));
        // The framework's power profile says 1000 mAh: 40 min from empty, 26 min from 45%.
        assertEquals("00", text(screen, R.id.tv_charge_estimate_hour));
        // From 45 percent the estimate is 40 - (20/10000 * 2025 + 0.2 * 45) = 40 - 13.05 = 26.95,
        // shown as 00 hours and 26 minutes.
        assertEquals("26", text(screen, R.id.tv_charge_estimate_minute));
        // 45 percent is step 2 (45 / 20), so segment 1, below it, is fully lit.
        assertEquals(1f, screen.findViewById(R.id.v_battery_progress_1).getAlpha(), 0);
        assertTrue(((Animatable) screen.findViewById(R.id.iv_charging_progress_quick).getBackground()).isRunning());
        assertNotNull(((ImageView) screen.findViewById(R.id.iv_native_ad)).getDrawable());

        // Back is swallowed: the screen does not finish.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        View drag = screen.findViewById(R.id.drag_view);
        long t = SystemClock.uptimeMillis();
        // Down at x 0, then move and up at half the width 500 ms later. The swipe is slow, so the
        // close depends on the distance.
        int x = drag.getWidth() / 2; // past a third, slowly
        drag.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 200, 0));
        drag.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, x, 200, 0));
        drag.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, x, 200, 0));
        // Gives the decor view 60 frames so the drag's closing animation can run to its end.
        AppHost.frames(screen.getWindow().getDecorView(), 60);
        assertTrue(screen.isFinishing());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
