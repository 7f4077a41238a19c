/*
 * The events an interstitial reports; the chain re-sends them with itself as the source.
 */
package com.ads.mediation.interstitial;

public interface InterstitialAdListener {

  void onAdLoaded(InterstitialAd ad);

  void onAdClicked(InterstitialAd ad, String provider, String placementId);

  void onAdFailed(InterstitialAd ad);

  void onAdClosed(InterstitialAd ad);
}
