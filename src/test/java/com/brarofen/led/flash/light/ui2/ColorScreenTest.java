/*
 * Drives the colour screen from the main screen. Opening it shows an interstitial, and the screen
 * starts at its default colour. Picks on the holocolorpicker wheel and saturation bar recolour the
 * background, and two taps on the background hide and then restore the controls. The last colour
 * chosen comes back, also as the picker's old centre, when the screen is reopened. Touches are
 * synthetic down, move and up triples at fractional positions, so they hit the same spots whatever
 * size the views are laid out at.
 */
package com.brarofen.led.flash.light.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.brarofen.led.flash.light.AppHost;
import com.brarofen.led.flash.light.R;
import com.brarofen.led.flash.light.TorchCameraShadow;
import com.brarofen.led.flash.light.ad.AdRecorder;
import com.larswerkman.holocolorpicker.ColorPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TorchCameraShadow.class)
public class ColorScreenTest {
    /**
     * Views that one tap on the coloured background hides and the next tap shows again.
     */
    private static final int[] CONTROLS = {R.id.bannerAdFl, R.id.iv_back, R.id.pickerLl};

    @Test
    public void colourButtonOpensPickerThatRecoloursScreenTogglesControlsAndIsSaved() {
        AppHost.prepareDevice(true);
        ActivityController<? extends Activity> main = AppHost.launch();
        AppHost.idleUntil(AppHost::torchOn);
        // Asserted false first, so the later true can only come from opening the colour screen.
        assertFalse(AdRecorder.isInterstitialShown());
        main.get().findViewById(R.id.iv_color).performClick();
        ActivityController<? extends Activity> colour = AppHost.follow(main);
        Activity screen = colour.get();
        // Runs what the screen posted while starting, before the ad and the views are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AdRecorder.isInterstitialShown());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_title).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.tv_no_flashlight).getVisibility());
        View screenV = screen.findViewById(R.id.screenV);
        assertEquals(Color.parseColor("#463461"), colourOf(screenV));

        // Each wheel pick recolours the screen; the pick before it becomes the old centre.
        ColorPicker picker = screen.findViewById(R.id.picker);
        int first = pickOnWheel(picker, 0);
        assertEquals(first, colourOf(screenV));
        assertEquals(Color.parseColor("#463461"), picker.getOldCenterColor());
        int second = pickOnWheel(picker, Math.PI / 2);
        assertNotEquals(first, second);
        assertEquals(second, colourOf(screenV));
        assertEquals(first, picker.getOldCenterColor());
        // A touch at 0.3 of the bar's width moves the saturation, so the picker's colour leaves
        // the second pick and the screen follows it.
        touch(screen.findViewById(R.id.saturationbar), 0.3f, 0.5f);
        int chosen = picker.getColor();
        assertNotEquals(second, chosen);
        assertEquals(chosen, colourOf(screenV));

        screenV.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : CONTROLS) {
            assertEquals(View.GONE, screen.findViewById(id).getVisibility());
        }
        screenV.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : CONTROLS) {
            assertEquals(View.VISIBLE, screen.findViewById(id).getVisibility());
        }

        screen.findViewById(R.id.iv_back).performClick();
        assertTrue(screen.isFinishing());
        // The back icon only finishes the colour screen; AppHost.back returns control to the main
        // screen so its button can be clicked again.
        AppHost.back(colour, main);
        shadowOf(Looper.getMainLooper()).idle();
        main.get().findViewById(R.id.iv_color).performClick();
        Activity again = AppHost.follow(main).get();
        // Reopened, the screen starts at the chosen colour rather than the default.
        assertEquals(chosen, colourOf(again.findViewById(R.id.screenV)));
        assertEquals(chosen, ((ColorPicker) again.findViewById(R.id.picker)).getOldCenterColor());
    }

    private static int colourOf(View view) {
        // Assumes a plain ColorDrawable background; any other drawable makes the cast throw
        // ClassCastException.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /** Presses the wheel's ring at the angle and lets go; answers the colour picked. */
    private static int pickOnWheel(ColorPicker picker, double angle) {
        // Angle 0 gives (0.9, 0.5), right of centre; PI/2 gives (0.5, 0.9), below it, since screen
        // y grows downward.
        touch(picker, 0.5f + 0.4f * (float) Math.cos(angle), 0.5f + 0.4f * (float) Math.sin(angle));
        return picker.getColor();
    }

    /** Presses, moves and lets go at a point given as fractions of the view's width and height. */
    private static void touch(View view, float fx, float fy) {
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // All three events share one time and point, so the view sees a press and release with
            // no drag distance; each event is recycled after dispatch because obtain draws from a
            // pool.
            MotionEvent event = MotionEvent.obtain(now, now, action, view.getWidth() * fx, view.getHeight() * fy, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }
}
