/*
 * Puts a Google smart banner behind the AdItem contract and reloads it on a timer. The first
 * setListener call starts a task that reposts itself every 40 seconds. SDK callbacks set the
 * loaded flag and lastLoadedTime, and each tick reads them to decide whether to request a new ad.
 * pause and resume also forward to the AdView. Every request carries the test devices from
 * AdFactory.
 */
package com.ads.mediation.google;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

import com.ads.mediation.AdFactory;
import com.ad.view.AdItem;
import com.ad.view.AdItemListener;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class GoogleBannerAd implements AdItem {

  private final AdView adView;

  private Handler handler;
  private Runnable refreshTask;
  private long refreshIntervalMillis;
  private long lastLoadedTime;
  private boolean paused;
  /**
   * Stays null until setListener first runs; after that, true means a load result arrived since
   * the last tick.
   */
  private Boolean loaded = null;

  private ViewGroup container;
  private AdItemListener listener;

  GoogleBannerAd(Context context, String key, int refreshIntervalSeconds) {
    adView = new AdView(context);
    adView.setAdUnitId(key);
    adView.setAdSize(AdSize.SMART_BANNER);
    adView.setAdListener(new AdListener() {
      @Override public void onAdFailedToLoad(int errorCode) {
        if (listener != null) listener.onFailed(GoogleBannerAd.this);
        loaded = true;
      }

      @Override public void onAdOpened() {
        if (listener != null) listener.onShown(GoogleBannerAd.this);
      }

      @Override public void onAdLoaded() {
        if (listener != null) listener.onLoaded(GoogleBannerAd.this);
        loaded = true;
        lastLoadedTime = System.currentTimeMillis();
      }
    });

    // A "valid" of 30 gives 30000 ms; zero or a negative value gives 120000 ms.
    refreshIntervalMillis = refreshIntervalSeconds > 0 ? refreshIntervalSeconds * 1000 : 120000;
    paused = false;
  }

  private AdRequest buildAdRequest() {
    AdRequest.Builder builder = new AdRequest.Builder();
    // Each id in AdFactory.testDevices is marked as a test device for this request.
    for (String deviceId : AdFactory.testDevices) {
      builder.addTestDevice(deviceId);
    }
    return builder.build();
  }

  private void scheduleRefresh() {
    if (refreshTask == null) {
      refreshTask = new Runnable() {
        @Override public void run() {
          // Reposted first, so the 40-second cycle continues through pauses and skipped ticks.
          handler.postDelayed(this, 40000);
          if (paused) return;

          // The tick is also skipped when adView.isLoading() returns true, and the flag is cleared
          // either way.
          if (loaded || adView.isLoading()) {
            loaded = false;
            return;
          }

          // lastLoadedTime starts at 0, so the first tick loads at once; with 120 s, an ad loaded
          // at t=0 is refreshed on a tick near t=160 s.
          if (isFresh()) return;

          // force refresh
          adView.loadAd(buildAdRequest());
          FlurryAgent.logEvent(adView.getAdUnitId());
        }
      };
    }

    // The no-argument Handler uses the calling thread's Looper, so ticks run on the thread of the
    // first setListener call; any pending post is dropped so only one chain runs.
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
    // An Android view can have only one parent, so it leaves the old container before being added
    // to the new one.
    if (this.container != null) {
      this.container.removeView(adView);
    }

    this.container = container;
    this.container.addView(adView);
  }

  @Override public void setListener(AdItemListener listener) {
    this.listener = listener;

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
    adView.pause();
    paused = true;
  }

  @Override public void resume() {
    adView.resume();
    paused = false;
  }

  public boolean isFresh() {
    return System.currentTimeMillis() - lastLoadedTime <= refreshIntervalMillis;
  }
}
