/*
 * Wires SettingActivity to its layout. The constructor looks up the banner frame, the auto close
 * label and the charge protect switch and assigns them to the activity's fields. It then attaches
 * debouncing click listeners to the close button and the three setting rows, and all of them call
 * clickHandler. Each lookup fails if its view is absent from source. unbind clears the fields and
 * listeners so the binding stops referencing the views, and it may be called only once.
 */
package com.brarofen.led.flash.light.ui.setting;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarofen.led.flash.light.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; it serves as the flag that bindings are live.
   */
  private SettingActivity target;

  /**
   * The four click views are kept only so unbind can detach their listeners.
   */
  private View ivCloseView;

  private View clAutoCloseView;

  private View clChargeProtectView;

  private View clLedCallRemindView;

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.flBanner = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'flBanner'", FrameLayout.class);
    target.tvAutoCloseTime = Utils.findRequiredViewAsType(source, R.id.tv_auto_close_time, "field 'tvAutoCloseTime'", TextView.class);
    target.switchChargeProtect = Utils.findRequiredViewAsType(source, R.id.switch_charge_protect, "field 'switchChargeProtect'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'clickHandler'");
    ivCloseView = view;
    // The debouncing listener collapses rapid repeated taps into one, so a double tap does not
    // open LedCallRemindActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickHandler(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_auto_close, "method 'clickHandler'");
    clAutoCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickHandler(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_charge_protect, "method 'clickHandler'");
    clChargeProtectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickHandler(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_led_call_remind, "method 'clickHandler'");
    clLedCallRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickHandler(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flBanner = null;
    target.tvAutoCloseTime = null;
    target.switchChargeProtect = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    clAutoCloseView.setOnClickListener(null);
    clAutoCloseView = null;
    clChargeProtectView.setOnClickListener(null);
    clChargeProtectView = null;
    clLedCallRemindView.setOnClickListener(null);
    clLedCallRemindView = null;
  }
}
