// Stand-in for the Facebook Audience Network interstitial listener.
package com.facebook.ads;

public interface j extends d {

  /** The ad was clicked. */
  void d(a_2 ad);

  /** The ad was closed. */
  void e(a_2 ad);
}
