/*
 * Adapts a Google interstitial to BaseInterstitialAd. A successful load resets the retry counters,
 * a failed load schedules a retry, and a close requests the next ad before it is reported. An
 * opened ad is reported through onAdClicked with provider "google" and the ad unit id. Each
 * request carries the AdFactory test devices and is logged to Flurry.
 */
package com.ads.mediation.google;

import android.content.Context;

import com.ads.mediation.AdFactory;
import com.ads.mediation.interstitial.BaseInterstitialAd;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class GoogleInterstitialAd extends BaseInterstitialAd {

  private final InterstitialAd interstitialAd;

  GoogleInterstitialAd(Context context, String key) {
    interstitialAd = new InterstitialAd(context);
    interstitialAd.setAdUnitId(key);
    interstitialAd.setAdListener(new AdListener() {
      @Override public void onAdClosed() {
        // The next ad is requested as soon as one closes, so it can be ready for the next show.
        load();
        if (listener != null) listener.onAdClosed(GoogleInterstitialAd.this);
      }

      @Override public void onAdFailedToLoad(int errorCode) {
        if (listener != null) listener.onAdFailed(GoogleInterstitialAd.this);
        scheduleRetry();
      }

      @Override public void onAdOpened() {
        if (listener != null) listener.onAdClicked(GoogleInterstitialAd.this, "google",
            interstitialAd.getAdUnitId());
      }

      @Override public void onAdLoaded() {
        if (listener != null) listener.onAdLoaded(GoogleInterstitialAd.this);
        resetRetries();
      }
    });
  }

  private AdRequest buildAdRequest() {
    AdRequest.Builder builder = new AdRequest.Builder();
    for (String deviceId : AdFactory.testDevices) {
      builder.addTestDevice(deviceId);
    }
    return builder.build();
  }

  @Override protected void load() {
    interstitialAd.loadAd(buildAdRequest());
    FlurryAgent.logEvent(interstitialAd.getAdUnitId());
  }

  @Override public boolean show() {
    if (!isReady()) return false;

    // The SDK's show returns nothing, so this method returns true whenever isReady has passed.
    interstitialAd.show();
    return true;
  }

  @Override protected boolean isLoaded() {
    return interstitialAd.isLoaded();
  }
}
