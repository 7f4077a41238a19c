/*
 * Drives the compass screen. It passes throttled orientation readings to the view as azimuth
 * values and warns once when a reading is not valid. It reports a missing sensor on each resume.
 * It switches the torch on and off with a solid compass pattern. Torch state reaches the view
 * through the controller listener, which is registered only between start and stop.
 */
package com.brarofen.led.flash.light.contract.compass;

import com.brarofen.led.flash.light.contract.base.BasePresenter;
import com.core.flashlight.control.FlashlightController;
import com.core.flashlight.control.Pattern;
import com.core.flashlight.control.PatternFactory;
import com.core.flashlight.morse.AnalyticsEvents;
import com.core.flashlight.morse.OrientationLiveData;
import com.core.flashlight.morse.ThrottledObserver;

public class CompassPresenter extends BasePresenter<CompassContract.CompassView> implements
        CompassContract.Presenter,
        FlashlightController.StateListener {

    private final OrientationLiveData sensors;

    private final FlashlightController flashlight;

    private final Pattern compassMode = PatternFactory.solid("compass");

    /**
     * Set after the first invalid reading, so the calibration prompt shows at most once for each
     * presenter.
     */
    private boolean warned = false;

    CompassPresenter(FlashlightController flashlight, OrientationLiveData sensors) {
        this.sensors = sensors;
        this.flashlight = flashlight;

        AnalyticsEvents.logOpenCompass();
    }

    @Override
    public void toggle() {
        if (flashlight.isOn()) {
            flashlight.stop();
        } else {
            flashlight.start(compassMode);
        }
    }

    @Override
    public void onCreate() {
        // Using the view as lifecycle owner limits delivery to while the view is started, and
        // removes the observer when the view is destroyed.
        sensors.observe(view, ThrottledObserver.throttle(200L, reading -> {
            if (reading == null) {
                return;
            }
            if (!warned && !reading.isValid()) {
                view.showCalibrationNeeded();
                warned = true;
            }

            view.showAzimuth(reading.getAzimuth());
        }));

    }

    @Override
    public void onStart() {
        super.onStart();

        flashlight.addListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        flashlight.removeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so the no-sensor message appears again each time the user
        // returns to the screen.
        if (!sensors.isSupported()) {
            view.showNoSensor();
        }

    }

    @Override
    public void onStateChanged(final boolean on) {
        view.setTorchState(on);
    }
}
