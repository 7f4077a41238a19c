/*
 * Time checks for the rate rules: an 8:00 to 19:59 local window and strict elapsed-millisecond
 * thresholds.
 */
package com.brarofen.led.flash.light.rate;

import java.util.Calendar;

public class RateTimeUtil {
  public static boolean isWithinActiveHours() {
    Calendar cal = Calendar.getInstance();
    int hour = cal.get(Calendar.HOUR);
    int amPm = cal.get(Calendar.AM_PM);
    if (amPm == Calendar.PM) {
      // HOUR runs 0 to 11, so adding 12 for PM gives 0 to 23; for example, 7 PM gives 19, which is
      // inside the window.
      hour += 12;
    }

    return 8 <= hour && hour < 20;
  }

  public static boolean isOverOneHour(long elapsed) {
    return elapsed > 60 * 60 * 1000;
  }

  public static boolean isOverHalfHour(long elapsed) {
    return elapsed > 30 * 60 * 1000;
  }
}
