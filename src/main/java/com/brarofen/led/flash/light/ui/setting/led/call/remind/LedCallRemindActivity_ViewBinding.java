/*
 * Binds LedCallRemindActivity to its views. The constructor assigns the container, the switch and
 * the two description labels. It then looks up the duration and mode rows once each, storing them
 * in the activity's fields and attaching a click listener, and finally hooks up the close button
 * and the enable row. All four listeners debounce taps and forward to clickHandler. unbind nulls
 * the six fields, detaches the four listeners and throws if called again.
 */
package com.brarofen.led.flash.light.ui.setting.led.call.remind;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarofen.led.flash.light.R;

public class LedCallRemindActivity_ViewBinding implements Unbinder {
  private LedCallRemindActivity target;

  private View ivCloseView;

  private View clDurationView;

  private View clModeView;

  /**
   * Row views kept for unbind; clDurationView and clModeView hold the same objects as the
   * activity's clDuration and clMode.
   */
  private View clEnableView;

  public LedCallRemindActivity_ViewBinding(final LedCallRemindActivity target, View source) {
    this.target = target;

    View view;
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'llContainer'", LinearLayout.class);
    target.switchEnable = Utils.findRequiredViewAsType(source, R.id.switch_enable, "field 'switchEnable'", SwitchCompat.class);
    target.tvDurationDescription = Utils.findRequiredViewAsType(source, R.id.tv_duration_description, "field 'tvDurationDescription'", TextView.class);
    target.tvModeDescription = Utils.findRequiredViewAsType(source, R.id.tv_mode_description, "field 'tvModeDescription'", TextView.class);
    // One lookup serves both the field and the listener; the description names both uses so the
    // failure message points to each binding.
    view = Utils.findRequiredView(source, R.id.cl_duration, "field 'clDuration' and method 'clickHandler'");
    // castView checks that the row is a ConstraintLayout before the field is set; the raw View is
    // kept for the listener.
    target.clDuration = Utils.castView(view, R.id.cl_duration, "field 'clDuration'", ConstraintLayout.class);
    clDurationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickHandler(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_mode, "field 'clMode' and method 'clickHandler'");
    target.clMode = Utils.castView(view, R.id.cl_mode, "field 'clMode'", ConstraintLayout.class);
    clModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickHandler(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'clickHandler'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickHandler(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_enable, "method 'clickHandler'");
    clEnableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickHandler(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LedCallRemindActivity target = this.target;
    // target doubles as the live-bindings flag; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContainer = null;
    target.switchEnable = null;
    target.tvDurationDescription = null;
    target.tvModeDescription = null;
    target.clDuration = null;
    target.clMode = null;

    // Listeners are removed before the references are dropped so the views no longer call into the
    // activity.
    clDurationView.setOnClickListener(null);
    clDurationView = null;
    clModeView.setOnClickListener(null);
    clModeView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    clEnableView.setOnClickListener(null);
    clEnableView = null;
  }
}
