package com.ads.mediation.facebook;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

import com.ad.view.AdItem;
import com.ad.view.AdItemListener;
import com.facebook.ads.a_2;
import com.facebook.ads.d;
import com.facebook.ads.f;
import com.facebook.ads.g;
import com.flurry.android.FlurryAgent;

/**
 * Banner whose refresh loop starts on the first setListener call and re-checks every 40 seconds.
 */
public class FacebookBannerAd implements AdItem {

  private final g adView;

  private Handler handler;
  private Runnable refreshTask;
  private long refreshIntervalMillis;
  private long lastLoadedTime;
  private boolean paused;
  /**
   * null means the refresh loop has not started yet; true means a load or failure callback came
   * since the last tick.
   */
  private Boolean loaded = null;

  private ViewGroup container;
  private AdItemListener listener;

  FacebookBannerAd(Context context, String key, int refreshIntervalSeconds) {
    adView = new g(
        context, key, f.c);
    adView.setAdListener(new d() {
      @Override public void a(a_2 ad) {
        if (listener != null) listener.onLoaded(FacebookBannerAd.this);
        loaded = true;
        lastLoadedTime = System.currentTimeMillis();
      }

      @Override public void a(a_2 ad, com.facebook.ads.c error) {
        if (listener != null) listener.onFailed(FacebookBannerAd.this);
        // A failure also sets the flag, so the next tick skips one reload just as after a success.
        loaded = true;
      }

      @Override public void b(a_2 ad) {
        if (listener != null) listener.onShown(FacebookBannerAd.this);
      }

      @Override public void c(a_2 ad) {
      }
    });

    // Seconds to milliseconds, e.g. 30 becomes 30000; 0 or less falls back to 120000 (two
    // minutes).
    refreshIntervalMillis = refreshIntervalSeconds > 0 ? refreshIntervalSeconds * 1000 : 120000;
    paused = false;
  }

  private void scheduleRefresh() {
    if (refreshTask == null) {
      refreshTask = new Runnable() {
        @Override public void run() {
          // The task reposts itself before any early return, so pausing or skipping never stops
          // the 40-second cycle.
          handler.postDelayed(this, 40000);
          if (paused) return;

          // A callback since the last tick is only acknowledged here, and no reload is requested
          // on this tick.
          if (loaded) {
            loaded = false;
            return;
          }

          if (isFresh()) return;

          // force refresh
          adView.a();
          FlurryAgent.logEvent(adView.getPlacementId());
        }
      };
    }

    if (handler == null) {
      handler = new Handler();
    } else {
      // Drops any pending run so the task never has two copies queued.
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

    // Only the first call starts the loop; later calls just swap the listener.
    if (loaded != null) return;

    loaded = false;
    scheduleRefresh();
  }

  @Override public void destroy() {
    detach();
    handler.removeCallbacks(refreshTask);
    adView.b();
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

  /**
   * lastLoadedTime starts at 0, so this stays false until the first successful load.
   */
  public boolean isFresh() {
    return System.currentTimeMillis() - lastLoadedTime <= refreshIntervalMillis;
  }
}
