/*
 * Loads and shows one full-screen ad for a placement. Each load drops any earlier b_2 controller,
 * builds a new one with interstitial size, and attaches a c_2 callback. That callback sets the
 * loaded flag and forwards load, error, impression, display, click and dismiss events to the
 * InterstitialAdListener. show() requires the loaded flag, calls b() on the controller and marks
 * the ad as displaying. The dismiss callback clears that mark and drops the controller, which lets
 * the next load run.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import com.facebook.ads.internal.b_2;
import com.facebook.ads.internal.c_2;
import com.facebook.ads.internal.d_2;
import com.facebook.ads.internal.f_2;
import com.facebook.ads.internal.h_2;
import com.facebook.ads.internal.k.a;
import com.facebook.ads.internal.l.v;

import java.util.EnumSet;

public class InterstitialAd implements Ad {

  /**
   * One shared value, passed to every controller that any instance builds.
   */
  private final static f_2 requestKind = f_2.ADS;

  private final Context context;
  /**
   * Null before the first load and after dismissal, and replaced on each load.
   */
  private b_2 adController;
  private boolean loaded;
  private InterstitialAdListener adListener;
  /**
   * True from a successful show() until the dismiss callback runs, and loads are refused while it
   * is true.
   */
  private boolean displaying;
  private final String placementId;

  public InterstitialAd(Context context, String placementId) {
    this.context = context;
    this.placementId = placementId;
  }

  private void loadAdFromBid(
      EnumSet<CacheFlag> requestedAdType, String bids) {
    // The loaded flag is cleared first, so isAdLoaded() returns false while a new request runs.
    loaded = false;
    // Because loaded was cleared above, a rejected load still leaves isAdLoaded() false.
    if (this.displaying) {
      String errorMessageInDisplayedState =
          "InterstitialAd cannot be loaded while being displayed. Make sure your adapter calls adapterListener.onInterstitialDismissed().";
      throw new IllegalStateException(errorMessageInDisplayedState);
    }
    // The old controller gets c() and is dropped before a new one is built, so only one controller
    // is held at a time.
    if (this.adController != null) {
      this.adController.c();
      this.adController = null;
    }

    AdSize adSize = AdSize.INTERSTITIAL;
    final h_2 adSizeInfo = v.a(AdSize.INTERSTITIAL);

    adController =
        new b_2(context, placementId, adSizeInfo, a.INTERSTITIAL, adSize, requestKind,
            1, true, requestedAdType);

    // Every forwarding method checks adListener for null, so events that arrive before
    // setAdListener are dropped.
    adController.a(new c_2() {
      @Override public void a(final View view) {
        // ignore
      }

      @Override public void a(final com.facebook.ads.internal.adapters.a adapter) {
        // The ad counts as loaded only from this point, so show() can show it.
        InterstitialAd.this.loaded = true;
        if (InterstitialAd.this.adListener != null) {
          InterstitialAd.this.adListener.onAdLoaded(InterstitialAd.this);
        }
      }

      // loaded stays false after an error, so a following show() reports INTERNAL_ERROR.
      @Override public void a(final d_2 error) {
        if (InterstitialAd.this.adListener != null) {
          InterstitialAd.this.adListener.onError(InterstitialAd.this, error.b());
        }
      }

      @Override public void b() {
        if (InterstitialAd.this.adListener != null) {
          InterstitialAd.this.adListener.onLoggingImpression(InterstitialAd.this);
        }
      }

      @Override public void c() {
        if (InterstitialAd.this.adListener != null) {
          InterstitialAd.this.adListener.onInterstitialDisplayed(InterstitialAd.this);
        }
      }

      // After dismissal both displaying and adController are cleared, so loadAd can run again
      // without throwing.
      @Override public void d() {
        InterstitialAd.this.displaying = false;
        if (InterstitialAd.this.adController != null) {
          InterstitialAd.this.adController.c();
          InterstitialAd.this.adController = null;
        }
        if (InterstitialAd.this.adListener != null) {
          InterstitialAd.this.adListener.onInterstitialDismissed(InterstitialAd.this);
        }
      }

      @Override public void a() {
        if (InterstitialAd.this.adListener != null) {
          InterstitialAd.this.adListener.onAdClicked(InterstitialAd.this);
        }
      }
    });

    // Both public loadAd overloads pass null here.
    adController.a(bids);
  }

  /**
   * Sets the ad listener.
   */
  public void setAdListener(InterstitialAdListener listener) {
    this.adListener = listener;
  }

  /**
   * Issues a request for a full screen ad.
   */
  public void loadAd() {
    loadAd(EnumSet.of(CacheFlag.NONE));
  }

  /**
   * Issues a request for a full screen ad.
   */
  public void loadAd(EnumSet<CacheFlag> requestedAdType) {
    loadAdFromBid(requestedAdType, null);
  }

  /**
   * True only between the load callback and the next show() or load.
   */
  public boolean isAdLoaded() {
    return loaded;
  }

  /**
   * If nothing is loaded, the listener gets AdError.INTERNAL_ERROR and false is returned.
   * On success, the loaded flag is cleared, so one load allows one show.
   */
  public boolean show() {
    if (!loaded) {
      if (adListener != null) {
        adListener.onError(InterstitialAd.this, AdError.INTERNAL_ERROR);
      }
      return false;
    }

    this.adController.b();
    this.displaying = true;
    this.loaded = false;
    return true;
  }

  @Override public String getPlacementId() {
    return this.placementId;
  }
}
