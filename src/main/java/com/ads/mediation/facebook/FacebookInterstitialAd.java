/*
 * Adapts a Facebook interstitial to BaseInterstitialAd, which drives loading and retries. SDK
 * callbacks feed the base class: a successful load resets the retry counters, an error schedules a
 * delayed retry, and a dismissal requests the next ad before reporting the close. Each load
 * request is also logged to Flurry under the placement id.
 */
package com.ads.mediation.facebook;

import android.content.Context;

import com.ads.mediation.interstitial.BaseInterstitialAd;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.flurry.android.FlurryAgent;

public class FacebookInterstitialAd extends BaseInterstitialAd {

  private final InterstitialAd interstitialAd;

  FacebookInterstitialAd(Context context, String key) {
    this.interstitialAd = new InterstitialAd(context, key);
    this.interstitialAd.setAdListener(new InterstitialAdListener() {
      @Override public void onAdLoaded(Ad ad) {
        if (listener != null) listener.onAdLoaded(FacebookInterstitialAd.this);
        resetRetries();
      }

      @Override public void onError(Ad ad, AdError error) {
        if (listener != null) listener.onAdFailed(FacebookInterstitialAd.this);
        scheduleRetry();
      }

      @Override public void onAdClicked(Ad ad) {
      }

      @Override public void onLoggingImpression(Ad ad) {
      }

      @Override public void onInterstitialDisplayed(Ad ad) { // displayed, reported as a click
        if (listener != null) listener.onAdClicked(FacebookInterstitialAd.this, "facebook",
            ad.getPlacementId());
      }

      @Override public void onInterstitialDismissed(Ad ad) {
        // The next ad is requested as soon as one is dismissed, so a later show does not have to
        // wait for a new request to start.
        load();
        if (listener != null) listener.onAdClosed(FacebookInterstitialAd.this);
      }
    });
  }

  @Override protected void load() {
    interstitialAd.loadAd();
    FlurryAgent.logEvent(interstitialAd.getPlacementId());
  }

  @Override public boolean show() {
    // isReady may itself restart loading when retries ran out, and it still returns false in that
    // case.
    if (!isReady()) return false;
    return interstitialAd.show();
  }

  @Override protected boolean isLoaded() {
    return interstitialAd.isAdLoaded();
  }
}
