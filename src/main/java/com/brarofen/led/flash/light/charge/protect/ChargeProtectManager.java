/*
 * Runs one process-wide manager that, while a stored "enable" flag is on, starts a lock-screen
 * activity on screen events during charging or when a charger connects. init must run before
 * getInstance. The constructor registers the receivers, and they read the flag at each delivery,
 * so setEnabled applies to the next broadcast without re-registering.
 */
package com.brarofen.led.flash.light.charge.protect;

import android.arch.lifecycle.LiveData;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;

import com.android.common.util.MapUtils;
import com.android.common.util.PrefLiveData;
import com.brarofen.led.flash.light.analytics.Logger;
import com.flurry.android.FlurryAgent;

public class ChargeProtectManager {
  private static ChargeProtectManager instance;

  /**
   * Idempotent: later calls keep the first instance and ignore their context.
   */
  public static synchronized void init(Context context) {
    if (null != instance) {
      return;
    }
    instance = new ChargeProtectManager(context);
  }

  /**
   * Throws instead of creating the instance, because only init receives a Context.
   */
  public static synchronized ChargeProtectManager getInstance() {
    if (instance == null) {
      throw new NullPointerException("Call ChargeProtectManager#init first");
    }
    return instance;
  }

  private final Context appContext;
  private final SharedPreferences prefs;

  /**
   * Registered for both screen-on and screen-off, and onReceive does not look at the action, so
   * either event runs the same enabled and charging checks.
   */
  private final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
    @Override public void onReceive(Context context, Intent intent) {
      Logger.info("receive ACTION_SCREEN_OFF broadcast");
      Logger.infoFormat("charge protect enable: %b", isEnabled());
      if (!isEnabled()) {
        return;
      }
      if (!isBatteryCharging()) {
        return;
      }
      startLockScreen();
    }
  };

  /**
   * Gated only by the enabled flag, without the battery-status query the screen receiver makes.
   */
  private final BroadcastReceiver chargerReceiver = new BroadcastReceiver() {
    @Override public void onReceive(Context context, Intent intent) {
      Logger.info("receive ACTION_POWER_CONNECTED broadcast");
      if (!isEnabled()) {
        return;
      }
      startLockScreen();
    }
  };

  private ChargeProtectManager(Context context) {
    appContext = context.getApplicationContext();
    prefs = context.getSharedPreferences("charge_protect", Context.MODE_PRIVATE);
    registerReceivers();
  }

  private void registerReceivers() {
    appContext.registerReceiver(screenReceiver, new IntentFilter(Intent.ACTION_SCREEN_ON));
    appContext.registerReceiver(screenReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    appContext.registerReceiver(chargerReceiver, new IntentFilter(Intent.ACTION_POWER_CONNECTED));
  }

  public void setEnabled(boolean enable) {
    Logger.infoFormat("ChargeProtectManager set enable: %b", enable);
    // apply() writes to disk asynchronously, but isEnabled reads the in-memory value, so the
    // change is visible at once.
    prefs.edit().putBoolean("enable", enable).apply();
    FlurryAgent.logEvent("toggle smart charging", MapUtils.toMap(
        MapUtils.entry("enable", String.valueOf(enable))
    ));
  }

  public boolean isEnabled() {
    return prefs.getBoolean("enable", true);
  }

  public LiveData<Boolean> getEnabledState() {
    return PrefLiveData.obtain(prefs, "enable", true);
  }

  private boolean isBatteryCharging() {
    // A null receiver returns the current sticky battery intent without registering anything; null
    // means none is available.
    Intent batteryStatus = appContext.registerReceiver(null, new IntentFilter(
        Intent.ACTION_BATTERY_CHANGED));

    if (batteryStatus == null) {
      return false;
    }

    int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
    // A full battery counts as charging; a missing status extra (-1) counts as not charging.
    return status == BatteryManager.BATTERY_STATUS_CHARGING
        || status == BatteryManager.BATTERY_STATUS_FULL;
  }

  private void startLockScreen() {
    Logger.info("start lock screen activity");
    Intent intent = new Intent();
    intent.setAction("action.LOCK_SCREEN");
    // Needed because the activity is started from the application context, not from an Activity.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    appContext.startActivity(intent);
  }
}
