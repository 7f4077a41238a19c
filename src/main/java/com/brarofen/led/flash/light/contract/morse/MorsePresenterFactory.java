/*
 * Lets code outside this package obtain a Morse presenter, since MorsePresenter's constructor is
 * package-private. The result is typed only as the contract interface.
 */
package com.brarofen.led.flash.light.contract.morse;

import com.core.flashlight.control.FlashlightController;
import com.core.flashlight.plugin.blink.BlinkPlugin;

public abstract class MorsePresenterFactory {

    public static MorseContract.Presenter create(FlashlightController flashlight, BlinkPlugin blinkPlugin) {
        return new MorsePresenter(flashlight, blinkPlugin);
    }

}
