// Stand-in for the Facebook Audience Network ad size.
package com.facebook.ads;

public class f {

  /** Full screen (interstitial). */
  public static final f b = new f(-1, -1);
  /** Full width, 50 dp high. */
  public static final f c = new f(-1, 50);

  /** In dp; -1 fills the parent. */
  public final int width;
  public final int height;

  private f(int width, int height) {
    this.width = width;
    this.height = height;
  }
}
