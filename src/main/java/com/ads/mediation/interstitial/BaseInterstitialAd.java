/*
 * Provides the load and retry cycle that the SDK interstitials share. setListener starts the first
 * load. Subclasses call scheduleRetry on failure and resetRetries on success, and isReady restarts
 * the cycle after the retries have run out.
 */
package com.ads.mediation.interstitial;

import android.os.Handler;

public abstract class BaseInterstitialAd implements InterstitialAd {

  protected InterstitialAdListener listener;

  protected int maxRetries = 3;
  protected int retryCount = 0;
  protected boolean gaveUp;

  protected abstract void load();

  private void reset() {
    gaveUp = false;
    retryCount = 0;
  }

  @Override public final void setListener(InterstitialAdListener listener) {
    this.listener = listener;

    reset();
    load();
  }

  protected abstract boolean isLoaded();

  @Override public final boolean isReady() {
    if (isLoaded()) return true;

    if (gaveUp) {
      // retry
      reset();
      load();
    }
    return false;
  }

  /**
   * When every load fails, the first load and three retries run 30 s apart; the fourth failure's
   * runnable finds retryCount at 3 and sets gaveUp, after which only isReady starts a new load.
   */
  protected void scheduleRetry() {
    new Handler().postDelayed(new Runnable() {
      @Override public void run() {
        if (gaveUp) return;

        if (retryCount < maxRetries) {
          retryCount++;
          load();
        } else {
          retryCount = 0;
          gaveUp = true;
        }
      }
    }, 30000);
  }

  protected void resetRetries() {
    gaveUp = false;
    retryCount = 0;
  }
}
