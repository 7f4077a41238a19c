/*
 * Walks the main screen's ad paths. With launchcnt preset to 1, the banner holds an AdView.
 * Turning the torch off adds a fragment tagged dialog, and after a second of looper time with the
 * activity stopped an interstitial is shown. Back opens a dialog whose self-ad, when clicked,
 * finishes the screen. A second launch under a listed locale checks that the banner stays hidden.
 */
package com.brarofen.led.flash.light.ui2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.brarofen.led.flash.light.AppHost;
import com.brarofen.led.flash.light.R;
import com.brarofen.led.flash.light.TorchCameraShadow;
import com.brarofen.led.flash.light.ad.AdRecorder;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TorchCameraShadow.class)
public class MainScreenAdsTest {
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void bannerShowsTorchOffShowsInterstitialBackOffersSelfAd() {
        // Written before launch with commit, which writes synchronously, so the value is in place
        // when the screen starts.
        AppHost.app().getSharedPreferences("key_filtre_rt", 0).edit().putInt("launchcnt", 1).commit();
        AppHost.prepareDevice(true);
        ActivityController<FlashLightActivity> controller =
                (ActivityController<FlashLightActivity>) AppHost.launch();
        FlashLightActivity main = controller.get();
        assertTrue(AppHost.idleUntil(AppHost::torchOn));
        ViewGroup banner = main.findViewById(R.id.fl_banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(banner.getChildAt(0) instanceof AdView);

        main.findViewById(R.id.iv_toggle).performClick();
        assertTrue(AppHost.idleUntil(() -> !AppHost.torchOn()));
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("dialog"));
        // Home while the wait dialog shows: the screen's state is saved before the dialog goes.
        controller.pause().saveInstanceState(new Bundle()).stop();
        // The interstitial is checked after one second of looper time, with the activity stopped
        // and its state saved.
        idleFor(1000);
        assertTrue(AdRecorder.isInterstitialShown());

        // Back: the process comes to the foreground again and the ad record starts anew.
        controller.restart().resume();
        // After resume the wait dialog is gone; it did not come back from the saved state.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("dialog"));
        main.onBackPressed();
        ViewGroup selfAd = ShadowDialog.getLatestDialog().findViewById(R.id.selfAdFl);
        // The self-ad container is found first, then the looper runs so its child is in place
        // before the click.
        shadowOf(Looper.getMainLooper()).idle();
        selfAd.getChildAt(0).performClick();
        assertTrue(main.isFinishing());
        controller.pause().stop().destroy();

        // A listed country: the banner stays hidden and the last banner screen still closes cleanly.
        Locale.setDefault(new Locale("en", "NP"));
        ActivityController<? extends Activity> listed = AppHost.open(new Intent(AppHost.app(), FlashLightActivity.class));
        assertEquals(View.GONE, listed.get().findViewById(R.id.fl_banner).getVisibility());
        listed.pause().stop().destroy();
    }
}
