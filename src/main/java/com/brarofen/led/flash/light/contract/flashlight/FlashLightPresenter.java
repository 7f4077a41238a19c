/*
 * Runs the main torch screen. It keeps the chosen mode and blink interval, maps them to a fixed
 * pattern when the torch starts, and restarts the torch when the choice changes while it is lit.
 * Each start or stop logs an analytics event for the current mode. Before the compass, Morse or
 * colour screen opens, it records whether the torch was on, and the next resume relights it
 * without feedback. Torch changes reach the view only while it is resumed.
 */
package com.brarofen.led.flash.light.contract.flashlight;

import android.arch.lifecycle.Lifecycle;

import com.brarofen.led.flash.light.contract.base.BasePresenter;
import com.core.flashlight.control.FlashlightController;
import com.core.flashlight.control.Pattern;
import com.core.flashlight.control.PatternFactory;
import com.core.flashlight.morse.AnalyticsEvents;
import com.core.flashlight.plugin.countdown.FlashPlugin;

public class FlashLightPresenter extends BasePresenter<FlashLightContract.FlashLightView> implements
        FlashLightContract.Presenter,
        FlashlightController.StateListener {

    private final FlashlightController flashlight;

    private final FlashPlugin countdownPlugin;

    /**
     * These patterns are static, so all instances share them; blink arguments 1, 5 and 9 go with
     * intervals ONE, TWO and THREE in currentFlashMode.
     */
    private static final Pattern normalMode = PatternFactory.solid("flashlight");
    private static final Pattern sosMode = PatternFactory.text("flashlight", "sos");
    private static final Pattern shortIntervalMode = PatternFactory.blink("flashlight", 1);
    private static final Pattern mediumIntervalMode = PatternFactory.blink("flashlight", 5);
    private static final Pattern longIntervalMode = PatternFactory.blink("flashlight", 9);

    private FlashLightContract.Mode mode = FlashLightContract.Mode.NORMAL;

    private FlashLightContract.Interval interval = FlashLightContract.Interval.ONE;

    /**
     * Null means nothing to restore; set before leaving for another screen and consumed on
     * the next resume.
     */
    private Boolean resumeTorch = null;

    FlashLightPresenter(FlashlightController flashlight, FlashPlugin countdownPlugin) {
        this.flashlight = flashlight;
        this.countdownPlugin = countdownPlugin;

    }

    @Override
    public void attach(FlashLightContract.FlashLightView view) {
        super.attach(view);
        // Observed from attach with the view as owner, so countdown values arrive only while the
        // view is started and stop when it is destroyed.
        countdownPlugin.getRemainingLiveData().observe(view, FlashLightObserver.forView(view));
    }

    private void stopFlashlight(boolean byUser) {
        // Only a user action on a started view gets the stopped feedback; stops on destroy or when
        // leaving for another screen stay silent.
        if (byUser && view.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            view.showTorchStopped();
        }

        applyTorch(false);
    }

    private void applyTorch(boolean state) {
        // With no controller, nothing is started, stopped or logged.
        if (flashlight == null) {
            return;
        }

        // The analytics event is logged after the controller call, using the mode and interval as
        // they are at that moment.
        if (state) {
            flashlight.start(currentFlashMode());
            startSignal();
        } else {
            flashlight.stop();
            stopSignal();
        }
    }

    private Pattern currentFlashMode() {
        switch (mode) {
            case NORMAL:
                return normalMode;
            case SOS:
                return sosMode;
            // INTERVAL falls through to here and chooses by interval; for example, TWO gives
            // mediumIntervalMode, a blink with argument 5.
            default:
                switch (interval) {
                    case ONE:
                        return shortIntervalMode;
                    case TWO:
                        return mediumIntervalMode;
                    case THREE:
                        return longIntervalMode;
                    default:
                        throw new RuntimeException("unknown interval");
                }
        }
    }

    private void startSignal() {
        switch (mode) {
            case NORMAL:
                AnalyticsEvents.logLightOn();
                break;
            case SOS:
                AnalyticsEvents.logSosOpened();
                break;
            case INTERVAL:
                // The ordinal passed is 0, 1 or 2 for ONE, TWO or THREE.
                AnalyticsEvents.logOpenFlashing(interval.ordinal());
                break;
            default:
                AnalyticsEvents.logLightOn();
                break;
        }
    }

    /**
     * The stop is logged under the mode in effect at stop time, which may differ from the mode the
     * torch was started in.
     */
    private void stopSignal() {
        switch (mode) {
            case NORMAL:
                AnalyticsEvents.logLightOff();
                break;
            case SOS:
                AnalyticsEvents.logSosOpenedAgain();
                break;
            case INTERVAL:
                AnalyticsEvents.logCloseFlashing(interval.ordinal());
                break;
            default:
                AnalyticsEvents.logLightOff();
                break;
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Registered from create until destroy, so state changes arrive for the presenter's whole
        // life; onStateChanged keeps only those that come while the view is resumed.
        flashlight.addListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Resyncs the view from presenter and controller state, because torch changes made while
        // the view was not resumed were skipped by onStateChanged.
        view.showMode(mode);
        view.showInterval(interval);
        view.setTorchState(flashlight.isOn());

        // Restores the torch quietly if it was on before another screen; cleared every
        // resume so a stale flag never fires later.
        if (resumeTorch != null && resumeTorch) {
            startFlashlight(false);
            resumeTorch = null;
        }

        resumeTorch = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closing the screen turns the torch off without feedback, and the stop event for the
        // current mode is logged.
        stopFlashlight(false);
        flashlight.removeListener(this);
    }

    private void startFlashlight(boolean byUser) {
        if (byUser && view.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            view.showTorchStarted();
        }

        applyTorch(true);
    }

    @Override
    public void toggle() {
        // Decides from the controller's real state, not a local flag, so a torch switched
        // elsewhere is handled correctly.
        if (flashlight.isOn()) {
            stopFlashlight(true);
        } else {
            startFlashlight(true);
        }
    }

    @Override
    public void selectNormal() {
        // Choosing the current mode again does nothing, so a lit torch is not restarted.
        if (mode == FlashLightContract.Mode.NORMAL) {
            return;
        }

        mode = FlashLightContract.Mode.NORMAL;
        view.showMode(FlashLightContract.Mode.NORMAL);
        // start is called again with the new pattern while the torch is lit, with no stop first,
        // so only a start event is logged.
        if (flashlight.isOn()) {
            // restart
            startFlashlight(false);
        }
    }

    @Override
    public void selectSos() {
        if (mode == FlashLightContract.Mode.SOS) {
            return;
        }

        mode = FlashLightContract.Mode.SOS;
        view.showMode(FlashLightContract.Mode.SOS);
        if (flashlight.isOn()) {
            // restart
            startFlashlight(false);
        }
    }

    @Override
    public void selectInterval() {
        // Choosing INTERVAL again steps the interval, for example THREE wraps to ONE; the first
        // selection only changes the mode and keeps the last interval.
        if (mode == FlashLightContract.Mode.INTERVAL) {
            interval = interval.next();
            view.showInterval(interval);
        } else {
            mode = FlashLightContract.Mode.INTERVAL;
            view.showMode(FlashLightContract.Mode.INTERVAL);
        }

        // Runs after both branches, so a lit torch restarts even when only the interval changed.
        if (flashlight.isOn()) {
            // restart
            startFlashlight(false);
        }
    }

    @Override
    public void openCompass() {
        // The torch keeps running behind the compass, unlike the colour and Morse screens.
        resumeTorch = flashlight.isOn();
        view.showCompass();
    }

    @Override
    public void openMorse() {
        // Read before the stop below, so it records the state the user left in.
        resumeTorch = flashlight.isOn();
        stopFlashlight(false);

        view.showMorse();
    }

    @Override
    public void openColorScreen() {
        resumeTorch = flashlight.isOn();
        stopFlashlight(false);

        view.showColorScreen();
    }

    @Override
    public void onStateChanged(boolean on) {
        // Updates that arrive when the view is not resumed are dropped; onResume later resyncs the
        // view from isOn().
        if (view.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            view.setTorchState(on);
        }
    }
}
