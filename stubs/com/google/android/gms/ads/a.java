// Stand-in for the Google Mobile Ads listener of banners and interstitials (one-letter names).
package com.google.android.gms.ads;

public abstract class a {

  /** The ad was closed. */
  public void a() {
  }

  /** The load failed with the given code. */
  public void a(int errorCode) {
  }

  /** The ad was clicked and opened over the app. */
  public void c() {
  }

  /** The ad loaded. */
  public void d() {
  }
}
