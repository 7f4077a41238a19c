package com.ads.mediation.facebook;

import android.content.Context;

import com.ads.mediation.interstitial.BaseInterstitialAd;
import com.facebook.ads.a_2;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.j;
import com.flurry.android.FlurryAgent;

/**
 * Facebook interstitial; the retry and give-up handling is in BaseInterstitialAd.
 */
public class FacebookInterstitialAd extends BaseInterstitialAd {

  private final InterstitialAd interstitialAd;

  FacebookInterstitialAd(Context context, String key) {
    this.interstitialAd = new InterstitialAd(context, key);
    this.interstitialAd.a(new j() {
      @Override public void a(a_2 ad) { // ad loaded
        if (listener != null) listener.onAdLoaded(FacebookInterstitialAd.this);
        // A successful load clears the retry count and the given-up state.
        resetRetries();
      }

      @Override public void a(a_2 ad, com.facebook.ads.c error) { // error
        if (listener != null) listener.onAdFailed(FacebookInterstitialAd.this);
        scheduleRetry();
      }

      @Override public void b(a_2 ad) {
      }

      @Override public void c(a_2 ad) {
      }

      @Override public void d(a_2 ad) { // ad clicked
        if (listener != null) listener.onAdClicked(FacebookInterstitialAd.this, "facebook",
            ad.getPlacementId());
      }

      // Starts loading the next ad before the listener hears of the close.
      @Override public void e(a_2 ad) { // ad closed
        load();
        if (listener != null) listener.onAdClosed(FacebookInterstitialAd.this);
      }
    });
  }

  @Override protected void load() {
    interstitialAd.a();
    FlurryAgent.logEvent(interstitialAd.getPlacementId());
  }

  @Override public boolean show() {
    if (!isReady()) return false;
    // Returns the SDK's own result, so show can still fail after isReady.
    return interstitialAd.c();
  }

  @Override protected boolean isLoaded() {
    return interstitialAd.b();
  }
}
