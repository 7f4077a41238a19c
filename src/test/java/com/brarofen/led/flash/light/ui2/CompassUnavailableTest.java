/*
 * Opens the compass screen with no accelerometer or magnetometer registered and checks that its
 * Snackbar says the device compass is not available, using CompassTest's helpers.
 */
package com.brarofen.led.flash.light.ui2;

import static org.junit.Assert.assertEquals;

import com.brarofen.led.flash.light.R;
import com.brarofen.led.flash.light.TorchCameraShadow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TorchCameraShadow.class)
public class CompassUnavailableTest {
    @Test
    public void noSensorsShowsCompassUnavailable() {
        var compass = CompassTest.openCompass(false).get();
        assertEquals(compass.getString(R.string.the_device_compass_is_not_available), CompassTest.snackbar(compass));
    }
}
