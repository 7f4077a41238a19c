/*
 * Shows flashlight-error and camera-permission snackbars on the given view, doing nothing unless
 * the owner's lifecycle is at least STARTED. The OK action on the permission snackbar opens this
 * app's system settings page.
 */
package com.brarofen.led.flash.light.ui;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.ViewGroup;

import com.brarofen.led.flash.light.R;

public class FlashSnackbar {

  private final View view;
  private final Lifecycle lifecycle;
  private final Context context;
  private final Snackbar.Callback callback;

  /**
   * Java picks this overload for any argument whose static type is ViewGroup; it builds a callback
   * that shifts the view down by its height while a snackbar shows and moves it back afterwards.
   */
  public FlashSnackbar(LifecycleOwner owner, ViewGroup view) {
    this.view = view;
    this.lifecycle = owner.getLifecycle();
    context = this.view.getContext();
    callback = new Snackbar.Callback() {
      @Override
      public void onShown(Snackbar transientBottomBar) {
        view.animate().translationY(view.getHeight()).start();
      }

      @Override
      public void onDismissed(Snackbar transientBottomBar, int event) {
        view.animate().translationY(0).start();
      }
    };
  }

  /**
   * Chosen only when the argument's static type is View; this constructor leaves callback null.
   */
  public FlashSnackbar(LifecycleOwner owner, View view) {
    this.view = view;
    this.lifecycle = owner.getLifecycle();
    this.context = view.getContext();
    callback = null;
  }

  public void showOpenError() {
    if (!lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
      return;
    }
    Snackbar.make(view, R.string.can_not_open_flash_light, Snackbar.LENGTH_SHORT)
        .addCallback(callback)
        .show();
  }

  public void showPermissionRequest() {
    if (!lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
      return;
    }
    Snackbar.make(view, R.string.request_camera_permission_dialog_message, Snackbar.LENGTH_LONG)
        .setAction(R.string.ok, (v) -> {
          Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
              Uri.parse("package:" + context.getPackageName()));
          context.startActivity(intent);
        })
        .addCallback(callback)
        .show();
  }
}
