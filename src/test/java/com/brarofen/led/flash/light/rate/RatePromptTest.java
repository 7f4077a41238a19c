/*
 * Walks the rate prompt from a real launch. With three earlier launches stored, the app starts,
 * the torch comes on, is toggled off and then on again, and the prompt must appear. Its buttons
 * are then clicked with and without a resolvable store app, checking the toast, the feedback mail
 * intent and the rated flag.
 */
package com.brarofen.led.flash.light.rate;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.android.common.rate.RatePrompt;
import com.brarofen.led.flash.light.AppHost;
import com.brarofen.led.flash.light.R;
import com.brarofen.led.flash.light.TorchCameraShadow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TorchCameraShadow.class)
public class RatePromptTest {
    /**
     * Clicks a button of the newest dialog and idles so its handlers run, then returns the dialog
     * for further checks.
     */
    private static AlertDialog click(int button) {
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        prompt.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return prompt;
    }

    @Test
    public void torchStartOnFourthLaunchPromptsAndFeedbackRates() {
        // Three earlier launches: this one is the fourth, when the US prompt is due.
        AppHost.app().getSharedPreferences("key_filtre_rt", 0).edit().putInt("launchcnt", 3).commit();
        AppHost.prepareDevice(true);
        Activity main = AppHost.launch().get();
        assertTrue(AppHost.idleUntil(AppHost::torchOn));
        main.findViewById(R.id.iv_toggle).performClick();
        assertTrue(AppHost.idleUntil(() -> !AppHost.torchOn()));
        // This second click relights the torch, and that torch start is the one after which the
        // prompt is expected.
        main.findViewById(R.id.iv_toggle).performClick();

        // With checkActivities(true), starting an intent that no activity resolves fails, as it
        // would with no store app installed.
        shadowOf(AppHost.app()).checkActivities(true); // no store app
        AlertDialog prompt = click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(main.getString(R.string.rt_message),
                ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        assertEquals(main.getString(R.string.no_google_play_app), ShadowToast.getTextOfLatestToast());
        RatePrompt rate = RateFactory.createRateManager(main);
        // A failed store open does not mark the app as rated.
        assertFalse(rate.isRated());

        // Resolution checks are off again, so the mail intent can start.
        shadowOf(AppHost.app()).checkActivities(false);
        prompt.show();
        click(DialogInterface.BUTTON_NEUTRAL);
        assertEquals("mailto:feedback@mail.example",
                shadowOf(AppHost.app()).getNextStartedActivity().getDataString());
        // Choosing feedback marks the app as rated.
        assertTrue(rate.isRated());
    }
}
