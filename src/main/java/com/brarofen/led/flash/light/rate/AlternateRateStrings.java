/*
 * Supplies the text for the ad-block style rate prompt, whose eligibility comes from
 * RateStrategyBase: the app name as title, the rt_message2 message, the rate and cancel buttons,
 * and the no_google_play_app failure text. Each getter resolves its resource through the
 * application context when it is called.
 */
package com.brarofen.led.flash.light.rate;

import android.content.Context;

import com.brarofen.led.flash.light.R;

public class AlternateRateStrings extends RateStrategyBase {

  private final Context appContext;

  public AlternateRateStrings(Context context) {
    super(context);
    this.appContext = context.getApplicationContext();
  }

  @Override
  protected String getTitle() {
    return appContext.getString(R.string.app_name);
  }

  @Override
  protected String getMessage() {
    return appContext.getString(R.string.rt_message2);
  }

  @Override
  protected String getPositiveButtonText() {
    return appContext.getString(R.string.rt_rt);
  }

  @Override
  protected String getGoFailedText() {
    return appContext.getString(R.string.no_google_play_app);
  }

  @Override
  protected String getCancelButtonText() {
    return appContext.getString(R.string.rt_cancel);
  }
}
