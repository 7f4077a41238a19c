// Stand-in for the Google Mobile Ads interstitial: no network; a load answers on the main looper as
// loaded, and a shown ad reports closed (nothing is clicked, so it never reports opened).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class f {

  private final Handler handler = new Handler(Looper.getMainLooper());
  private String adUnitId;
  private a listener;
  private boolean loaded;

  public f(Context context) {
  }

  public void a(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public String a() {
    return adUnitId;
  }

  public void a(a listener) {
    this.listener = listener;
  }

  public void a(c request) {
    handler.post(() -> {
      loaded = true;
      listener.d();
    });
  }

  /** Whether an ad is loaded and not shown yet. */
  public boolean b() {
    return loaded;
  }

  /** Shows the loaded ad; one load allows one show. */
  public void c() {
    loaded = false;
    handler.post(() -> listener.a());
  }
}
