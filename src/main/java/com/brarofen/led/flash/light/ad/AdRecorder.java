/*
 * Keeps two process-wide flags: one set when a network interstitial is shown and one when a self
 * ad is shown. Classes in this package set them, and they can be read from anywhere. init
 * registers a process lifecycle observer that clears both on every ON_START, so the flags mean
 * shown since the app last came to the foreground. The getters throw until init has run; the
 * setters work either way.
 */
package com.brarofen.led.flash.light.ad;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.arch.lifecycle.ProcessLifecycleOwner;

public class AdRecorder {

    private static boolean interstitialShown = false;
    private static boolean selfAdShown = false;
    private static boolean initialized = false;

    public static boolean isInterstitialShown() {
        checkInitialized();
        return interstitialShown;
    }

    private static synchronized void checkInitialized() {
        if (!initialized) {
            throw new RuntimeException("AdRecorder#init first");
        }
    }

    static void setInterstitialShown(boolean interstitialShown) {
        AdRecorder.interstitialShown = interstitialShown;
    }

    public static boolean isSelfAdShown() {
        checkInitialized();
        return selfAdShown;
    }

    static void setSelfAdShown(boolean selfAdShown) {
        AdRecorder.selfAdShown = selfAdShown;
    }

    public synchronized static void init() {
        // Repeated calls return here, so only one observer is ever registered.
        if (initialized) {
            return;
        }
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new AutoReSetter());
        initialized = true;
    }

    private static class AutoReSetter implements LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        private void onStart() {
            setInterstitialShown(false);
            setSelfAdShown(false);
        }
    }
}
