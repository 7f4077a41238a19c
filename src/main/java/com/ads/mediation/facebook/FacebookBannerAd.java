/*
 * Puts a Facebook 50-dp banner view behind the AdItem contract and reloads it on a timer. The
 * first setListener call starts a task that reposts itself on a Handler every 40 seconds. The SDK
 * listener records each load result in the loaded flag and lastLoadedTime, and each tick reads
 * them to decide whether to request a new ad. pause and resume only gate the tick.
 */
package com.ads.mediation.facebook;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

import com.ad.view.AdItem;
import com.ad.view.AdItemListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.flurry.android.FlurryAgent;

public class FacebookBannerAd implements AdItem {

  private final AdView adView;

  private Handler handler;
  private Runnable refreshTask;
  private long refreshIntervalMillis;
  private long lastLoadedTime;
  private boolean paused;
  /**
   * Stays null until setListener first runs, which is how later calls know the timer exists; after
   * that, true means a load result arrived since the last tick.
   */
  private Boolean loaded = null;

  private ViewGroup container;
  private AdItemListener listener;

  FacebookBannerAd(Context context, String key, int refreshIntervalSeconds) {
    adView = new AdView(
        context, key, AdSize.BANNER_HEIGHT_50);
    adView.setAdListener(new AdListener() {
      @Override public void onAdLoaded(Ad ad) {
        if (listener != null) listener.onLoaded(FacebookBannerAd.this);
        loaded = true;
        lastLoadedTime = System.currentTimeMillis();
      }

      @Override public void onError(Ad ad, AdError error) {
        if (listener != null) listener.onFailed(FacebookBannerAd.this);
        loaded = true;
      }

      @Override public void onAdClicked(Ad ad) {
        if (listener != null) listener.onShown(FacebookBannerAd.this);
      }

      @Override public void onLoggingImpression(Ad ad) {
      }
    });

    // A "valid" of 60 gives 60000 ms; zero or a negative value falls back to 120000 ms.
    refreshIntervalMillis = refreshIntervalSeconds > 0 ? refreshIntervalSeconds * 1000 : 120000;
    paused = false;
  }

  private void scheduleRefresh() {
    if (refreshTask == null) {
      refreshTask = new Runnable() {
        @Override public void run() {
          // Reposted before any early return, so the 40-second cycle keeps running while paused or
          // skipping.
          handler.postDelayed(this, 40000);
          if (paused) return;

          // A tick that follows a load result only clears the flag, so a reload waits at least one
          // more tick.
          if (loaded) {
            loaded = false;
            return;
          }

          // lastLoadedTime starts at 0, so the first tick always loads; with the 120 s default, an
          // ad loaded at t=0 is reloaded on a later tick, such as the one near t=160 s.
          if (isFresh()) return;

          // force refresh
          adView.loadAd();
          FlurryAgent.logEvent(adView.getPlacementId());
        }
      };
    }

    if (handler == null) {
      handler = new Handler();
    } else {
      handler.removeCallbacks(refreshTask);
    }
    handler.post(refreshTask);
  }

  @Override public void detach() {
    if (container != null) {
      container.removeView(adView);
      container = null;
    }
  }

  @Override public void setDisplayMode(int visibility) {
    adView.setVisibility(visibility);
  }

  @Override public void attach(ViewGroup container) {
    if (this.container != null) {
      this.container.removeView(adView);
    }

    this.container = container;
    this.container.addView(adView);
  }

  @Override public void setListener(AdItemListener listener) {
    this.listener = listener;

    // Later calls only swap the listener; the refresh task is started once.
    if (loaded != null) return;

    loaded = false;
    scheduleRefresh();
  }

  @Override public void destroy() {
    detach();
    handler.removeCallbacks(refreshTask);
    adView.destroy();
  }

  @Override public boolean isReady() {
    return isFresh();
  }

  @Override public void pause() {
    paused = true;
  }

  @Override public void resume() {
    paused = false;
  }

  public boolean isFresh() {
    return System.currentTimeMillis() - lastLoadedTime <= refreshIntervalMillis;
  }
}
