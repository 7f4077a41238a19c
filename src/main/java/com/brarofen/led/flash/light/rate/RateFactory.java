/*
 * Builds a CompositeRatePrompt from a new AlternateRateStrings (rules from RateStrategyBase) and a
 * new DefaultRateStrings (rules from RateConditionBase); every call creates fresh instances.
 */
package com.brarofen.led.flash.light.rate;

import android.content.Context;

import com.android.common.rate.AdBlockRatePrompt;
import com.android.common.rate.CompositeRatePrompt;
import com.android.common.rate.RatePrompt;
import com.android.common.rate.RatePromptDialog;

public class RateFactory {

  public static RatePrompt createRateManager(Context context) {
    return new CompositeRatePrompt(createStrategy(context), createDefaultStrings(context));
  }

  public static AdBlockRatePrompt createStrategy(Context context) {
    return new AlternateRateStrings(context);
  }

  public static RatePromptDialog createDefaultStrings(Context context) {
    return new DefaultRateStrings(context);
  }
}
