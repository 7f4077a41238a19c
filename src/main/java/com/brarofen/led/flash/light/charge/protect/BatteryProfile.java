/*
 * Creates the hidden power profile for the stored context on each call and asks it for the battery
 * capacity, so every read repeats the reflective lookup.
 */
package com.brarofen.led.flash.light.charge.protect;

import android.content.Context;

/**
 * Reads the battery capacity from the system power profile. The PowerProfile class is hidden, so
 * it is reached through reflection.
 */
public class BatteryProfile {

  private static final String POWER_PROFILE_CLASS = "com.android.internal.os.PowerProfile";

  private final Context context;

  public BatteryProfile(Context context) {
    this.context = context;
  }

  /**
   * Capacity in mAh, or 0 when the power profile cannot be read.
   */
  public double getCapacity() {
    try {
      Class<?> profileClass = Class.forName(POWER_PROFILE_CLASS);
      Object profile = profileClass.getConstructor(Context.class).newInstance(context);
      // A missing class, constructor or method, or an exception thrown inside the invoked code,
      // ends in the catch and gives 0.
      return (double) profileClass.getMethod("getBatteryCapacity").invoke(profile);
    } catch (ReflectiveOperationException e) {
      e.printStackTrace();
      return 0;
    }
  }
}
