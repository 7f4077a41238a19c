/*
 * Binds LedCallRemindDurationDialog. The constructor assigns its container field, then finds the
 * OK and cancel views and routes their taps through debouncing listeners to clickHandler, which
 * tells them apart by id. unbind clears the field and both listeners and throws if run twice.
 */
package com.brarofen.led.flash.light.ui.setting.led.call.remind;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarofen.led.flash.light.R;

public class LedCallRemindDurationDialog_ViewBinding implements Unbinder {
  private LedCallRemindDurationDialog target;

  /**
   * view2131230993 holds the OK view and view2131230973 the cancel view, kept so unbind can detach
   * them.
   */
  private View view2131230993;

  private View view2131230973;

  public LedCallRemindDurationDialog_ViewBinding(final LedCallRemindDurationDialog target,
      View source) {
    this.target = target;

    View view;
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'clickHandler'");
    view2131230993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickHandler(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'clickHandler'");
    view2131230973 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickHandler(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LedCallRemindDurationDialog target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;

    view2131230993.setOnClickListener(null);
    view2131230993 = null;
    view2131230973.setOnClickListener(null);
    view2131230973 = null;
  }
}
