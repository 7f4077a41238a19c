// Stand-in for the Google Mobile Ads native content ad view: a plain FrameLayout; it tracks no
// clicks or impressions, so the asset views and the ad it is handed change nothing.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeContentAdView extends FrameLayout {

  public NativeContentAdView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setImageView(View view) {
  }

  public void setHeadlineView(View view) {
  }

  public void setBodyView(View view) {
  }

  public void setNativeAd(NativeContentAd ad) {
  }
}
