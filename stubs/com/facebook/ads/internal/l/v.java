// Stand-in for the Facebook Audience Network internal view sizing helpers.
package com.facebook.ads.internal.l;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.AdSize;
import com.facebook.ads.internal.h_2;

public class v {

  public static h_2 a(AdSize size) {
    return new h_2();
  }

  /** Sizes an attached view to the ad size. */
  public static void a(DisplayMetrics metrics, View view, AdSize size) {
    ViewGroup.LayoutParams params = view.getLayoutParams();
    params.width = size.width > 0 ? Math.round(size.width * metrics.density) : size.width;
    params.height = size.height > 0 ? Math.round(size.height * metrics.density) : size.height;
    view.setLayoutParams(params);
  }
}
