/*
 * On a device prepared without flash hardware, launching the main screen hands straight off to the
 * colour screen. That screen shows its no-flashlight notice and hides its title as invisible, so
 * the title still takes layout space.
 */
package com.brarofen.led.flash.light.ui2;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.brarofen.led.flash.light.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TorchCameraShadow.class)
public class NoFlashHardwareTest {
    @Test
    public void mainScreenHandsOffToColourScreenNotice() {
        AppHost.prepareDevice(false);
        Activity colour = AppHost.follow(AppHost.launch()).get();
        assertEquals(ColorScreenActivity.class, colour.getClass());
        assertEquals(View.VISIBLE, colour.findViewById(R.id.tv_no_flashlight).getVisibility());
        assertEquals(View.INVISIBLE, colour.findViewById(R.id.tv_title).getVisibility());
    }
}
