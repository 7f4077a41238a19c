/*
 * Exposes the package-private compass presenter only as its contract type, built from a torch
 * controller and an orientation source.
 */
package com.brarofen.led.flash.light.contract.compass;

import com.core.flashlight.control.FlashlightController;
import com.core.flashlight.morse.OrientationLiveData;

public abstract class CompassPresenterFactory {
    public static CompassContract.Presenter create(FlashlightController flashlight, OrientationLiveData sensors) {
        return new CompassPresenter(flashlight, sensors);
    }
}
