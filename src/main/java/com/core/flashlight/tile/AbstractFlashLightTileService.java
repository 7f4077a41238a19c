/*
 * Backs a Quick Settings tile that toggles the torch and mirrors back-camera availability in the
 * tile state. While the tile is listening, a camera availability callback sets the tile inactive
 * when a back-facing camera becomes available and unavailable when it is taken. A click reads the
 * current tile state and turns the torch on or off through a Torch from TorchFactory. The tile
 * state changes only if that call does not throw.
 */
package com.core.flashlight.tile;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;

import com.core.flashlight.hardware.Torch;
import com.core.flashlight.hardware.TorchFactory;

@TargetApi(Build.VERSION_CODES.N) public abstract class AbstractFlashLightTileService
    extends TileService {

  /**
   * Registration here must be paired with the unregister in onStopListening, which passes the same
   * callback field so it is removed.
   */
  @Override public void onStartListening() {
    final CameraManager cameraManager =
        (CameraManager) getApplicationContext().getSystemService(Context.CAMERA_SERVICE);
    // Without a camera service no callback is registered and the tile keeps its last state.
    if (cameraManager == null) return;
    cameraManager.registerAvailabilityCallback(availabilityCallback, null);
  }

  @Override public void onStopListening() {
    final CameraManager cameraManager =
        (CameraManager) getApplicationContext().getSystemService(Context.CAMERA_SERVICE);
    if (cameraManager == null) return;
    cameraManager.unregisterAvailabilityCallback(availabilityCallback);
  }

  /**
   * Events for cameras that are not back-facing are ignored, so a front camera becoming
   * unavailable leaves the tile as it was.
   */
  private CameraManager.AvailabilityCallback availabilityCallback =
      new CameraManager.AvailabilityCallback() {
        @Override public void onCameraAvailable(String cameraId) {
          if (isBackCamera(cameraId)) {
            showInactive();
          }
        }

        @Override public void onCameraUnavailable(String cameraId) {
          if (isBackCamera(cameraId)) {
            showUnavailable();
          }
        }
      };

  /**
   * A camera whose LENS_FACING is missing, or whose characteristics throw CameraAccessException,
   * counts as not back-facing.
   */
  private boolean isBackCamera(String cameraId) {
    final CameraManager cameraManager =
        (CameraManager) getApplicationContext().getSystemService(Context.CAMERA_SERVICE);
    if (cameraManager == null) return false;
    try {
      Integer lensFacing = cameraManager.getCameraCharacteristics(cameraId)
          .get(CameraCharacteristics.LENS_FACING);
      if (lensFacing != null
          && lensFacing.equals(CameraCharacteristics.LENS_FACING_BACK)) {
        return true;
      }
    } catch (CameraAccessException e) {
      e.printStackTrace();
    }
    return false;
  }

  /**
   * The tile state, not the torch, decides the action, so an unavailable tile makes a click do
   * nothing.
   */
  @Override public void onClick() {
    if (!isAvailable()) return;
    switch (getQsTile().getState()) {
      case Tile.STATE_INACTIVE:
        turnOn();
        break;
      case Tile.STATE_ACTIVE:
        turnOff();
        break;
      case Tile.STATE_UNAVAILABLE:
        break;
    }
  }

  /**
   * A new Torch is made on each click, and the tile turns active only after turnOn returns without
   * a RuntimeException.
   */
  private void turnOn() {
    Torch torch = TorchFactory.create(getApplicationContext());
    try {
      torch.turnOn();
    } catch (RuntimeException e) {
      e.printStackTrace();
      return;
    }
    showActive();
  }

  private void turnOff() {
    Torch torch = TorchFactory.create(getApplicationContext());
    try {
      torch.turnOff();
    } catch (RuntimeException e) {
      e.printStackTrace();
      return;
    }
    showInactive();
  }

  /**
   * Each show method sets the state and then calls updateTile, since setting the state alone does
   * not refresh the displayed tile.
   */
  protected void showActive() {
    getQsTile().setState(Tile.STATE_ACTIVE);
    getQsTile().updateTile();
  }

  protected void showInactive() {
    getQsTile().setState(Tile.STATE_INACTIVE);
    getQsTile().updateTile();
  }

  protected void showUnavailable() {
    getQsTile().setState(Tile.STATE_UNAVAILABLE);
    getQsTile().updateTile();
  }

  /**
   * The default always allows clicks, and subclasses may override it to block them.
   */
  @SuppressWarnings("WeakerAccess") protected boolean isAvailable() {
    return true;
  }
}
