/*
 * Turns an auto close time in milliseconds into display text. The two short values use the seconds
 * string, and the five longer ones use the minute plural, with the count as both quantity and
 * format argument. Any other value, including 0, reads as never.
 */
package com.brarofen.led.flash.light.ui.setting;

import android.content.Context;

import com.brarofen.led.flash.light.R;

public abstract class CloseTimeFormatter {

  public static String format(Context context, int autoCloseTime) {
    String format;
    switch (autoCloseTime) {
      case 10000:
        format = context.getString(R.string.seconds, 10);
        break;
      case 20000:
        format = context.getString(R.string.seconds, 20);
        break;
      case 60000:
        // 1 min
        format = context.getResources().getQuantityString(R.plurals.minute, 1, 1);
        break;
      case 180000:
        // 3 min
        format = context.getResources().getQuantityString(R.plurals.minute, 3, 3);
        break;
      case 300000:
        // 5 min
        format = context.getResources().getQuantityString(R.plurals.minute, 5, 5);
        break;
      case 600000:
        // 10 min
        format = context.getResources().getQuantityString(R.plurals.minute, 10, 10);
        break;
      case 1800000:
        // 30 min
        format = context.getResources().getQuantityString(R.plurals.minute, 30, 30);
        break;
      // Catch-all: 0 and any value outside the listed set, such as 45000, show the never string.
      default:
        format = context.getString(R.string.never);
        break;
    }
    return format;
  }
}
