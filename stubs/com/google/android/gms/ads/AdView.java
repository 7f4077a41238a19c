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
  private AdListener listener;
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

  public void setAdSize(AdSize size) {
    float density = getResources().getDisplayMetrics().density;
    if (size.width > 0) setMinimumWidth(Math.round(size.width * density));
    setMinimumHeight(Math.round(size.height * density));
  }

  public void setAdListener(AdListener listener) {
    this.listener = listener;
  }

  public boolean isLoading() {
    return loading;
  }

  public void loadAd(AdRequest request) {
    loading = true;
    // Always reports loaded and never a failure, unlike the real view's network request.
    handler.post(() -> {
      loading = false;
      listener.onAdLoaded();
    });
  }

  /**
   * Empty here, unlike the real view, which pauses and resumes ad refresh.
   */
  public void resume() {
  }

  public void pause() {
  }

  /** No callback comes after it. */
  public void destroy() {
    handler.removeCallbacksAndMessages(null);
  }
}
