/*
 * Banner container that passes a placement and size to a b_2 controller and reacts to its c_2
 * callbacks. When the controller presents a view, that view becomes the only child and is sized
 * for the banner if it is a view.b_2; the listener then hears onAdLoaded. Clicks, errors and
 * impressions are forwarded the same way. Loading goes through loadAdFromBid and window visibility
 * is passed on to the controller. destroy releases the controller and clears the views, after
 * which callbacks and visibility changes have no controller to reach.
 */
package com.facebook.ads;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.internal.adapters.a;
import com.facebook.ads.internal.b_2;
import com.facebook.ads.internal.c_2;
import com.facebook.ads.internal.d_2;
import com.facebook.ads.internal.f_2;
import com.facebook.ads.internal.h_2;
import com.facebook.ads.internal.k_2;
import com.facebook.ads.internal.l.v;
import com.facebook.ads.internal.l_2;

public class AdView extends RelativeLayout implements Ad {

  private final static f_2 requestKind = f_2.ADS;

  /**
   * Captured once in the constructor; later resizes, including those after configuration changes,
   * reuse these metrics rather than fresh ones.
   */
  private final DisplayMetrics displayMetrics;
  private b_2 adController;
  private volatile boolean loadRequested;
  /**
   * Read each time a callback fires, so a listener set after loadAd still hears events that arrive
   * later; null silences them.
   */
  private AdListener adListener;
  private final AdSize adSize;
  private final String placementId;

  private View adView;
  private k_2 debugOverlay;

  public AdView(Context context, final String placementId, AdSize adSize) {
    super(context);

    // AdSize.INTERSTITIAL is rejected here; InterstitialAd requests with that same size.
    if (adSize == null || adSize == AdSize.INTERSTITIAL) {
      throw new IllegalArgumentException("adSize");
    }

    displayMetrics = getContext().getResources().getDisplayMetrics();

    this.adSize = adSize;
    this.placementId = placementId;

    final h_2 adSizeInfo = v.a(this.adSize);

    this.adController =
        new b_2(context, placementId, adSizeInfo, com.facebook.ads.internal.k.a.BANNER, adSize,
            requestKind, 1, false);
    this.adController.a(new c_2() {

      @Override public void a() {
        if (AdView.this.adListener != null) {
          AdView.this.adListener.onAdClicked(AdView.this);
        }
      }

      @Override public void a(View view) {
        // A null view throws rather than leaving the container empty, and the exception goes back
        // to the code that invoked the callback.
        if (view == null) {
          throw new IllegalStateException("Cannot present null view");
        }

        // Each presented view replaces any previous child.
        AdView.this.adView = view;
        AdView.this.removeAllViews();
        AdView.this.addView(AdView.this.adView);

        // Only a view.b_2 gets the banner sizing from v.a; other views keep whatever layout they
        // bring.
        if (AdView.this.adView instanceof com.facebook.ads.internal.view.b_2) {
          v.a(AdView.this.displayMetrics, AdView.this.adView,
              AdView.this.adSize);
        }
        // The listener is told only after the view is attached and sized.
        if (AdView.this.adListener != null) {
          AdView.this.adListener.onAdLoaded(AdView.this);
        }

        // Only when l_2.b reports true for this context is a k_2 overlay built. It is fed the
        // placement id, the package name and, when present, values from the controller and the
        // view's viewability checker, and is then drawn over the ad.
        if (l_2.b(getContext())) {
          AdView.this.debugOverlay = new k_2();
          AdView.this.debugOverlay.a(placementId);
          AdView.this.debugOverlay.b(getContext().getPackageName());
          if (AdView.this.adController.a() != null) {
            AdView.this.debugOverlay.a(AdView.this.adController.a().a());
          }
          if (AdView.this.adView instanceof com.facebook.ads.internal.view.b_2) {
            AdView.this.debugOverlay.a(
                ((com.facebook.ads.internal.view.b_2) AdView.this.adView).getViewabilityChecker());
          }

          // The bounds are set at click time because the view's size is only known after layout.
          // Each long click flips debugOverlay's state.
          AdView.this.adView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override public boolean onLongClick(View v) {
              AdView.this.debugOverlay.setBounds(0, 0, AdView.this.adView.getWidth(), AdView.this.adView.getHeight());
              AdView.this.debugOverlay.a(!AdView.this.debugOverlay.a());
              return true;
            }
          });
          AdView.this.adView.getOverlay().add(AdView.this.debugOverlay);
        }
      }

      // This does nothing once destroy() has cleared adController.
      @Override public void a(a adapter) {
        if (AdView.this.adController != null) {
          AdView.this.adController.b();
        }
      }

      @Override public void a(d_2 error) {
        if (AdView.this.adListener != null) {
          // The listener gets error.b(), not the d_2 itself.
          AdView.this.adListener.onError(AdView.this, error.b());
        }
      }

      @Override public void b() {
        if (AdView.this.adListener != null) {
          AdView.this.adListener.onLoggingImpression(AdView.this);
        }
      }
    });
  }

  /**
   * Only the first call goes to adController.a(bids); every later call goes to
   * adController.b(bids).
   */
  private void loadAdFromBid(String bids) {

    // With adController null after destroy, both branches are skipped and the call does nothing.
    if (!this.loadRequested && this.adController != null) {
      this.adController
          .a(bids);
      this.loadRequested = true;
    } else if (this.adController != null) {
      this.adController.b(bids);
    }
  }

  /**
   * Loads a banner ad.
   */
  public void loadAd() {
    // Passes no bid string: the first call reaches adController.a(null) and any repeat reaches
    // adController.b(null).
    this.loadAdFromBid(null);
  }

  /**
   * After this, adController is null, so later visibility changes are ignored.
   */
  public void destroy() {
    if (this.adController != null) {
      // adController.a(true) runs before the field is cleared. The callbacks and
      // onWindowVisibilityChanged test the field, so clearing it stops any further forwarding.
      this.adController.a(true);
      this.adController = null;
    }

    // The overlay must be removed before adView is cleared, because removal goes through adView.
    if (debugOverlay != null && l_2.b(getContext())) {
      debugOverlay.b();
      adView.getOverlay().remove(debugOverlay);
      debugOverlay = null;
    }

    // Runs even when no ad was shown. A second destroy has no further effect because every earlier
    // step checks or clears its field first.
    removeAllViews();
    this.adView = null;
  }

  @Override public String getPlacementId() {
    return this.placementId;
  }

  @Override
  protected void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    if (this.adView != null) {
      // This reapplies sizing with the stored metrics after a configuration change, such as
      // rotation.
      v.a(this.displayMetrics, adView, adSize);
    }
  }

  @Override
  protected void onWindowVisibilityChanged(int visibility) {

    super.onWindowVisibilityChanged(visibility);

    if (this.adController == null) {
      return;
    }

    // INVISIBLE is not forwarded; only VISIBLE and GONE reach adController.
    if (visibility == VISIBLE) {
      this.adController.e();
    } else if (visibility == GONE) {
      this.adController.d();
    }
  }

  public void setAdListener(AdListener adListener) {
    this.adListener = adListener;
  }
}
