package com.brarofen.led.flash.light.rate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.brarofen.led.flash.light.AppHost;
import com.brarofen.led.flash.light.R;
import com.brarofen.led.flash.light.TorchCameraShadow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TorchCameraShadow.class)
public class RatePromptTest {
    @Test
    public void torchStartOnFourthLaunchPromptsAndRateGoesToStore() {
        // Three earlier launches: this one is the fourth, when the US prompt is due.
        AppHost.app().getSharedPreferences("key_filtre_rt", 0).edit().putInt("launchcnt", 3).commit();
        AppHost.prepareDevice(true);
        Activity main = AppHost.launch().get();
        assertTrue(AppHost.idleUntil(AppHost::torchOn));
        main.findViewById(R.id.iv_toggle).performClick();
        assertTrue(AppHost.idleUntil(() -> !AppHost.torchOn()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the interstitial passes
        main.findViewById(R.id.iv_toggle).performClick();

        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.rt_message),
                ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals("market://details?id=" + main.getPackageName(), store.getDataString());
        assertTrue(RateFactory.createRateManager(main).isRated());
    }
}
