/*
 * Torch for API 23 and later that switches torch mode on the first back-facing camera with a
 * flash. One shared instance remembers the last requested state in torchOn and listens for camera
 * availability and torch-mode changes. When that camera becomes available again, or its torch mode
 * moves away from the request, syncTorch applies the request again. CameraAccessException becomes
 * FlashlightException, and IllegalArgumentException becomes FlashlightStateException.
 */
package com.core.flashlight.hardware;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.util.Log;

import com.core.flashlight.exception.FlashlightException;
import com.core.flashlight.exception.FlashlightStateException;

@TargetApi(Build.VERSION_CODES.M)
class Camera2Torch implements Torch {

    /**
     * The instance is created with the first caller's context; contexts passed later are ignored.
     */
    private static Camera2Torch instance;

    private final CameraManager cameraManager;
    private final String cameraId;
    private boolean torchOn;
    private final CameraManager.AvailabilityCallback availabilityCallback = new CameraManager.AvailabilityCallback() {
        @Override
        public void onCameraAvailable(String cameraId) {
            Log.i("Flashlight", "on camera available: " + cameraId);
            // Only the camera chosen at construction is handled.
            if (!cameraId.equals(Camera2Torch.this.cameraId)) {
                return;
            }
            syncTorch();
        }
    };
    private final CameraManager.TorchCallback torchCallback = new CameraManager.TorchCallback() {
        @Override
        public void onTorchModeChanged(String cameraId, boolean enabled) {
            Log.i("Flashlight", "on torch mode changed: " + cameraId + "-" + enabled);
            // Only this camera's torch moving away from the last request is undone.
            if (cameraId.equals(Camera2Torch.this.cameraId) && enabled != torchOn) {
                syncTorch();
            }
        }
    };

    /**
     * Synchronizing means concurrent first calls create one instance and register the callbacks
     * once.
     */
    static synchronized Camera2Torch getInstance(Context context) {
        if (instance == null) {
            instance = new Camera2Torch(context);
        }
        return instance;
    }

    private Camera2Torch(Context context) {
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        cameraId = findFlashCameraId();
        // A null handler delivers the callbacks on the looper of the thread that creates the
        // instance.
        cameraManager.registerAvailabilityCallback(availabilityCallback, null);
        cameraManager.registerTorchCallback(torchCallback, null);
        Log.i("Flashlight", "flashlight camera id: " + cameraId);
    }

    @Override
    public synchronized void turnOn() {
        try {
            cameraManager.setTorchMode(cameraId, true);
            // torchOn is updated only after setTorchMode succeeds, so a failed request leaves the
            // previous state for syncTorch to restore.
            torchOn = true;
        } catch (CameraAccessException e) {
            Log.e("Flashlight", "open flashlight failure", e);
            throw new FlashlightException();
        } catch (IllegalArgumentException e) {
            Log.e("Flashlight", "open flashlight failure", e);
            // A null or unknown cameraId, for example when no flash camera was found, lands here.
            throw new FlashlightStateException();
        }
    }

    @Override
    public synchronized void turnOff() {
        try {
            cameraManager.setTorchMode(cameraId, false);
            torchOn = false;
        } catch (CameraAccessException e) {
            Log.e("Flashlight", "close flashlight failure", e);
            throw new FlashlightException();
        } catch (IllegalArgumentException e) {
            Log.e("Flashlight", "close flashlight failure", e);
            throw new FlashlightStateException();
        }
    }

    //may return null if unavailable
    private String findFlashCameraId() {
        try {
            // Cameras are checked in list order, and the first back-facing one that reports a
            // flash is chosen.
            for (String id : cameraManager.getCameraIdList()) {
                CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(id);
                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                Boolean flashAvailable = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                if (facing != null && facing.equals(CameraCharacteristics.LENS_FACING_BACK) &&
                    flashAvailable != null && flashAvailable.equals(true)) {
                    return id;
                }
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        } catch (AssertionError e) {
            e.printStackTrace();
        }
        return null;
    }

    private synchronized void syncTorch() {
        if (torchOn) {
            turnOn();
        } else {
            turnOff();
        }
    }
}
