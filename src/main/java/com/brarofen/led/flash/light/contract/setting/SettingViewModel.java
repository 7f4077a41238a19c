/*
 * View model for the settings screen that fetches the flashlight plugin from FlashlightProvider
 * once, when the view model is built.
 */
package com.brarofen.led.flash.light.contract.setting;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;

import com.brarofen.led.flash.light.flashlight.FlashlightProvider;
import com.core.flashlight.plugin.countdown.FlashPlugin;

public class SettingViewModel extends AndroidViewModel {

    private FlashPlugin settings;

    /**
     * AndroidViewModel needs this Application constructor so the default view model factory can
     * create it.
     */
    public SettingViewModel(Application application) {
        super(application);
        initSettings();
    }

    private void initSettings() {
        settings = FlashlightProvider.getFlashlightPlugin();
    }
}
