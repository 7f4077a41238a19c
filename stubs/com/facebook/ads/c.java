// Stand-in for the Facebook Audience Network ad error.
package com.facebook.ads;

public class c {

  /** Showing an interstitial that has not loaded. */
  public static final c e = new c();

  private c() {
  }
}
