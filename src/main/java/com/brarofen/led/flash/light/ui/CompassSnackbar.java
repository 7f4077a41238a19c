/*
 * Shows compass messages only while the owner's lifecycle is at least STARTED: a short snackbar
 * when no compass is available and a non-cancelable calibration dialog. While the snackbar is
 * visible, its callback slides the given view down by its own height, and moves it back to zero
 * when the snackbar is dismissed.
 */
package com.brarofen.led.flash.light.ui;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;

import com.brarofen.led.flash.light.R;

public class CompassSnackbar {

  private final Snackbar.Callback callback;
  private final Activity activity;
  private final Lifecycle lifecycle;

  public CompassSnackbar(LifecycleOwner owner, Activity activity, ViewGroup view) {
    this.lifecycle = owner.getLifecycle();
    this.activity = activity;
    callback = new Snackbar.Callback() {
      @Override
      public void onShown(Snackbar transientBottomBar) {
        // Height is read when the snackbar appears, so the offset matches the view's current size.
        view.animate().translationY(view.getHeight()).start();
      }

      @Override
      public void onDismissed(Snackbar transientBottomBar, int event) {
        view.animate().translationY(0).start();
      }
    };
  }

  public void showUnavailable() {
    if (!lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
      return;
    }
    Snackbar.make(activity.findViewById(android.R.id.content),
        R.string.the_device_compass_is_not_available, Snackbar.LENGTH_SHORT)
        .addCallback(callback)
        .show();
  }

  public void showCalibration() {
    if (!lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
      return;
    }
    // With setCancelable(false), back presses and outside taps do not close the dialog; only the
    // OK button dismisses it.
    new AlertDialog.Builder(activity, R.style.CalibrationDialog)
        .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss())
        .setCancelable(false)
        .setView(R.layout.dialog_compass_calibration)
        .show();
  }
}
