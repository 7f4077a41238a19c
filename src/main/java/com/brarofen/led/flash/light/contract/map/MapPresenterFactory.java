/*
 * Creates the package-private map presenter from a torch controller, an orientation source and a
 * location source, and returns it as the map contract's presenter type.
 */
package com.brarofen.led.flash.light.contract.map;

import com.core.flashlight.control.FlashlightController;
import com.core.flashlight.morse.LocationLiveData;
import com.core.flashlight.morse.OrientationLiveData;

public abstract class MapPresenterFactory {
    public static MapContract.Presenter create(FlashlightController flashlight, OrientationLiveData sensors, LocationLiveData location) {
        return new MapPresenter(flashlight, sensors, location);
    }
}
