/*
 * Butter Knife binding for CompassActivity that finds the banner frame and compass image. It wires
 * the compass, map and back views to clickHandle through debouncing listeners. The map and back
 * views get no field on the activity, only a kept reference so unbind can detach their listeners.
 * unbind throws if it is called twice.
 */
package com.brarofen.led.flash.light.ui2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarofen.led.flash.light.R;

public class CompassActivity_ViewBinding implements Unbinder {
  private CompassActivity target;

  private View compassView;

  private View mapView;

  private View backView;

  public CompassActivity_ViewBinding(final CompassActivity target, View source) {
    this.target = target;

    View view;
    target.flBanner = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'flBanner'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_compass, "field 'ivCompass' and method 'clickHandle'");
    // The compass view is both a field and a click target, so one lookup serves both.
    target.ivCompass = Utils.castView(view, R.id.iv_compass, "field 'ivCompass'", ImageView.class);
    compassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickHandle(clicked);
      }
    });
    // The description names only the method, because this view has no field and the text is used
    // solely for the missing-view error.
    view = Utils.findRequiredView(source, R.id.tv_map, "method 'clickHandle'");
    mapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickHandle(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickHandle'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickHandle(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CompassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat unbind fail the null check above.
    this.target = null;

    target.flBanner = null;
    target.ivCompass = null;

    compassView.setOnClickListener(null);
    compassView = null;
    mapView.setOnClickListener(null);
    mapView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
