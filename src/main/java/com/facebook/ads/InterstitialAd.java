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

public class InterstitialAd implements a_2 {

  private final static f_2 a_4 = f_2.ADS;

  private final Context b;
  private b_2 d;
  private boolean e;
  private j g;
  private boolean f_3;
  private final String c_3;

  public InterstitialAd(Context context, String placementId) {
    this.b = context;
    this.c_3 = placementId;
  }

  private void a(
      EnumSet<h> requestedAdType, String bids) {
    // The loaded flag is cleared first, so b() returns false while a new request runs.
    e = false;
    if (this.f_3) {
      String errorMessageInDisplayedState =
          "InterstitialAd cannot be loaded while being displayed. Make sure your adapter calls adapterListener.onInterstitialDismissed().";
      throw new IllegalStateException(errorMessageInDisplayedState);
    }
    // A previous request object is released before it is replaced.
    if (this.d != null) {
      this.d.c();
      this.d = null;
    }

    f adSize = f.b;
    final h_2 adSizeInfo = v.a(f.b);

    d =
        new b_2(b, c_3, adSizeInfo, a.INTERSTITIAL, adSize, a_4,
            1, true, requestedAdType);

    d.a(new c_2() {
      @Override public void a(final View view) {
        // ignore
      }

      @Override public void a(final com.facebook.ads.internal.adapters.a adapter) {
        // The ad counts as loaded only from this point, so c() can show it.
        InterstitialAd.this.e = true;
        if (InterstitialAd.this.g != null) {
          InterstitialAd.this.g.a(InterstitialAd.this);
        }
      }

      @Override public void a(final d_2 error) {
        if (InterstitialAd.this.g != null) {
          InterstitialAd.this.g.a(InterstitialAd.this, error.b());
        }
      }

      @Override public void b() {
        if (InterstitialAd.this.g != null) {
          InterstitialAd.this.g.c(InterstitialAd.this);
        }
      }

      @Override public void c() {
        if (InterstitialAd.this.g != null) {
          InterstitialAd.this.g.d(InterstitialAd.this);
        }
      }

      @Override public void d() {
        // On this callback the displayed flag is cleared and the request object is released, so a
        // new load is needed before the next show.
        InterstitialAd.this.f_3 = false;
        if (InterstitialAd.this.d != null) {
          InterstitialAd.this.d.c();
          InterstitialAd.this.d = null;
        }
        if (InterstitialAd.this.g != null) {
          InterstitialAd.this.g.e(InterstitialAd.this);
        }
      }

      @Override public void a() {
        if (InterstitialAd.this.g != null) {
          InterstitialAd.this.g.b(InterstitialAd.this);
        }
      }
    });

    // The request is issued only after the listener is attached, so no callback is missed.
    d.a(bids);
  }

  /**
   * Sets the ad listener.
   */
  public void a(j listener) {
    this.g = listener;
  }

  /**
   * Issues a request for a full screen ad.
   */
  public void a() {
    a(EnumSet.of(h.NONE));
  }

  /**
   * Issues a request for a full screen ad.
   */
  public void a(EnumSet<h> requestedAdType) {
    a(requestedAdType, null);
  }

  public boolean b() {
    return e;
  }

  /**
   * If nothing is loaded, the listener gets c.e and false is returned. On success, the loaded flag
   * is cleared, so one load allows one show.
   */
  public boolean c() {
    if (!e) {
      if (g != null) {
        g.a(InterstitialAd.this, c.e);
      }
      return false;
    }

    this.d.b();
    this.f_3 = true;
    this.e = false;
    return true;
  }

  @Override public String getPlacementId() {
    return this.c_3;
  }
}
