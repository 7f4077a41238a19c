// Stand-in for the Google Mobile Ads interstitial: no network; a load answers on the main looper as
// loaded, and a shown ad reports closed (nothing is clicked, so it never reports opened).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

  private final Handler handler = new Handler(Looper.getMainLooper());
  private String adUnitId;
  private AdListener listener;
  private boolean loaded;

  public InterstitialAd(Context context) {
  }

  public void setAdUnitId(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public String getAdUnitId() {
    return adUnitId;
  }

  public void setAdListener(AdListener listener) {
    this.listener = listener;
  }

  public void loadAd(AdRequest request) {
    // Always succeeds here, while a real load can report a failure instead.
    handler.post(() -> {
      loaded = true;
      listener.onAdLoaded();
    });
  }

  /** Whether an ad is loaded and not shown yet. */
  public boolean isLoaded() {
    return loaded;
  }

  /** Shows the loaded ad; one load allows one show. */
  public void show() {
    loaded = false;
    handler.post(() -> listener.onAdClosed());
  }
}
