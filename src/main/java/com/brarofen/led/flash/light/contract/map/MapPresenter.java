/*
 * Drives the map screen. It passes throttled orientation readings to the view as azimuth, warns
 * once about calibration, and reports a missing sensor once at create. Each location value is
 * shown, and a null one is shown as unavailable. The torch is toggled with a solid map pattern,
 * with an analytics event for each change. Torch state reaches the view only between start and
 * stop, while the controller listener is registered.
 */
package com.brarofen.led.flash.light.contract.map;

import com.brarofen.led.flash.light.contract.base.BasePresenter;
import com.core.flashlight.control.FlashlightController;
import com.core.flashlight.control.Pattern;
import com.core.flashlight.control.PatternFactory;
import com.core.flashlight.morse.AnalyticsEvents;
import com.core.flashlight.morse.LocationLiveData;
import com.core.flashlight.morse.OrientationLiveData;
import com.core.flashlight.morse.ThrottledObserver;

public class MapPresenter extends BasePresenter<MapContract.MapView> implements
        MapContract.Presenter,
        FlashlightController.StateListener {

    private final FlashlightController flashlight;

    private final OrientationLiveData sensors;

    private final LocationLiveData locationProvider;

    private final Pattern mapMode = PatternFactory.solid("map");

    /**
     * Limits the calibration prompt to one showing for each presenter.
     */
    private boolean warned = false;

    MapPresenter(FlashlightController flashlight, OrientationLiveData sensors, LocationLiveData location) {
        this.locationProvider = location;
        this.flashlight = flashlight;
        this.sensors = sensors;

        AnalyticsEvents.logOpenCompassMap();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Both observers use the view as owner, so values arrive only while it is started and stop
        // on destroy.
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

        // Checked once at create, unlike the compass screen, which checks on every resume.
        if (!sensors.isSupported()) {
            view.showNoSensor();
        }

        locationProvider.observe(view, location -> {
            // A null location is shown as unavailable instead of being ignored, unlike null
            // orientation readings.
            if (location == null) {
                view.showLocationUnavailable();
            } else {
                view.showLocation(location);
            }
        });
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
    public void recenter() {
        view.centerMap();
    }

    @Override
    public void toggleFlashlight() {
        if (flashlight.isOn()) {
            flashlight.stop();
            AnalyticsEvents.logCloseLightOnMap();
        } else {
            flashlight.start(mapMode);
            AnalyticsEvents.logOpenLightOnMap();
        }
    }

    @Override
    public void setLocationTracking(final boolean state) {
        // Only turning tracking on does anything: it asks for a fresh location, which reaches the
        // view through the observer added in onCreate. Passing false leaves the provider as it is.
        if (state) {
            locationProvider.updateLocation();
        }
    }

    @Override
    public void onStateChanged(boolean on) {
        view.setTorchState(on);
    }

}
