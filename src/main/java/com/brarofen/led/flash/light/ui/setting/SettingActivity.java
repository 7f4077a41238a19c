/*
 * Settings screen that mirrors two view model values into its views and dispatches row taps.
 * onCreate observes the auto close time, formatted through CloseTimeFormatter, and the charge
 * protect flag, which drives the switch. Row taps open the LED call reminder screen, show
 * AutoCloseTimeDialog or toggle charge protect through the view model. The banner container is
 * handed to the base class through getAdContainer.
 */
package com.brarofen.led.flash.light.ui.setting;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brarofen.led.flash.light.R;
import com.brarofen.led.flash.light.ui2.AbstractBannerActivity;
import com.brarofen.led.flash.light.ui.setting.led.call.remind.LedCallRemindActivity;

public class SettingActivity extends AbstractBannerActivity {

  @BindView(R.id.fl_banner)
  FrameLayout flBanner;
  @BindView(R.id.tv_auto_close_time)
  TextView tvAutoCloseTime;
  @BindView(R.id.switch_charge_protect)
  SwitchCompat switchChargeProtect;

  private SettingViewModel viewModel;

  /**
   * Launches the screen from any context; no extras are passed.
   */
  public static void start(Context context) {
    Intent intent = new Intent(context, SettingActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_setting);
    viewModel = ViewModelProviders.of(this).get(SettingViewModel.class);

    LiveData<Long> autoCloseTime = viewModel.getAutoCloseTime();
    // Null values are skipped, so the label keeps its layout text until a time exists.
    autoCloseTime.observe(this, value -> {
      if (value == null) {
        return;
      }
      String text = CloseTimeFormatter.format(this, value.intValue());
      tvAutoCloseTime.setText(text);
    });

    LiveData<Boolean> chargeProtect = viewModel.getChargeProtect();
    chargeProtect.observe(this, enabled -> {
      if (enabled == null) {
        return;
      }
      switchChargeProtect.setChecked(enabled);
    });
    // Reads the current flag once so the switch is set during onCreate instead of waiting for the
    // observer, which LiveData calls only after the activity is started.
    Boolean value = viewModel.getChargeProtect().getValue();
    if (value != null) {
      switchChargeProtect.setChecked(value);
    }
  }

  @Override
  protected ViewGroup getAdContainer() {
    return flBanner;
  }

  @OnClick({ R.id.iv_close, R.id.cl_led_call_remind, R.id.cl_auto_close, R.id.cl_charge_protect })
  void clickHandler(View view) {
    switch (view.getId()) {
      case R.id.iv_close:
        onBackPressed();
        break;
      case R.id.cl_led_call_remind:
        LedCallRemindActivity.start(this);
        break;
      case R.id.cl_auto_close:
        // Dialog fragment to choose auto close time
        new AutoCloseTimeDialog().show(getSupportFragmentManager(), "dialog");
        break;
      case R.id.cl_charge_protect:
        viewModel.toggleChargeProtect();
        break;
    }
  }
}
