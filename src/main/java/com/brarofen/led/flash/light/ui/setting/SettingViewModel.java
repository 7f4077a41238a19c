/*
 * Gives the settings screens a lifecycle-aware facade over two stores: ChargeProtectManager holds
 * the charge protect flag, and the flashlight plugin from FlashlightProvider holds the auto close
 * duration. It exposes each value as LiveData and forwards writes to its store.
 */
package com.brarofen.led.flash.light.ui.setting;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;

import com.brarofen.led.flash.light.charge.protect.ChargeProtectManager;
import com.brarofen.led.flash.light.flashlight.FlashlightProvider;
import com.core.flashlight.plugin.countdown.FlashPlugin;

/**
 * Setting view model.
 */
public class SettingViewModel extends AndroidViewModel {

  private FlashPlugin closeTimeStore;
  private ChargeProtectManager chargeProtect;

  public SettingViewModel(Application application) {
    super(application);
    init();
  }

  private void init() {
    chargeProtect = ChargeProtectManager.getInstance();
    closeTimeStore = FlashlightProvider.getFlashlightPlugin();
  }

  public LiveData<Boolean> getChargeProtect() {
    return chargeProtect.getEnabledState();
  }

  /**
   * Reads the flag synchronously and writes its negation; the switch is not touched here and
   * changes only through the LiveData from getChargeProtect.
   */
  public void toggleChargeProtect() {
    boolean enabled = chargeProtect.isEnabled();
    chargeProtect.setEnabled(!enabled);
  }

  public LiveData<Long> getAutoCloseTime() {
    return closeTimeStore.getDurationLiveData();
  }

  public void setAutoCloseTime(long autoCloseTime) {
    closeTimeStore.setDuration(autoCloseTime);
  }
}
