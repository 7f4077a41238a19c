// Stand-in for the Google Mobile Ads native content ad: empty text and one placeholder image.
package com.google.android.gms.ads.formats;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import java.util.Collections;
import java.util.List;

public class NativeContentAd {

  public List<Image> getImages() {
    return Collections.singletonList(new Image());
  }

  public CharSequence getHeadline() {
    return "";
  }

  public CharSequence getBody() {
    return "";
  }

  public void destroy() {
  }

  public static class Image {

    public Drawable getDrawable() {
      return new ColorDrawable(Color.LTGRAY);
    }
  }

  public interface OnContentAdLoadedListener {
    void onContentAdLoaded(NativeContentAd ad);
  }
}
