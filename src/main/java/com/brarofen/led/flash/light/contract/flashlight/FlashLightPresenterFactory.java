/*
 * Builds the package-private flashlight presenter and returns it as its contract type, from a
 * torch controller and a countdown plugin.
 */
package com.brarofen.led.flash.light.contract.flashlight;

import com.core.flashlight.control.FlashlightController;
import com.core.flashlight.plugin.countdown.FlashPlugin;

public abstract class FlashLightPresenterFactory {
    public static FlashLightContract.Presenter create(FlashlightController flashlight, FlashPlugin countdownPlugin) {
        return new FlashLightPresenter(flashlight, countdownPlugin);
    }
}
