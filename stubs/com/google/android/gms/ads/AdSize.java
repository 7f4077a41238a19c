// Stand-in for the Google Mobile Ads banner size.
package com.google.android.gms.ads;

public class AdSize {

  /** Full width, 50 dp high. */
  public static final AdSize SMART_BANNER = new AdSize(-1, 50);

  /** In dp; -1 fills the parent. */
  final int width;
  final int height;

  private AdSize(int width, int height) {
    this.width = width;
    this.height = height;
  }
}
