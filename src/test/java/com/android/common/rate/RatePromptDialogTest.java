package com.android.common.rate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.brarofen.led.flash.light.AppHost;
import com.brarofen.led.flash.light.R;
import com.brarofen.led.flash.light.rate.RateFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RatePromptDialogTest {
    private static void click(Activity activity, BaseRatePrompt prompt, int button, int toast) {
        prompt.showPrompt(activity);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(toast), ShadowToast.getTextOfLatestToast());
        assertFalse(prompt.isRated());
    }

    @Test
    public void failedStartToastsAndLeavesUnratedSentFeedbackRates() {
        Activity activity = Robolectric.setupActivity(AppCompatActivity.class);
        BaseRatePrompt rate = RateFactory.createDefaultStrings(activity);
        shadowOf(AppHost.app()).checkActivities(true); // no store or mail app
        click(activity, rate, DialogInterface.BUTTON_POSITIVE, R.string.no_google_play_app);
        click(activity, rate, DialogInterface.BUTTON_NEUTRAL, R.string.no_sending_emails_app);
        click(activity, RateFactory.createStrategy(activity), DialogInterface.BUTTON_POSITIVE,
                R.string.no_google_play_app);

        shadowOf(AppHost.app()).checkActivities(false);
        rate.showPrompt(activity);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("mailto:feedback@mail.example",
                shadowOf(AppHost.app()).getNextStartedActivity().getDataString());
        assertTrue(rate.isRated());
    }
}
