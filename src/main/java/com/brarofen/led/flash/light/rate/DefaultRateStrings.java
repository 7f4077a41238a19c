/*
 * Supplies the text for the dialog rate prompt, whose eligibility comes from RateConditionBase:
 * app name title, rt_message, rate and cancel buttons, and a feedback button with its email target
 * and the text for when no email app is found. Strings resolve through the application context on
 * each call.
 */
package com.brarofen.led.flash.light.rate;

import android.content.Context;

import com.brarofen.led.flash.light.R;

class DefaultRateStrings extends RateConditionBase {
  private final Context appContext;

  DefaultRateStrings(Context context) {
    super(context);
    this.appContext = context.getApplicationContext();
  }

  @Override
  protected String getTitle() {
    return appContext.getString(R.string.app_name);
  }

  @Override
  protected String getMessage() {
    return appContext.getString(R.string.rt_message);
  }

  @Override
  protected String getFeedbackButtonText() {
    return appContext.getString(R.string.rt_fb);
  }

  @Override
  protected String getFeedbackFailedText() {
    return appContext.getString(R.string.no_sending_emails_app);
  }

  @Override
  protected String getGoButtonText() {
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

  @Override
  protected String getFeedbackTarget() {
    // A fixed literal rather than a resource, so it does not vary by locale.
    return "feedback@mail.example";
  }
}
