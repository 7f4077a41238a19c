/*
 * Checks the main screen's auto-close timer. With the torch lit, a 10 s duration is set on the
 * flashlight plugin and the main looper's clock is moved 2.5 s to read the countdown digit and
 * progress bar mid-way. The clock is then moved past the end to see the torch go off and the time
 * view hide.
 */
package com.brarofen.led.flash.light.ui2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.brarofen.led.flash.light.*;
import com.brarofen.led.flash.light.flashlight.FlashlightProvider;
import com.brarofen.led.flash.light.widget.ColorProgressView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TorchCameraShadow.class)
public class AutoCloseCountdownTest {
    @Test
    public void autoCloseTimeCountsDownAndTurnsTorchOff() {
        AppHost.prepareDevice(true);
        Activity main = AppHost.launch().get();
        assertTrue(AppHost.idleUntil(AppHost::torchOn));
        // what the settings screen's auto-close dialog sets
        FlashlightProvider.getFlashlightPlugin().setDuration(10000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        View time = main.findViewById(R.id.time_view);
        assertEquals(R.drawable.selector_num_8, time.findViewById(R.id.iv_sec_1).getTag()); // 7.5 s left
        // Progress counts milliseconds left: 10000 set minus 2500 idled gives 7500, with 20 ms of
        // slack for ticks that do not land exactly.
        assertEquals(7500, ((ColorProgressView) main.findViewById(R.id.progress_view)).getProgress(), 20);
        assertTrue(AppHost.torchOn() && time.isShown());
        // 7600 ms takes the clock 100 ms past the 10 s end; idleUntil then lets the off state
        // settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7600));
        assertTrue(AppHost.idleUntil(() -> !AppHost.torchOn() && !time.isShown()));
    }
}
