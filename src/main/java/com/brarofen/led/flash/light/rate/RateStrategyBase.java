/*
 * Decides when the ad-block style rate prompt may show, from the launch count, the time since
 * first launch and the locale region, and never once a rating is recorded. Compared with
 * RateConditionBase, the regions swap roles: US/CN never shows, Ru/Hi/Pt shows at launches 4, 6
 * and 10, and listed countries show at 4, 6, 8 and 12.
 */
package com.brarofen.led.flash.light.rate;

import android.content.Context;

import com.android.common.launch.LaunchTracker;
import com.android.common.rate.AdBlockRatePrompt;
import com.android.common.rate.InviteRateRecorder;
import com.core.flashlight.morse.LocaleRegion;

public abstract class RateStrategyBase extends AdBlockRatePrompt {
  final LaunchTracker launchTracker;
  final InviteRateRecorder inviteRecorder;

  public RateStrategyBase(Context context) {
    super(context);
    launchTracker = LaunchTracker.getInstance();
    inviteRecorder = InviteRateRecorder.getInstance();
  }

  @Override
  public boolean isEligible() {
    if (inviteRecorder.isRated()) {
      return false;
    }

    long launchCount = launchTracker.getLaunchCount();
    long startTime = launchTracker.getFirstLaunchTime();

    boolean isEligible = false;
    if (LocaleRegion.isUsCnRegion()) {
      isEligible = false;
    } else if (LocaleRegion.isRuHiPtLanguage()) {
      isEligible = launchCount == 4 || launchCount == 6 || launchCount == 10;
    } else if (LocaleRegion.isListedCountry()) {
      isEligible =
          launchCount == 4 ||
              launchCount == 6 ||
              launchCount == 8 ||
              launchCount == 12;
    } else {
      // Other regions: launches 4, 6 or 10, with over an hour since the first launch within active
      // hours or over half an hour outside them.
      if ((launchCount == 4 || launchCount == 6 || launchCount == 10) &&
          RateTimeUtil.isWithinActiveHours() &&
          RateTimeUtil.isOverOneHour(System.currentTimeMillis() - startTime)) {
        // Other regions use the opposite time window from RateConditionBase. Launch 4 at 21:00, 45
        // minutes after first launch, is over half an hour outside active hours, so it is eligible
        // here but not there.
        isEligible = true;
      } else if ((launchCount == 4 || launchCount == 6 || launchCount == 10) &&
          !(RateTimeUtil.isWithinActiveHours())
          && RateTimeUtil.isOverHalfHour(System.currentTimeMillis() - startTime)) {
        isEligible = true;
      }
    }

    return isEligible;
  }
}
