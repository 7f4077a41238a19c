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

public class g extends RelativeLayout implements a_2 {

  private final static f_2 a_4 = f_2.ADS;

  private final DisplayMetrics b;
  private b_2 e;
  private volatile boolean i;
  private d f_3;
  private final f c;
  private final String d;

  private View g_3;
  private k_2 h;

  public g(Context context, final String placementId, f adSize) {
    super(context);

    // f.b is rejected here; InterstitialAd requests with that same size.
    if (adSize == null || adSize == f.b) {
      throw new IllegalArgumentException("adSize");
    }

    b = getContext().getResources().getDisplayMetrics();

    this.c = adSize;
    this.d = placementId;

    final h_2 adSizeInfo = v.a(this.c);

    this.e =
        new b_2(context, placementId, adSizeInfo, com.facebook.ads.internal.k.a.BANNER, adSize,
            a_4, 1, false);
    this.e.a(new c_2() {

      @Override public void a() {
        if (g.this.f_3 != null) {
          g.this.f_3.b(g.this);
        }
      }

      @Override public void a(View view) {
        if (view == null) {
          throw new IllegalStateException("Cannot present null view");
        }

        // Each presented view replaces any previous child.
        g.this.g_3 = view;
        g.this.removeAllViews();
        g.this.addView(g.this.g_3);

        if (g.this.g_3 instanceof com.facebook.ads.internal.view.b_2) {
          v.a(g.this.b, g.this.g_3,
              g.this.c);
        }
        // The listener is told only after the view is attached and sized.
        if (g.this.f_3 != null) {
          g.this.f_3.a(g.this);
        }

        if (l_2.b(getContext())) {
          g.this.h = new k_2();
          g.this.h.a(placementId);
          g.this.h.b(getContext().getPackageName());
          if (g.this.e.a() != null) {
            g.this.h.a(g.this.e.a().a());
          }
          if (g.this.g_3 instanceof com.facebook.ads.internal.view.b_2) {
            g.this.h.a(
                ((com.facebook.ads.internal.view.b_2) g.this.g_3).getViewabilityChecker());
          }

          // The bounds are set at click time because the view's size is only known after layout.
          // Each long click flips h's state.
          g.this.g_3.setOnLongClickListener(new View.OnLongClickListener() {
            @Override public boolean onLongClick(View v) {
              g.this.h.setBounds(0, 0, g.this.g_3.getWidth(), g.this.g_3.getHeight());
              g.this.h.a(!g.this.h.a());
              return true;
            }
          });
          g.this.g_3.getOverlay().add(g.this.h);
        }
      }

      // This does nothing once b() has cleared e.
      @Override public void a(a adapter) {
        if (g.this.e != null) {
          g.this.e.b();
        }
      }

      @Override public void a(d_2 error) {
        if (g.this.f_3 != null) {
          g.this.f_3.a(g.this, error.b());
        }
      }

      @Override public void b() {
        if (g.this.f_3 != null) {
          g.this.f_3.c(g.this);
        }
      }
    });
  }

  /**
   * Only the first call goes to e.a(bids); every later call goes to e.b(bids).
   */
  private void a(String bids) {

    if (!this.i && this.e != null) {
      this.e
          .a(bids);
      this.i = true;
    } else if (this.e != null) {
      this.e.b(bids);
    }
  }

  /**
   * Loads a banner ad.
   */
  public void a() {
    this.a(null);
  }

  /**
   * After this, e is null, so later visibility changes are ignored.
   */
  public void b() {
    if (this.e != null) {
      this.e.a(true);
      this.e = null;
    }

    // The overlay must be removed before g_3 is cleared, because removal goes through g_3.
    if (h != null && l_2.b(getContext())) {
      h.b();
      g_3.getOverlay().remove(h);
      h = null;
    }

    removeAllViews();
    this.g_3 = null;
  }

  @Override public String getPlacementId() {
    return this.d;
  }

  @Override
  protected void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    if (this.g_3 != null) {
      // This reapplies sizing with the stored metrics after a configuration change, such as
      // rotation.
      v.a(this.b, g_3, c);
    }
  }

  @Override
  protected void onWindowVisibilityChanged(int visibility) {

    super.onWindowVisibilityChanged(visibility);

    if (this.e == null) {
      return;
    }

    // INVISIBLE is not forwarded; only VISIBLE and GONE reach e.
    if (visibility == VISIBLE) {
      this.e.e();
    } else if (visibility == GONE) {
      this.e.d();
    }
  }

  public void setAdListener(d adListener) {
    this.f_3 = adListener;
  }
}
