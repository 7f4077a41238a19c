/*
 * Launches the app as the launcher would, then checks that the main flashlight screen comes to the
 * front and that the torch turns on by itself once the main looper runs.
 */
package com.brarofen.led.flash.light;

import static org.junit.Assert.assertTrue;

import com.brarofen.led.flash.light.ui2.FlashLightActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TorchCameraShadow.class)
public class LaunchTest {
    @Test
    public void launcherOpensMainScreenAndTorchComesOn() {
        AppHost.prepareDevice(true);
        assertTrue(AppHost.launch().get() instanceof FlashLightActivity);
        assertTrue(AppHost.idleUntil(AppHost::torchOn));
    }
}
