/*
 * Exercises the main screen's flash modes. SOS drives the blink plugin's Morse state. Choosing
 * interval resets that state and leaves the torch blinking. Further interval clicks cycle its icon
 * through three levels back to the first. Progress is polled from the blink plugin's LiveData and
 * the torch state from AppHost.
 */
package com.brarofen.led.flash.light.ui2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.arch.lifecycle.LiveData;
import android.widget.ImageView;

import com.brarofen.led.flash.light.*;
import com.brarofen.led.flash.light.flashlight.FlashlightProvider;
import com.core.flashlight.plugin.blink.BlinkPlugin.BlinkState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TorchCameraShadow.class)
public class FlashModesTest {
    @Test
    public void modesRestartLitTorchAndIntervalCycles() {
        AppHost.prepareDevice(true);
        Activity main = AppHost.launch().get();
        assertTrue(AppHost.idleUntil(AppHost::torchOn));
        // Read by polling getValue inside idleUntil, so no observer is registered.
        LiveData<BlinkState> morse = FlashlightProvider.getBlinkPlugin().getState();
        main.findViewById(R.id.iv_sos).performClick();
        // the torch reaches the "o" of "sos"
        assertTrue(AppHost.idleUntil(() -> morse.getValue().getCharIndex() == 1));
        ImageView interval = main.findViewById(R.id.iv_interval);
        interval.performClick();
        assertTrue(interval.isSelected() && !main.findViewById(R.id.iv_sos).isSelected());
        // Switching to interval resets the character index to 0 and the torch goes dark before
        // interval blinking lights it again.
        assertTrue(AppHost.idleUntil(() -> morse.getValue().getCharIndex() == 0 && !AppHost.torchOn()));
        assertTrue(AppHost.idleUntil(AppHost::torchOn)); // blinks
        // After the click that selected interval, three more step the icon to 2, 3 and back to 1.
        for (int image : new int[]{R.drawable.selector_main_mode_interval_2,
                R.drawable.selector_main_mode_interval_3, R.drawable.selector_main_mode_interval_1}) {
            AppHost.idleUntil(() -> true); // ButterKnife takes one click per frame
            interval.performClick();
            assertEquals(image, shadowOf(interval.getDrawable()).getCreatedFromResId());
        }
    }
}
