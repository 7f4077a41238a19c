// Stand-in for the Facebook Audience Network debug overlay: a drawable that draws nothing (l_2 keeps
// it off).
package com.facebook.ads.internal;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class k_2 extends Drawable {

  private boolean shown;

  public void a(String placementId) {
  }

  public void b(String packageName) {
  }

  public void a(com.facebook.ads.internal.k.a placementType) {
  }

  public void a(Object viewabilityChecker) {
  }

  public void a(boolean shown) {
    this.shown = shown;
  }

  public boolean a() {
    return shown;
  }

  /** Stop. */
  public void b() {
  }

  @Override public void draw(Canvas canvas) {
  }

  @Override public void setAlpha(int alpha) {
  }

  @Override public void setColorFilter(ColorFilter colorFilter) {
  }

  @Override public int getOpacity() {
    return PixelFormat.TRANSPARENT;
  }
}
