/*
 * Feeds a lock screen with battery percent, estimated charge time, charging state and the current
 * time as LiveData. The battery receiver derives all three battery values from each
 * ACTION_BATTERY_CHANGED broadcast, the time-tick receiver refreshes the clock each minute, and
 * onCleared unregisters both.
 */
package com.brarofen.led.flash.light.charge.protect;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.brarofen.led.flash.light.analytics.Logger;

public class LockScreenViewModel extends AndroidViewModel {

  /**
   * Not final because registerReceivers assigns it; it must be set before the battery receiver is
   * registered, since that receiver calls it.
   */
  private BatteryCapacityProvider capacityProvider;
  private final MutableLiveData<Integer> batteryLevel = new MutableLiveData<>();
  private final MutableLiveData<Integer> chargeTime = new MutableLiveData<>();
  private final MutableLiveData<Long> currentTime = new MutableLiveData<>();
  private final MutableLiveData<Boolean> isCharging = new MutableLiveData<>();

  private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
    @Override public void onReceive(Context context, Intent intent) {
      int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
      boolean charging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
          status == BatteryManager.BATTERY_STATUS_FULL;
      int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
      int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
      // Example: level 150 on scale 200 gives 15000 / 200 = 75 percent; integer division drops any
      // remainder.
      int percent = computePercent(level, scale);
      int time = computeChargeTime(percent);

      batteryLevel.setValue(percent);
      chargeTime.setValue(time);
      isCharging.setValue(charging);
      Logger.infoFormat("power percent: %d -- charge time: %d", percent, time);
    }

    private int computePercent(int level, int scale) {
      Logger.infoFormat("battery level: %d -- battery scale: %d", level, scale);
      return level * 100 / scale;
    }

    // Estimates the charge time from the battery capacity and the current level.
    private int computeChargeTime(int level) {
      int capacity = capacityProvider.getCapacity();
      Logger.infoFormat("battery capacity: %d", capacity);
      // An hour for each 1500 mAh: 3000 gives 2 * 60 = 120, 1000 gives 40.
      double baseTime = capacity / 1500.0 * 60;
      double perPercent = baseTime / 200;
      // Because baseTime - 100 * perPercent equals baseTime / 2, the curve falls from baseTime at
      // 0 percent to 0 at 100 percent. With 3000 mAh, baseTime is 120 and perPercent is 0.6. At 50
      // percent, time = 120 - (60 / 10000 * 2500 + 30) = 75. At 80 percent, 120 - (38.4 + 48) =
      // 33.6, truncated to 33.
      double time =
          baseTime - ((baseTime - 100 * perPercent) / 10000 * Math.pow(level, 2) +
              perPercent * level);
      return (int) time;
    }
  };

  private final BroadcastReceiver timeTickReceiver = new BroadcastReceiver() {
    @Override public void onReceive(Context context, Intent intent) {
      currentTime.setValue(System.currentTimeMillis());
    }
  };

  public LockScreenViewModel(Application application) {
    super(application);
    registerReceivers();
  }

  private void registerReceivers() {
    capacityProvider = BatteryCapacityFactory.createCapacityProvider(getApplication());
    // ACTION_BATTERY_CHANGED is sticky, so the current battery state is delivered right after
    // registering, without waiting for a change.
    getApplication().registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    getApplication().registerReceiver(timeTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
    // Seeds the clock, because ACTION_TIME_TICK first arrives only at the next minute boundary.
    currentTime.setValue(System.currentTimeMillis());
  }

  @Override protected void onCleared() {
    getApplication().unregisterReceiver(batteryReceiver);
    getApplication().unregisterReceiver(timeTickReceiver);
  }

  public LiveData<Integer> getBatteryLevel() {
    return batteryLevel;
  }

  public LiveData<Integer> getChargeTime() {
    return chargeTime;
  }

  public LiveData<Long> getCurrentTime() {
    return currentTime;
  }

  public LiveData<Boolean> getChargingState() {
    return isCharging;
  }
}
