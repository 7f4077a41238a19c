/*
 * Adapts a raw LiveData observer to the view's showRemaining. Each value is cast to Long and
 * unboxed, so the source must emit non-null Long values.
 */
package com.brarofen.led.flash.light.contract.flashlight;

import android.arch.lifecycle.Observer;

final class FlashLightObserver implements Observer {
    private final FlashLightContract.FlashLightView view;

    private FlashLightObserver(FlashLightContract.FlashLightView view) {
        this.view = view;
    }

    static Observer forView(FlashLightContract.FlashLightView view) {
        return new FlashLightObserver(view);
    }

    @Override
    public void onChanged(Object value) {
        view.showRemaining((Long) value);
    }
}
