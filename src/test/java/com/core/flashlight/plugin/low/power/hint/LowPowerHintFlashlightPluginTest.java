/*
 * Plugs LowPowerHintFlashlightPlugin into a FlashlightController over a torch that only counts
 * lightings. Battery state arrives through sticky ACTION_BATTERY_CHANGED broadcasts and through a
 * BatteryInfo whose onAttached returns threshold and whose getController returns enabled. The
 * tests check which pattern starts open the hint activity: the second one covers the charging,
 * full, above-threshold and disabled cases, then shows the hint opening once per stay in the
 * foreground.
 */
package com.core.flashlight.plugin.low.power.hint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import com.brarofen.led.flash.light.AppHost;
import com.core.flashlight.control.FlashlightController;
import com.core.flashlight.control.PatternFactory;
import com.core.flashlight.hardware.Torch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class LowPowerHintFlashlightPluginTest {

    /**
     * Serves both as the hint activity handed to the plugin and as the screen that puts the app in
     * the foreground.
     */
    public static class HintActivity extends Activity {
    }

    /**
     * Counts turnOn calls, so hints can wait until a pattern has really lit the torch.
     */
    private final AtomicInteger lit = new AtomicInteger();
    private int threshold = 15;
    private boolean enabled = true;

    private FlashlightController controller() {
        Torch torch = new Torch() {
            @Override public void turnOn() {
                lit.incrementAndGet();
            }

            @Override public void turnOff() {
            }
        };
        BatteryInfo info = new BatteryInfo() {
            @Override public int onAttached() {
                return threshold;
            }

            @Override public boolean getController() {
                return enabled;
            }
        };
        return new FlashlightController.Builder(torch)
                .addPattern(new LowPowerHintFlashlightPlugin(AppHost.app(), HintActivity.class, info))
                .build();
    }

    /**
     * The scale is 200, so level 30 is 15%, equal to the threshold and low, while 32 is 16% and
     * above it.
     */
    private static void battery(int level, int status) {
        AppHost.app().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 200)
                .putExtra(BatteryManager.EXTRA_STATUS, status));
    }

    /** Plays a pattern until the torch has lit once, stops it, and tells whether the hint opened. */
    private boolean hints(FlashlightController controller) {
        int before = lit.get();
        controller.start(PatternFactory.blink("flashlight", 5));
        assertTrue(AppHost.idleUntil(() -> lit.get() > before));
        controller.stop();
        // getNextStartedActivity consumes the intent, so each call sees only activities started
        // since the previous one.
        Intent started = shadowOf(AppHost.app()).getNextStartedActivity();
        // Anything that was started must be the caller's HintActivity.
        assertTrue(started == null || started.getComponent().getClassName().equals(HintActivity.class.getName()));
        return started != null;
    }

    @Test
    public void patternStartingOnLowBatteryOpensTheCallersHint() {
        battery(30, BatteryManager.BATTERY_STATUS_DISCHARGING);
        FlashlightController controller = controller();
        controller.start(PatternFactory.solid("flashlight"));
        // Waits by idling instead of expecting the activity to have started when start returns.
        assertTrue(AppHost.idleUntil(() -> shadowOf(AppHost.app()).peekNextStartedActivity() != null));
        Intent hint = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(HintActivity.class.getName(), hint.getComponent().getClassName());
        // Starting from the application context needs FLAG_ACTIVITY_NEW_TASK, since there is no
        // calling activity's task.
        assertTrue((hint.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void hintOnlyWhenEnabledLowAndNotChargingOncePerForeground() {
        AppHost.prepareDevice(false);
        // setup takes the activity to resumed, so the app counts as in the foreground.
        ActivityController<HintActivity> screen = Robolectric.buildActivity(HintActivity.class).setup();
        FlashlightController controller = controller();

        battery(30, BatteryManager.BATTERY_STATUS_CHARGING);
        assertFalse(hints(controller));
        battery(30, BatteryManager.BATTERY_STATUS_FULL);
        assertFalse(hints(controller));
        battery(32, BatteryManager.BATTERY_STATUS_DISCHARGING);
        // 32/200 is 16%, one point above the threshold of 15, so there is no hint.
        assertFalse(hints(controller));
        battery(30, BatteryManager.BATTERY_STATUS_DISCHARGING);
        enabled = false;
        assertFalse(hints(controller));
        enabled = true;
        assertTrue(hints(controller));
        // A second low-battery start in the same foreground gives no further hint.
        assertFalse(hints(controller));

        screen.pause().stop();
        // Lets any delayed main-looper work from leaving the foreground run before the screen
        // returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.start();
        // Coming back to the foreground arms the hint again.
        assertTrue(hints(controller));
    }
}
