// Stand-in for the Google Mobile Ads listener of banners, interstitials and the native ad loader.
package com.google.android.gms.ads;

public abstract class AdListener {

  public void onAdClosed() {
  }

  public void onAdLeftApplication() {
  }

  public void onAdOpened() {
  }

  public void onAdLoaded() {
  }

  public void onAdClicked() {
  }

  public void onAdImpression() {
  }

  public void onAdFailedToLoad(int errorCode) {
  }
}
