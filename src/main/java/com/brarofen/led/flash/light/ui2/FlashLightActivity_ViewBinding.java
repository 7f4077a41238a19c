/*
 * Connects FlashLightActivity's annotated fields and click method to the inflated layout. The
 * constructor looks up each view by ID in source, casts it to the field's type, and for each of
 * the eight clickable buttons installs a debouncing listener that forwards to clickHandle. It also
 * reads four dimension resources as pixel sizes into the activity's int fields. Views that carry
 * listeners are kept in the view fields so unbind can detach them; unbind nulls the activity's
 * view fields and may run only once, a second call throwing IllegalStateException.
 */
package com.brarofen.led.flash.light.ui2;

import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarofen.led.flash.light.R;
import com.brarofen.led.flash.light.widget.ColorProgressView;
import com.brarofen.led.flash.light.widget.TimeView;

public class FlashLightActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private FlashLightActivity target;

  /**
   * Each of these view fields exists only so unbind can remove the listener installed on that
   * view.
   */
  private View viewToggle;

  private View viewInterval;

  private View viewSos;

  private View viewNormal;

  private View viewColor;

  private View viewCompass;

  private View viewMorse;

  private View viewSetting;

  /**
   * source is the root searched for every ID; a required lookup that finds nothing throws, and the
   * quoted description names the field or method in that error.
   */
  public FlashLightActivity_ViewBinding(final FlashLightActivity target, View source) {
    this.target = target;

    View view;
    target.flBanner = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'flBanner'", FrameLayout.class);
    // One lookup serves both the field cast and the listener, and castView throws if the view is
    // not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_toggle, "field 'ivToggle' and method 'clickHandle'");
    target.ivToggle = Utils.castView(view, R.id.iv_toggle, "field 'ivToggle'", ImageView.class);
    viewToggle = view;
    // The listener forwards to clickHandle, which chooses its action by the clicked view's ID, so
    // all eight listeners share one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickHandle(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_interval, "field 'ivInterval' and method 'clickHandle'");
    target.ivInterval = Utils.castView(view, R.id.iv_interval, "field 'ivInterval'", ImageView.class);
    viewInterval = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickHandle(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sos, "field 'ivSos' and method 'clickHandle'");
    target.ivSos = Utils.castView(view, R.id.iv_sos, "field 'ivSos'", ImageView.class);
    viewSos = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickHandle(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_normal, "field 'ivNormal' and method 'clickHandle'");
    target.ivNormal = Utils.castView(view, R.id.iv_normal, "field 'ivNormal'", ImageView.class);
    viewNormal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickHandle(v);
      }
    });
    // These two views take no clicks, so lookup and cast happen in a single call and no listener
    // reference is kept.
    target.colorProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'colorProgressView'", ColorProgressView.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.time_view, "field 'timeView'", TimeView.class);
    view = Utils.findRequiredView(source, R.id.iv_color, "field 'ivColor' and method 'clickHandle'");
    target.ivColor = Utils.castView(view, R.id.iv_color, "field 'ivColor'", ImageView.class);
    viewColor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickHandle(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_compass, "field 'ivCompass' and method 'clickHandle'");
    target.ivCompass = Utils.castView(view, R.id.iv_compass, "field 'ivCompass'", ImageView.class);
    viewCompass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickHandle(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_morse, "field 'ivMorse' and method 'clickHandle'");
    target.ivMorse = Utils.castView(view, R.id.iv_morse, "field 'ivMorse'", ImageView.class);
    viewMorse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickHandle(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'clickHandle'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickHandle(v);
      }
    });
    // Dimensions come from the resources of the source view's context and are converted to pixels
    // for the current screen density.
    Resources res = source.getContext().getResources();
    target.widthPopupMenu = res.getDimensionPixelSize(R.dimen.count_down_popup_menu_width);
    target.heightPopupMenu = res.getDimensionPixelSize(R.dimen.count_down_popup_menu_height);
    target.offsetPopupMenu = res.getDimensionPixelSize(R.dimen.count_down_popup_menu_offset);
    target.dialogElevation = res.getDimensionPixelSize(R.dimen.dialog_elevation);
  }

  @Override
  public void unbind() {
    FlashLightActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are reset, so the binding no longer refers to the
    // activity even though the local copy is still used below.
    this.target = null;

    target.flBanner = null;
    target.ivToggle = null;
    target.ivInterval = null;
    target.ivSos = null;
    target.ivNormal = null;
    target.colorProgressView = null;
    target.timeView = null;
    target.ivColor = null;
    target.ivCompass = null;
    target.ivMorse = null;
    target.ivSetting = null;

    // Removing each listener drops the anonymous classes that hold a reference to the activity.
    viewToggle.setOnClickListener(null);
    viewToggle = null;
    viewInterval.setOnClickListener(null);
    viewInterval = null;
    viewSos.setOnClickListener(null);
    viewSos = null;
    viewNormal.setOnClickListener(null);
    viewNormal = null;
    viewColor.setOnClickListener(null);
    viewColor = null;
    viewCompass.setOnClickListener(null);
    viewCompass = null;
    viewMorse.setOnClickListener(null);
    viewMorse = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
  }
}
