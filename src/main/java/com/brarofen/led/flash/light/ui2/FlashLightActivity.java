/*
 * Main flashlight screen: it builds a presenter from the flashlight and the plugin that
 * FlashlightProvider supplies, forwards each button tap to it, and redraws itself when the
 * presenter calls back through the FlashLightView methods. Mode and interval choices change which
 * buttons are selected and which drawables and progress colors show. showRemaining turns the
 * remaining countdown time into a progress value and a seconds readout. Torch start and stop
 * events trigger a rate prompt and an interstitial ad, and a back press may show a self ad before
 * leaving. Callbacks use the fields onCreate fills, so they must not arrive before it has run.
 */
package com.brarofen.led.flash.light.ui2;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import com.android.common.launch.LaunchTracker;
import com.android.common.rate.InviteRateRecorder;
import com.android.common.rate.RatePrompt;
import com.brarofen.led.flash.light.R;
import com.brarofen.led.flash.light.flashlight.FlashlightProvider;
import com.brarofen.led.flash.light.flashlight.WeakDelegateErrorHandler;
import com.brarofen.led.flash.light.ad.AdRecorder;
import com.brarofen.led.flash.light.ad.InterstitialAdController;
import com.brarofen.led.flash.light.ad.SelfAdManager;
import com.brarofen.led.flash.light.ui.FlashSnackbar;
import com.brarofen.led.flash.light.rate.RateFactory;
import com.brarofen.led.flash.light.contract.flashlight.FlashLightContract;
import com.brarofen.led.flash.light.contract.flashlight.FlashLightPresenterFactory;
import com.brarofen.led.flash.light.ui.setting.SettingActivity;
import com.brarofen.led.flash.light.widget.ColorProgressView;
import com.brarofen.led.flash.light.widget.TimeView;
import com.core.flashlight.hardware2.FlashSupport;
import com.core.flashlight.morse.LocaleRegion;
import com.core.flashlight.plugin.countdown.FlashPlugin;

public class FlashLightActivity extends AbstractBannerActivity implements FlashLightContract.FlashLightView {
    @BindView(R.id.fl_banner) FrameLayout flBanner;
    @BindView(R.id.iv_toggle) ImageView ivToggle;
    @BindView(R.id.iv_interval) ImageView ivInterval;
    @BindView(R.id.iv_sos) ImageView ivSos;
    @BindView(R.id.iv_normal) ImageView ivNormal;
    @BindView(R.id.progress_view) ColorProgressView colorProgressView;
    @BindView(R.id.time_view) TimeView timeView;
    @BindView(R.id.iv_color) ImageView ivColor;
    @BindView(R.id.iv_compass) ImageView ivCompass;
    @BindView(R.id.iv_morse) ImageView ivMorse;
    @BindView(R.id.iv_setting) ImageView ivSetting;
    /**
     * Pixel sizes filled in by the view binder from dimension resources, rounded to whole pixels.
     */
    @BindDimen(R.dimen.count_down_popup_menu_width) int widthPopupMenu;
    @BindDimen(R.dimen.count_down_popup_menu_height) int heightPopupMenu;
    @BindDimen(R.dimen.count_down_popup_menu_offset) int offsetPopupMenu;
    @BindDimen(R.dimen.dialog_elevation) int dialogElevation;

    /**
     * Three-color progress scheme used for every mode except SOS; showMode swaps between this
     * array and sosColors.
     */
    private static final int[] modeColors = new int[]{
            Color.parseColor("#4ba0ff"),
            Color.parseColor("#8f6dff"),
            Color.parseColor("#f778ff"),
    };
    /**
     * Two-color progress scheme shown only while the SOS mode is selected.
     */
    private static final int[] sosColors = new int[]{
            Color.parseColor("#e61a31"),
            Color.parseColor("#ff633f"),
    };

    /**
     * Holds the duration live data that showRemaining divides by, so it must be set before the
     * presenter reports any remaining time.
     */
    private FlashPlugin flashPlugin;
    private FlashLightContract.Presenter presenter;
    private InterstitialAdController adManager;
    private RatePrompt rateDialog;
    private WeakDelegateErrorHandler errorHandler;
    private FlashSnackbar flashSnackbar;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Check if the app is running on a device without camera flash hardware
        if (!FlashSupport.hasCameraFlash(this)) {
            // Implicit intent resolved by action string; the flags below clear the current task so
            // the launched screen becomes its root and this activity leaves the back stack. The
            // rest of onCreate still runs after this launch.
            final Intent intent = new Intent("action.NO_FLASHLIGHT_HARDWARE");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            // Zero resources turn off the enter and exit animations for this switch.
            overridePendingTransition(0, 0);
        }

        setContentView(R.layout.activity_flash_light);
        this.adManager = InterstitialAdController.getInstance(this);
        this.rateDialog = RateFactory.createRateManager(this);
        this.flashPlugin = FlashlightProvider.getFlashlightPlugin();
        this.errorHandler = FlashlightProvider.getErrorHandler();
        // getAdContainer returns flBanner, so the snackbar's parent is the banner container and
        // the views must already be bound here.
        flashSnackbar = new FlashSnackbar(this, getAdContainer());

        // The presenter is created and attached last. Any view callback it makes on attach then
        // finds flashPlugin, adManager and rateDialog already assigned, and showRemaining reads
        // flashPlugin.
        presenter = FlashLightPresenterFactory.create(
                FlashlightProvider.getFlashlight(this),
                flashPlugin
        );
        presenter.attach(this);
    }

    @Override protected void onStart() {
        // Each time the activity starts, the handler from FlashlightProvider is pointed at this
        // screen's snackbar, before the superclass start logic runs.
        errorHandler.setDelegate(flashSnackbar);
        super.onStart();
    }

    @Override protected ViewGroup getAdContainer() {
        return flBanner;
    }

    @Override public void onBackPressed() {
        long launchCount = LaunchTracker.getInstance().getLaunchCount();
        boolean hasRated = InviteRateRecorder.getInstance().isRated();
        boolean interstitialShown = AdRecorder.isInterstitialShown();
        boolean selfAdShown = AdRecorder.isSelfAdShown();
        boolean isLatam = LocaleRegion.isLatamCountry();
        // The self ad is allowed only when all five checks pass: more than one launch, no rating
        // yet, no interstitial and no self ad already recorded, and not a Latin American country.
        // On a first launch (count 1) this is false and back acts normally.
        boolean canShowSelfAd = launchCount > 1 && !hasRated && !interstitialShown && !selfAdShown && !isLatam;

        if (!canShowSelfAd) {
            super.onBackPressed();
        } else if (!SelfAdManager.showSelfAd(FlashLightActivity.this, v -> FlashLightActivity.super.onBackPressed())) {
            super.onBackPressed();
        }
    }

    @OnClick({
            R.id.iv_interval,
            R.id.iv_sos,
            R.id.iv_normal,
            R.id.iv_toggle,
            R.id.iv_color,
            R.id.iv_compass,
            R.id.iv_morse,
            R.id.iv_setting,
    }) void clickHandle(View view) {
        switch (view.getId()) {
        case R.id.iv_toggle:
            presenter.toggle();
            break;
        case R.id.iv_interval:
            presenter.selectInterval();
            break;
        case R.id.iv_sos:
            presenter.selectSos();
            break;
        case R.id.iv_normal:
            presenter.selectNormal();
            break;
        case R.id.iv_color:
            presenter.openColorScreen();
            break;
        case R.id.iv_compass:
            presenter.openCompass();
            break;
        case R.id.iv_morse:
            presenter.openMorse();
            break;
        case R.id.iv_setting:
            SettingActivity.start(this);
            break;
        // Reached only if an ID is added to the @OnClick list above without a matching case here.
        default:
            throw new RuntimeException("unknown view click: " + view);
        }
    }

    @Override public void setTorchState(boolean enabled) {
        ivToggle.setActivated(enabled);
    }

    @Override public void showRemaining(long remaining) {
        // The full countdown length comes from the plugin's live data, so the ratio below uses
        // whatever duration the plugin currently holds.
        long maxDuration = flashPlugin.getDurationLiveData().getValue();
        // Progress runs from 0 to 10000 of maxDuration: 2500 ms of 10000 ms gives 2500, a quarter.
        // Long arithmetic keeps 10000 * remaining from overflowing int past about 214 s. A zero
        // duration shows 0 instead of dividing by zero.
        int progress = (maxDuration == 0) ? 0 : (int) (10000L * remaining / maxDuration);
        colorProgressView.setProgress(progress);

        // This is whole seconds plus one, so any nonzero value shows at least 1: 1 ms and 999 ms
        // give 1, and 1000 ms gives 2. Zero hides the view.
        int time = remaining == 0 ? 0 : (int) (remaining / 1000L) + 1;
        // The second argument is true only when the view was hidden before this update; visibility
        // is changed on the next line, so this reads the previous state.
        timeView.setTime(time, timeView.getVisibility() == View.INVISIBLE);
        timeView.setVisibility(time == 0 ? View.INVISIBLE : View.VISIBLE);
        // The toggle shows its selected state for as long as any countdown time remains.
        ivToggle.setSelected(remaining != 0);
    }

    @Override public void showInterval(FlashLightContract.Interval interval) {
        switch (interval) {
        case ONE:
            ivInterval.setImageResource(R.drawable.selector_main_mode_interval_1);
            break;
        case TWO:
            ivInterval.setImageResource(R.drawable.selector_main_mode_interval_2);
            break;
        case THREE:
            ivInterval.setImageResource(R.drawable.selector_main_mode_interval_3);
            break;
        // Only the three interval values have drawables; any other value throws.
        default:
            throw new RuntimeException("unsupported speed");
        }
    }

    @Override public void showMode(FlashLightContract.Mode mode) {
        // Exactly one of the three mode buttons ends up selected, matching the mode passed in.
        ivInterval.setSelected(mode.equals(FlashLightContract.Mode.INTERVAL));
        ivNormal.setSelected(mode.equals(FlashLightContract.Mode.NORMAL));
        ivSos.setSelected(mode.equals(FlashLightContract.Mode.SOS));
        boolean isSos = mode.equals(FlashLightContract.Mode.SOS);
        // SOS switches the toggle to the red drawable and the progress view to the two SOS colors;
        // every other mode uses blue and modeColors.
        ivToggle.setImageResource(isSos
                ? R.drawable.selector_main_flashlight_red
                : R.drawable.selector_main_flashlight_blue
        );
        timeView.setSelected(isSos);
        colorProgressView.setColorSchemeColors(isSos ? sosColors : modeColors);
    }

    @Override public void showTorchStopped() {
        // Each time the presenter reports the torch stopping, the interstitial controller is asked
        // to show an ad for this activity.
        adManager.showInterstitialAd(this, true);
    }

    @Override public void showTorchStarted() {
        // The rate prompt decides by itself whether to show; this call happens on every torch
        // start.
        rateDialog.promptIfNeeded(this);
    }

    @Override public void showCompass() {
        CompassActivity.start(this);
    }

    @Override public void showMorse() {
        MorseActivity.start(this);
    }

    @Override public void showColorScreen() {
        ColorScreenActivity.start(this);
    }
}
