/*
 * The common contract for single interstitials and for the chain that tries them in order.
 */
package com.ads.mediation.interstitial;

public interface InterstitialAd {

  void setListener(InterstitialAdListener listener);

  boolean show();

  boolean isReady();
}
