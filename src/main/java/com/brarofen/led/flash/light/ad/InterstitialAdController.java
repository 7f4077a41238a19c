/*
 * Decides whether an interstitial is shown when a screen asks, and which kind. Nothing shows while
 * the rate prompt reports rated, or within 90 seconds of the last network ad. Otherwise a ready
 * network ad is tried first when LocaleRegion.isListedCountry is false, then a ready self ad. A
 * network show restarts the cooldown and sets AdRecorder's interstitial flag, while a self ad sets
 * its self-ad flag; the result tells the caller which kind, if any, was started. One instance per
 * process holds the rate prompt, the network ad and the last network show time.
 */
package com.brarofen.led.flash.light.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import com.ads.mediation.AdFactory;
import com.ads.mediation.interstitial.InterstitialAd;
import com.android.common.rate.AdBlockRatePrompt;
import com.android.common.rate.RatePrompt;
import com.brarofen.led.flash.light.rate.RateFactory;
import com.brarofen.led.flash.light.widget.ProgressDialogFragment;
import com.core.flashlight.morse.LocaleRegion;

import java.util.Random;

/**
 * 插屏广告弹窗管理
 */
public class InterstitialAdController {

    /**
     * volatile, so the double-checked creation in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile InterstitialAdController instance;

    /**
     * Only used for the random part of the 500 to 999 ms delay before a waited ad.
     */
    private static final Random random = new Random(System.currentTimeMillis());

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final RatePrompt ratePrompt;
    private final InterstitialAd networkAd;

    /**
     * Zero at start, so the first cooldown check passes: any current time minus 0 is far above
     * 90000.
     */
    private long lastShownTime = 0;

    private InterstitialAdController(RatePrompt ratePrompt, InterstitialAd networkAd) {
        this.ratePrompt = ratePrompt;
        this.networkAd = networkAd;
    }

    public static InterstitialAdController getInstance(Context context) {
        if (instance == null) {
            synchronized (InterstitialAdController.class) {
                if (instance == null) {
                    // The context is used only on this first call; later calls return the existing
                    // instance whatever context they pass.
                    AdBlockRatePrompt ratePrompt = RateFactory.createStrategy(context);
                    InterstitialAd networkAd = AdFactory.createInterstitial("interstitial");
                    instance = new InterstitialAdController(ratePrompt, networkAd);
                }
            }
        }
        return instance;
    }

    public void preloadAd() {
        // Called from App at startup; it only sets the network ad's listener to null.
        this.networkAd.setListener(null);
    }

    /**
     * NONE means nothing was started, LOCAL a self ad and OTHER a network ad.
     */
    public enum ShowResult {NONE, LOCAL, OTHER}

    /**
     * 插屏展示逻辑
     */
    public ShowResult showInterstitial(AppCompatActivity activity) {
        // Shows at once, without the progress dialog and delay.
        return showInterstitialAd(activity, false);
    }

    public ShowResult showInterstitialAd(AppCompatActivity activity, boolean forceWaiting) {
        // 已打分或仍在冷却时间内则不展示
        if (!canShowInterstitial()) {
            return ShowResult.NONE;
        }

        // 优先展示网络广告
        if (!LocaleRegion.isListedCountry() && showNetworkAd(activity, forceWaiting)) {
            // Only network shows restart the cooldown. Self ads leave lastShownTime unchanged, so
            // they can follow one another without the 90-second gap.
            lastShownTime = System.currentTimeMillis();
            AdRecorder.setInterstitialShown(true);
            return ShowResult.OTHER;
        }

        // 展示没有网络广告的话展示本地广告兜底
        boolean selfAdShown = showLocalAd(activity, forceWaiting);
        if (selfAdShown) {
            AdRecorder.setSelfAdShown(true);
        }
        return selfAdShown ? ShowResult.LOCAL : ShowResult.NONE;
    }

    private boolean canShowInterstitial() {
        // For an AdBlockRatePrompt, rated is the stored flag set after a successful store visit;
        // once it is set, every later call returns NONE.
        return !ratePrompt.isRated() && isCooldownOver();
    }

    private boolean showNetworkAd(AppCompatActivity activity, boolean forceWaiting) {
        if (!networkAd.isReady()) {
            return false;
        }

        if (forceWaiting) {
            // 先显示一个dialog，延迟后再展示广告
            ProgressDialogFragment progressDialog = new ProgressDialogFragment();
            progressDialog.show(activity.getSupportFragmentManager(), "dialog");

            // With forceWaiting a progress dialog goes first and the ad follows after 500 to 999
            // ms. True is returned at once, before the ad appears; nothing shows once the screen
            // has gone.
            handler.postDelayed(() -> {
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                progressDialog.dismissAllowingStateLoss();
                networkAd.show();
            }, 500 + random.nextInt(500));
        } else {
            networkAd.show();
        }
        return true;
    }

    private boolean showLocalAd(AppCompatActivity activity, boolean forceWaiting) {
        // Returns early once the SDK is set up, so only the first call does the setup.
        SelfAdManager.initAdSdk(activity.getApplicationContext());
        if (!SelfAdManager.isSelfAdReady()) {
            return false;
        }

        if (forceWaiting) {
            // 先显示一个dialog，延迟后再展示广告
            ProgressDialogFragment progressDialog = new ProgressDialogFragment();
            progressDialog.show(activity.getSupportFragmentManager(), "dialog");

            // Same delayed display as the network path, but showSelfAd checks readiness again when
            // the delay ends and may show nothing, even though true was already returned.
            handler.postDelayed(() -> {
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                progressDialog.dismissAllowingStateLoss();
                SelfAdManager.showSelfAd(activity, null);
            }, 500 + random.nextInt(500));
        } else {
            SelfAdManager.showSelfAd(activity, null);
        }
        return true;
    }

    private boolean isCooldownOver() {
        // Strictly greater: a network ad shown at time T allows the next one from T + 90001 ms
        // onward.
        return System.currentTimeMillis() - lastShownTime > 90000;
    }

}
