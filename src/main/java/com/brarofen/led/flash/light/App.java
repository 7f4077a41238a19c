/*
 * Sets up the process when it starts, in this order: Flurry analytics with this class as session
 * listener, a default crash handler, trackers, ads, logging and charge protection. Ad setup
 * configures AdContext before creating the interstitial controller singleton and before
 * AdRecorder.init; the recorder's getters throw if init has not run. When a Flurry session starts,
 * the app logs devices that lack a camera flash. An uncaught exception is reported to Flurry, then
 * the app is relaunched and the process killed.
 */
package com.brarofen.led.flash.light;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import butterknife.ButterKnife;

import com.ads.mediation.AdContext;
import com.ads.mediation.facebook.FacebookAdFactory;
import com.ads.mediation.google.GoogleAdFactory;
import com.ad.parser.AdParser;
import com.ad.parser.PriorityAdParser;
import com.android.common.launch.LaunchTracker;
import com.brarofen.led.flash.light.ad.AdConfig;
import com.brarofen.led.flash.light.ad.AdRecorder;
import com.brarofen.led.flash.light.ad.InterstitialAdController;
import com.brarofen.led.flash.light.analytics.Logger;
import com.brarofen.led.flash.light.charge.protect.ChargeProtectManager;
import com.brarofen.led.flash.light.ui2.FlashLightActivity;
import com.core.flashlight.hardware2.FlashSupport;
import com.core.flashlight.morse.ActivityTracker;
import com.core.flashlight.morse.AnalyticsEvents;
import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryAgentListener;

import java.util.Arrays;

public class App extends Application implements FlurryAgentListener, Thread.UncaughtExceptionHandler {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 监听session创建
        new FlurryAgent.Builder()
                .withLogEnabled(true)
                .withListener(this)
                .build(this, "YOUR_FLURRY_API_KEY");
        // 捕获crash
        Thread.setDefaultUncaughtExceptionHandler(this);
        ButterKnife.setDebug(false);
        ActivityTracker.init(this);
        LaunchTracker.init(this);
        initAds();
        Logger.setEnabled(false);
        ChargeProtectManager.init(this);
    }

    /**
     * 所有广告初始化操作
     */
    private void initAds() {
        // 设置配置源
        AdContext.getInstance().init(this, "adserver.example",
                AdConfig.buildAdConfigJson(), Arrays.asList(new AdParser[]{
                        new PriorityAdParser(),
                        new GoogleAdFactory(),
                        new FacebookAdFactory()}));
        AdContext.getInstance().init(getApplicationContext());
        // Creating the controller here also builds its rate prompt and network interstitial once;
        // later getInstance calls reuse them whatever context they pass.
        InterstitialAdController.getInstance(this).preloadAd();
        // AdRecorder init
        AdRecorder.init();
    }

    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated processes, so on real devices this session
        // end is not reached.
        FlurryAgent.onEndSession(getApplicationContext());
        super.onTerminate();
    }

    @Override
    public void onSessionStarted() {
        // Called per Flurry session, so an unsupported device is reported once for each session
        // rather than once per screen.
        if (!FlashSupport.hasCameraFlash(getApplicationContext())) {
            AnalyticsEvents.logDeviceNotSupported();
        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // Flurry 错误上报
        FlurryAgent.onError(e.toString(), e.getMessage(), e);
        // 重启应用
        Intent intent = new Intent(getApplicationContext(), FlashLightActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Earlier default handlers are not chained; this method reports, relaunches and ends the
        // process, whose main looper has died, so the relaunch runs in a new one.
        startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
