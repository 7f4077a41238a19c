// Stand-in for the Facebook Audience Network ad error.
package com.facebook.ads;

public class AdError {

  /** Showing an interstitial that has not loaded. */
  public static final AdError INTERNAL_ERROR = new AdError();

  /**
   * Carries no error code or message, unlike the library's AdError.
   */
  private AdError() {
  }
}
