/*
 * Creates a new BatteryCapacityImpl on each call, exposed only as a BatteryCapacityProvider.
 */
package com.brarofen.led.flash.light.charge.protect;

import android.content.Context;

public abstract class BatteryCapacityFactory {
  public static BatteryCapacityProvider createCapacityProvider(Context context) {
    return new BatteryCapacityImpl(context);
  }
}
