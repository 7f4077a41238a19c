package com.brarofen.led.flash.light.contract.morse;

import com.core.flashlight.control.FlashlightController;
import com.core.flashlight.plugin.morse.MorseSettings;

/**
 * The constructor is package-private, so other packages create the presenter only through here.
 */
public abstract class MorsePresenterFactory {

    public static MorseContract.Presenter create(FlashlightController flashlight, MorseSettings store) {
        return new MorsePresenter(flashlight, store);
    }

}
