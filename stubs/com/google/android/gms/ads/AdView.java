// Stand-in for the Google Mobile Ads banner view: a blank placeholder of the banner's size; no
// network, a load answers on the main looper as loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

  private final Handler handler = new Handler(Looper.getMainLooper());
  private String adUnitId;
  private a listener;
  private boolean loading;

  public AdView(Context context) {
    super(context);
  }

  public void setAdUnitId(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public String getAdUnitId() {
    return adUnitId;
  }

  public void setAdSize(d size) {
    float density = getResources().getDisplayMetrics().density;
    if (size.width > 0) setMinimumWidth(Math.round(size.width * density));
    setMinimumHeight(Math.round(size.height * density));
  }

  public void setAdListener(a listener) {
    this.listener = listener;
  }

  /** Whether a load is under way. */
  public boolean a() {
    return loading;
  }

  public void a(c request) {
    loading = true;
    handler.post(() -> {
      loading = false;
      listener.d();
    });
  }

  /** Resume. */
  public void b() {
  }

  /** Pause. */
  public void c() {
  }

  /** Destroy: no callback comes after it. */
  public void d() {
    handler.removeCallbacksAndMessages(null);
  }
}
