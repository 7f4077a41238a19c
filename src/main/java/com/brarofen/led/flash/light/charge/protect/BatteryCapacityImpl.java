/*
 * Adapts a BatteryProfile built from the context to BatteryCapacityProvider, converting its
 * capacity to int with a cast.
 */
package com.brarofen.led.flash.light.charge.protect;

import android.content.Context;

public class BatteryCapacityImpl implements BatteryCapacityProvider {

  private final BatteryProfile profile;

  /* package */ BatteryCapacityImpl(Context context) {
    profile = new BatteryProfile(context);
  }

  @Override public int getCapacity() {
    return (int) profile.getCapacity();
  }
}
