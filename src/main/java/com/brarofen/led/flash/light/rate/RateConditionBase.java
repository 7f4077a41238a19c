/*
 * Decides when the dialog rate prompt may show, from the launch count, the time since first launch
 * and the locale region; a recorded rating blocks it before any other check.
 */
package com.brarofen.led.flash.light.rate;

import android.content.Context;

import com.android.common.launch.LaunchTracker;
import com.android.common.rate.InviteRateRecorder;
import com.android.common.rate.RatePromptDialog;
import com.core.flashlight.morse.LocaleRegion;

public abstract class RateConditionBase extends RatePromptDialog {
  protected final LaunchTracker launchTracker = LaunchTracker.getInstance();
  protected final InviteRateRecorder inviteRecorder = InviteRateRecorder.getInstance();

  public RateConditionBase(Context context) {
    super(context);
  }

  @Override
  public boolean isEligible() {
    if (inviteRecorder.isRated()) {
      return false;
    }

    long launchCount = launchTracker.getLaunchCount();
    long startTime = launchTracker.getFirstLaunchTime();

    boolean isEligible = false;
    // Branches are tried in order, so a locale that matches several checks follows the first one.
    // US/CN shows at launches 4, 6 and 10, Ru/Hi/Pt never shows, and listed countries show only at
    // launch 2.
    if (LocaleRegion.isUsCnRegion()) {
      isEligible =
          launchCount == 4 ||
              launchCount == 6 ||
              launchCount == 10;
    } else if (LocaleRegion.isRuHiPtLanguage()) {
      isEligible = false;
    } else if (LocaleRegion.isListedCountry()) {
      isEligible = launchCount == 2;
    } else {
      // Other regions: launches 4, 6 or 10, with at most half an hour since the first launch
      // outside active hours or at most an hour within them.
      if ((launchCount == 4 || launchCount == 6 || launchCount == 10)
          && !RateTimeUtil.isWithinActiveHours()
          && !RateTimeUtil.isOverHalfHour(System.currentTimeMillis() - startTime)) {
        // Example: launch 6, 40 minutes after first launch. At 10:00 it is within active hours and
        // not over an hour, so it is eligible; at 22:00 it is over half an hour, so it is not.
        isEligible = true;
      } else if (
          (launchCount == 4 || launchCount == 6 || launchCount == 10)
              && RateTimeUtil.isWithinActiveHours()
              && !RateTimeUtil.isOverOneHour(System.currentTimeMillis() - startTime)) {
        isEligible = true;
      }
    }

    return isEligible;
  }
}
