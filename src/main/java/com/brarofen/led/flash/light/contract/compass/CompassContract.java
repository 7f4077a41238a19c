package com.brarofen.led.flash.light.contract.compass;

import com.brarofen.led.flash.light.contract.base.BaseContract;

/**
 * Pairs the compass presenter, which only toggles the torch, with a view that shows heading,
 * sensor warnings and torch state.
 */
public interface CompassContract {

    interface Presenter extends BaseContract.Presenter<CompassView> {
        void toggle();

    }

    interface CompassView extends BaseContract.BaseView {
        void showNoSensor();

        void showCalibrationNeeded();

        void showAzimuth(double azimuth);

        void setTorchState(boolean on);
    }
}
