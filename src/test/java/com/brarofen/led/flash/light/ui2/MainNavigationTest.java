/*
 * Visits the colour, compass, Morse and settings screens from the main screen. Each must open,
 * leave the torch on or off as that screen wants, and return with the torch and toggle lit again
 * after back. Then an indefinite Snackbar is shown and the root is laid out at 400 by 600, to
 * check that the button bar still takes the full width.
 */
package com.brarofen.led.flash.light.ui2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.brarofen.led.flash.light.*;
import com.brarofen.led.flash.light.flashlight.FlashlightProvider;
import com.brarofen.led.flash.light.ui.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TorchCameraShadow.class)
public class MainNavigationTest {
    @Test
    public void buttonsOpenScreensAndTorchIsOnAgainOnReturn() {
        AppHost.prepareDevice(true);
        ActivityController<? extends Activity> main = AppHost.launch();
        // Each row holds the button id, the screen class it must open and whether the torch stays
        // lit there; the colour and Morse rows expect it off.
        Object[][] visits = {{R.id.iv_color, ColorScreenActivity.class, false},
                {R.id.iv_compass, CompassActivity.class, true},
                {R.id.iv_morse, MorseActivity.class, false},
                {R.id.iv_setting, SettingActivity.class, true}};
        for (Object[] visit : visits) { // button, screen, torch on there
            assertTrue(AppHost.idleUntil(() -> AppHost.torchOn() && main.get().findViewById(R.id.iv_toggle).isActivated()));
            main.get().findViewById((int) visit[0]).performClick();
            ActivityController<? extends Activity> top = AppHost.follow(main);
            assertEquals(visit[1], top.get().getClass());
            assertTrue(AppHost.idleUntil(() -> visit[2].equals(AppHost.torchOn())));
            // The app's own flashlight object must agree with AppHost's view of the torch for each
            // row.
            assertEquals(visit[2], FlashlightProvider.getFlashlight(main.get()).isOn());
            top.get().onBackPressed();
            AppHost.back(top, main);
        }
        assertTrue(AppHost.idleUntil(AppHost::torchOn));

        // A snackbar up, as the torch errors show it, while the screen is laid out at a new size.
        View bar = (View) main.get().findViewById(R.id.iv_color).getParent();
        Snackbar.make(main.get().findViewById(R.id.fl_banner), "", Snackbar.LENGTH_INDEFINITE).show();
        shadowOf(Looper.getMainLooper()).idle();
        View root = (View) bar.getParent();
        root.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 400, 600);
        assertEquals(400, bar.getWidth());
    }
}
