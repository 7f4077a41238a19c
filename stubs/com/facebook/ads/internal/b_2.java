// Stand-in for the Facebook Audience Network internal ad request: no network; a load answers on the
// main looper as loaded; a shown banner presents a blank placeholder view, a shown interstitial
// reports through a(), then closed.
package com.facebook.ads.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.facebook.ads.AdSize;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.internal.adapters.a;

import java.util.EnumSet;

public class b_2 {

  private final Handler handler = new Handler(Looper.getMainLooper());
  private final Context context;
  private final com.facebook.ads.internal.k.a type;
  private c_2 listener;
  private a adapter;

  public b_2(Context context, String placementId, h_2 sizeInfo,
      com.facebook.ads.internal.k.a type, AdSize size, f_2 kind, int count, boolean flag) {
    this.context = context;
    this.type = type;
  }

  public b_2(Context context, String placementId, h_2 sizeInfo,
      com.facebook.ads.internal.k.a type, AdSize size, f_2 kind, int count, boolean flag,
      EnumSet<CacheFlag> contentTypes) {
    this(context, placementId, sizeInfo, type, size, kind, count, flag);
  }

  public void a(c_2 listener) {
    this.listener = listener;
  }

  /** Loads an ad. */
  public void a(String bids) {
    handler.post(() -> {
      adapter = new a(type);
      listener.a(adapter);
    });
  }

  /** Loads the next ad. */
  public void b(String bids) {
    a(bids);
  }

  /** The loaded ad, or null. */
  public a a() {
    return adapter;
  }

  /** Shows the loaded ad. */
  public void b() {
    handler.post(() -> {
      if (type == com.facebook.ads.internal.k.a.BANNER) {
        listener.a(new com.facebook.ads.internal.view.b_2(context));
        return;
      }
      listener.a();
      listener.d();
    });
  }

  /** Releases the request: no callback comes after it. */
  public void c() {
    handler.removeCallbacksAndMessages(null);
  }

  /** Destroys the request: no callback comes after it. */
  public void a(boolean destroyViews) {
    handler.removeCallbacksAndMessages(null);
  }

  /** The view went away. */
  public void d() {
  }

  /** The view came back. */
  public void e() {
  }
}
