package com.ads.mediation.google;

import android.content.Context;

import com.ads.mediation.AdFactory;
import com.ads.mediation.interstitial.BaseInterstitialAd;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.f;

public class GoogleInterstitialAd extends BaseInterstitialAd {

  private final f interstitialAd;

  GoogleInterstitialAd(Context context, String key) {
    interstitialAd = new f(context);
    interstitialAd.a(key);
    interstitialAd.a(new com.google.android.gms.ads.a() {
      @Override public void a() {
        // Starts loading the next ad before the listener hears of the close.
        load();
        if (listener != null) listener.onAdClosed(GoogleInterstitialAd.this);
      }

      @Override public void a(int i) {
        if (listener != null) listener.onAdFailed(GoogleInterstitialAd.this);
        scheduleRetry();
      }

      @Override public void c() {
        if (listener != null) listener.onAdClicked(GoogleInterstitialAd.this, "google",
            interstitialAd.a());
      }

      @Override public void d() {
        if (listener != null) listener.onAdLoaded(GoogleInterstitialAd.this);
        // A successful load clears the retry count and the given-up state.
        resetRetries();
      }
    });
  }

  private com.google.android.gms.ads.c buildAdRequest() {
    com.google.android.gms.ads.c.a builder = new com.google.android.gms.ads.c.a();
    for (String deviceId : AdFactory.testDevices) {
      builder.b(deviceId);
    }
    return builder.a();
  }

  @Override protected void load() {
    interstitialAd.a(buildAdRequest());
    FlurryAgent.logEvent(interstitialAd.a());
  }

  @Override public boolean show() {
    if (!isReady()) return false;

    // Returns true once isReady passed, whatever the display call does.
    interstitialAd.c();
    return true;
  }

  @Override protected boolean isLoaded() {
    return interstitialAd.b();
  }
}
