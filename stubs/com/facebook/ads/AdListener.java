// Stand-in for the Facebook Audience Network banner listener.
package com.facebook.ads;

public interface AdListener {

  /** The ad loaded. */
  void onAdLoaded(Ad ad);

  void onError(Ad ad, AdError error);

  /** The ad was clicked. */
  void onAdClicked(Ad ad);

  /** The ad's impression was logged. */
  void onLoggingImpression(Ad ad);
}
