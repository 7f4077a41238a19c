/*
 * Pairs the map screen's view, which shows torch state, compass heading with sensor warnings, and
 * the device location or that it is unavailable, with a presenter that recenters the map, toggles
 * the torch and asks for location updates.
 */
package com.brarofen.led.flash.light.contract.map;

import android.location.Location;

import com.brarofen.led.flash.light.contract.base.BaseContract;

public interface MapContract {
    public interface MapView extends BaseContract.BaseView {
        void setTorchState(boolean on);

        void showNoSensor();

        void showCalibrationNeeded();

        void showAzimuth(final double azimuth);

        void showLocationUnavailable();

        void showLocation(final Location location);

        void centerMap();

    }

    public interface Presenter extends BaseContract.Presenter<MapView> {
        void recenter();

        void toggleFlashlight();

        void setLocationTracking(boolean state);
    }
}
