/*
 * Wires the dialog's views. Each of the five click targets gets a listener that forwards to
 * clickHandler, and the three indicator lists are filled in id order. unbind reverses this: it
 * clears the lists and listeners and drops the dialog reference.
 */
package com.brarofen.led.flash.light.ui.setting.led.call.remind;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarofen.led.flash.light.R;

public class LedCallRemindModeDialog_ViewBinding implements Unbinder {
  private LedCallRemindModeDialog dialog;

  private View backgroundLevel1View;
  private View backgroundLevel2View;
  private View backgroundLevel3View;
  private View okView;
  private View cancelView;

  /**
   * findRequiredView fails with an error naming the field or method when an id is missing from
   * source, so the layout must hold every id used here.
   */
  public LedCallRemindModeDialog_ViewBinding(final LedCallRemindModeDialog dialog, View source) {
    this.dialog = dialog;

    View view;
    backgroundLevel1View = Utils.findRequiredView(source, R.id.v_background_level_1, "method 'clickHandler'");
    view = backgroundLevel1View;
    // DebouncingOnClickListener ignores further clicks on any such listener until a reset posted
    // to the main thread runs, so a fast double tap reaches clickHandler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        dialog.clickHandler(clickedView);
      }
    });
    backgroundLevel2View = Utils.findRequiredView(source, R.id.v_background_level_2, "method 'clickHandler'");
    view = backgroundLevel2View;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        dialog.clickHandler(clickedView);
      }
    });
    backgroundLevel3View = Utils.findRequiredView(source, R.id.v_background_level_3, "method 'clickHandler'");
    view = backgroundLevel3View;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        dialog.clickHandler(clickedView);
      }
    });
    okView = Utils.findRequiredView(source, R.id.tv_ok, "method 'clickHandler'");
    view = okView;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        dialog.clickHandler(clickedView);
      }
    });
    cancelView = Utils.findRequiredView(source, R.id.tv_cancel, "method 'clickHandler'");
    view = cancelView;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        dialog.clickHandler(clickedView);
      }
    });
    // The level background views are looked up a second time here. They are the same views that
    // got click listeners above, so a level tap and its highlight belong to one view.
    dialog.vLevelBackgroundList = Utils.listOf(
        Utils.findRequiredView(source, R.id.v_background_level_1, "field 'vLevelBackgroundList'"),
        Utils.findRequiredView(source, R.id.v_background_level_2, "field 'vLevelBackgroundList'"),
        Utils.findRequiredView(source, R.id.v_background_level_3, "field 'vLevelBackgroundList'"));
    dialog.vLevelList = Utils.listOf(
        Utils.findRequiredView(source, R.id.v_level_1, "field 'vLevelList'"),
        Utils.findRequiredView(source, R.id.v_level_2, "field 'vLevelList'"),
        Utils.findRequiredView(source, R.id.v_level_3, "field 'vLevelList'"));
    dialog.vLineList = Utils.listOf(
        Utils.findRequiredView(source, R.id.v_line_1, "field 'vLineList'"),
        Utils.findRequiredView(source, R.id.v_line_2, "field 'vLineList'"));
  }

  @Override
  public void unbind() {
    LedCallRemindModeDialog dialog = this.dialog;
    // A second unbind throws instead of passing silently, because the dialog reference is already
    // gone.
    if (dialog == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.dialog = null;

    dialog.vLevelBackgroundList = null;
    dialog.vLevelList = null;
    dialog.vLineList = null;

    // Listeners are removed before the view fields are dropped, so the views no longer hold
    // callbacks into the dialog.
    backgroundLevel1View.setOnClickListener(null);
    backgroundLevel1View = null;
    backgroundLevel2View.setOnClickListener(null);
    backgroundLevel2View = null;
    backgroundLevel3View.setOnClickListener(null);
    backgroundLevel3View = null;
    okView.setOnClickListener(null);
    okView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
