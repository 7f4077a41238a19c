/*
 * Connects AutoCloseTimeDialog to its inflated views. The constructor looks up the container and
 * the cancel view in source, failing if either is absent, and routes cancel taps through a
 * debouncing listener to clickHandler. unbind reverses this and may run only once.
 */
package com.brarofen.led.flash.light.ui.setting;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarofen.led.flash.light.R;

public class AutoCloseTimeDialog_ViewBinding implements Unbinder {
  private AutoCloseTimeDialog target;

  /**
   * Kept so unbind can remove the cancel listener.
   */
  private View view2131230973;

  public AutoCloseTimeDialog_ViewBinding(final AutoCloseTimeDialog target, View source) {
    this.target = target;

    View view;
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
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
    AutoCloseTimeDialog target = this.target;
    // target doubles as the flag that bindings are live; a second call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;

    view2131230973.setOnClickListener(null);
    view2131230973 = null;
  }
}
