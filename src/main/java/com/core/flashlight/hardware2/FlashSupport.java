package com.core.flashlight.hardware2;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * A helper to determine whether the device supports flash or not.
 */
public abstract class FlashSupport {

  /**
   * @return Whether the current device supports flash.
   */
  public static boolean hasCameraFlash(Context context) {
    // Answers from the features the package manager declares; no camera is opened to check.
    return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
  }
}
