/*
 * Checks the main screen's toggle. The torch starts lit, and each click flips both the torch and
 * the button's activated state, seen as on, off, on. The effect of the last click is not checked.
 */
package com.brarofen.led.flash.light.ui2;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.brarofen.led.flash.light.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TorchCameraShadow.class)
public class TorchToggleTest {
    @Test
    public void toggleSwitchesTorchAndButtonFollows() {
        AppHost.prepareDevice(true);
        View toggle = AppHost.launch().get().findViewById(R.id.iv_toggle);
        for (boolean on : new boolean[]{true, false, true}) {
            assertTrue(AppHost.idleUntil(() -> AppHost.torchOn() == on && toggle.isActivated() == on));
            toggle.performClick();
        }
    }
}
