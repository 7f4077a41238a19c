/*
 * Butter Knife binding that finds each annotated ColorScreenActivity view in the given root and
 * fails if one is missing or has the wrong type. It routes clicks on the screen view and the back
 * button to onClick through debouncing listeners. unbind clears the fields and both listeners. It
 * can run only once, and a second call throws.
 */
package com.brarofen.led.flash.light.ui2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarofen.led.flash.light.R;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.SaturationBar;
import com.larswerkman.holocolorpicker.ValueBar;

public class ColorScreenActivity_ViewBinding implements Unbinder {
  private ColorScreenActivity target;

  /**
   * Kept only so unbind can detach the click listener it set.
   */
  private View backView;

  private View screenView;

  public ColorScreenActivity_ViewBinding(final ColorScreenActivity target, View source) {
    this.target = target;

    View view;
    target.tvNoFlashlight = Utils.findRequiredViewAsType(source, R.id.tv_no_flashlight, "field 'tvNoFlashlight'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Looked up without a type because screenV is declared as a plain View.
    view = Utils.findRequiredView(source, R.id.screenV, "field 'screenV' and method 'onClick'");
    target.screenV = view;
    screenView = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap does not toggle
    // the controls twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.bannerAdFl = Utils.findRequiredViewAsType(source, R.id.bannerAdFl, "field 'bannerAdFl'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'backIv' and method 'onClick'");
    // The one lookup is cast for the typed field and also kept untyped for listener cleanup.
    target.backIv = Utils.castView(view, R.id.iv_back, "field 'backIv'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.pickerLl = Utils.findRequiredViewAsType(source, R.id.pickerLl, "field 'pickerLl'", LinearLayout.class);
    target.picker = Utils.findRequiredViewAsType(source, R.id.picker, "field 'picker'", ColorPicker.class);
    target.saturationbar = Utils.findRequiredViewAsType(source, R.id.saturationbar, "field 'saturationbar'", SaturationBar.class);
    target.valuebar = Utils.findRequiredViewAsType(source, R.id.valuebar, "field 'valuebar'", ValueBar.class);
  }

  @Override
  public void unbind() {
    ColorScreenActivity target = this.target;
    // A null target means unbind already ran. Clearing it on the next line makes any repeat call
    // fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoFlashlight = null;
    target.tvTitle = null;
    target.screenV = null;
    target.bannerAdFl = null;
    target.backIv = null;
    target.pickerLl = null;
    target.picker = null;
    target.saturationbar = null;
    target.valuebar = null;

    screenView.setOnClickListener(null);
    screenView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
