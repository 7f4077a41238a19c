/*
 * Supplies the low-power hint plugin's enabled flag and threshold percentage.
 */
package com.core.flashlight.plugin.low.power.hint;

public interface BatteryInfo {

  int onAttached();

  boolean getController();
}
