/*
 * Drives the gates of the interstitial ad controller with the looper clock. The gates are a
 * cooldown between network ads, a listed country that gets the local self ad instead, and the
 * adblk2 flag in the key_filtre_rt preferences. All steps share one controller instance and one
 * advancing clock, so their order matters.
 */
package com.brarofen.led.flash.light.ad;

import static com.brarofen.led.flash.light.ad.InterstitialAdController.ShowResult.LOCAL;
import static com.brarofen.led.flash.light.ad.InterstitialAdController.ShowResult.NONE;
import static com.brarofen.led.flash.light.ad.InterstitialAdController.ShowResult.OTHER;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import com.brarofen.led.flash.light.AppHost;
import com.brarofen.led.flash.light.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Locale;

/** Instrumented, so the controller's System.currentTimeMillis follows the looper clock. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.brarofen.led.flash.light.ad")
public class InterstitialAdControllerTest {
    /**
     * Advances the paused main looper's clock and runs any posted work that falls due within the
     * span; because of instrumentation, the controller's clock moves with it.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void cooldownRatedFlagAndListedCountryHoldTheNetworkAdBack() {
        InterstitialAdController ads = InterstitialAdController.getInstance(AppHost.app());
        SharedPreferences prefs = AppHost.app().getSharedPreferences("key_filtre_rt", 0);
        idleFor(90000); // past the first cooldown from time 0; the preloaded ad is ready
        assertEquals(OTHER, ads.showInterstitial(null));
        idleFor(90000); // closed and loaded again, but only 90 s have passed
        // At 180000 ms the cooldown, counted from the show at 90000 ms, still blocks. One more
        // millisecond, at 180001, no longer does, so the country decides the next show.
        assertEquals(NONE, ads.showInterstitial(null));
        idleFor(1);
        // An AZ region makes the default locale's country one the controller lists.
        Locale.setDefault(new Locale("en", "AZ"));
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        assertEquals(LOCAL, ads.showInterstitialAd(screen.get(), true)); // listed: the self ad, after a wait
        // The screen is closed before the self ad's delay runs out. After idling 1000 ms, the
        // latest dialog must hold no self-ad view.
        screen.pause().stop().destroy(); // left during the wait: nothing more on the closed screen
        idleFor(1000);
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.selfAdFl));
        // The country is back to US, so only the flag decides the next two shows.
        Locale.setDefault(Locale.US);
        // commit writes synchronously, so the controller reads the new flag on the very next call.
        prefs.edit().putBoolean("adblk2", true).commit();
        assertEquals(NONE, ads.showInterstitial(null));
        prefs.edit().putBoolean("adblk2", false).commit();
        // Clearing the flag brings the network ad back. The last network show was at 90000 ms and
        // the clock is past 181000, so the cooldown does not block it.
        assertEquals(OTHER, ads.showInterstitial(null));
    }
}
