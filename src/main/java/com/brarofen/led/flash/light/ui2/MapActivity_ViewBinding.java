/*
 * Binds MapActivity's two view fields and its click method to the layout. iv_toggle is both a
 * field and a click target, while iv_location and iv_back only receive debouncing listeners that
 * forward to clickHandle, so the activity has no fields for them. unbind clears the fields and
 * listeners and throws if called a second time.
 */
package com.brarofen.led.flash.light.ui2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarofen.led.flash.light.R;

public class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  private View viewToggle;

  private View viewLocation;

  private View viewBack;

  public MapActivity_ViewBinding(final MapActivity target, View source) {
    this.target = target;

    View view;
    target.ivCompass = Utils.findRequiredViewAsType(source, R.id.iv_compass, "field 'ivCompass'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_toggle, "field 'ivToggle' and method 'clickHandle'");
    target.ivToggle = Utils.castView(view, R.id.iv_toggle, "field 'ivToggle'", TextView.class);
    viewToggle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickHandle(v);
      }
    });
    // The location and back buttons are looked up only to attach listeners; the reference is kept
    // so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.iv_location, "method 'clickHandle'");
    viewLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickHandle(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickHandle'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickHandle(v);
      }
    });
  }

  @Override
  public void unbind() {
    MapActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCompass = null;
    target.ivToggle = null;

    viewToggle.setOnClickListener(null);
    viewToggle = null;
    viewLocation.setOnClickListener(null);
    viewLocation = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
