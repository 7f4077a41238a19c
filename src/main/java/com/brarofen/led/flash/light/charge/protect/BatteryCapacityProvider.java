package com.brarofen.led.flash.light.charge.protect;

/**
 * Provides the battery capacity.
 */
public interface BatteryCapacityProvider {
  /**
   * Whole-number capacity; LockScreenViewModel scales its charge-time estimate from it.
   */
  int getCapacity();
}
