/*
 * Combines several interstitials into one, in priority order. setListener hands every child the
 * same forwarding listener, so each child starts loading. show tries the children in list order
 * until one shows and then calls isReady on the rest. isReady asks every child. With an empty list
 * both methods return false.
 */
package com.ads.mediation.interstitial;

import java.util.ArrayList;
import java.util.List;

public class InterstitialAdChain implements InterstitialAd {

  private final List<InterstitialAd> interstitials;
  private InterstitialAdListener listener;

  /**
   * Re-sends each child event with the chain as its source, so the outer listener cannot tell
   * which child fired it.
   */
  private final InterstitialAdListener childListener = new InterstitialAdListener() {
    @Override public void onAdLoaded(InterstitialAd ad) {
      if (listener != null) listener.onAdLoaded(InterstitialAdChain.this);
    }

    @Override public void onAdClicked(InterstitialAd ad, String provider, String placementId) {
      if (listener != null) listener.onAdClicked(InterstitialAdChain.this, provider, placementId);
    }

    @Override public void onAdFailed(InterstitialAd ad) {
      if (listener != null) listener.onAdFailed(InterstitialAdChain.this);
    }

    @Override public void onAdClosed(InterstitialAd ad) {
      if (listener != null) listener.onAdClosed(InterstitialAdChain.this);
    }
  };

  public InterstitialAdChain(List<InterstitialAd> interstitials) {
    this.interstitials = new ArrayList<>(interstitials);
  }

  @Override public void setListener(InterstitialAdListener listener) {
    this.listener = listener;
    for (InterstitialAd interstitial : interstitials) {
      interstitial.setListener(childListener);
    }
  }

  @Override public boolean show() {
    boolean shown = false;
    for (int i = 0; i < interstitials.size(); i++) {
      InterstitialAd interstitial = interstitials.get(i);
      // Children are tried in list order, and the first one whose show returns true wins.
      if (!shown) {
        if (interstitial.show()) shown = true;
      } else {
        interstitial.isReady(); // lets the remaining ads retry loading
      }
    }
    return shown;
  }

  @Override public boolean isReady() {
    boolean ready = false;
    // Every child is asked rather than stopping at the first ready one, because isReady can
    // restart loading in a child that gave up.
    for (InterstitialAd interstitial : interstitials) {
      if (interstitial.isReady()) ready = true;
    }
    return ready;
  }
}
