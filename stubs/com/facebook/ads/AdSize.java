// Stand-in for the Facebook Audience Network ad size.
package com.facebook.ads;

/**
 * Only two sizes, while the library's AdSize also has BANNER_HEIGHT_90 and RECTANGLE_HEIGHT_250.
 */
public class AdSize {

  /** Full screen (interstitial). */
  public static final AdSize INTERSTITIAL = new AdSize(-1, -1);
  /** Full width, 50 dp high. */
  public static final AdSize BANNER_HEIGHT_50 = new AdSize(-1, 50);

  /** In dp; -1 fills the parent. */
  public final int width;
  public final int height;

  private AdSize(int width, int height) {
    this.width = width;
    this.height = height;
  }
}
