/*
 * Stands in for the framework camera manager in torch tests. setTorchMode records the mode per
 * camera id and, when the mode changes, posts each registered torch callback to the main looper.
 * isTorchOn reads the recorded mode. setCameraBusy calls the availability callbacks directly. All
 * of this state is held in static fields, so every CameraManager instance shares it.
 */
package com.brarofen.led.flash.light;

import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCameraManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The camera as a phone reports it: the torch mode is kept, and a torch callback hears of a change
 * later, on the main looper, and only when the mode really changed. The plain shadow calls every
 * callback at once on every call, and Camera2Torch's callback re-applies the mode without end.
 */
@Implements(CameraManager.class)
public class TorchCameraShadow extends ShadowCameraManager {
    /**
     * Last mode set per camera id; an id that was never set reads as off in isTorchOn.
     */
    private static final Map<String, Boolean> modes = new HashMap<>();
    private static final List<CameraManager.TorchCallback> torchCallbacks = new ArrayList<>();
    private static final List<CameraManager.AvailabilityCallback> availabilityCallbacks = new ArrayList<>();

    @Implementation
    protected void setTorchMode(String cameraId, boolean enabled) {
        if (cameraId == null) {
            throw new IllegalArgumentException("no camera");
        }
        // put returns the previous mode, or null on the first call for this id, so a first call
        // always notifies, even when it sets false.
        Boolean before = modes.put(cameraId, enabled);
        if (before != null && before == enabled) {
            return;
        }
        // Iterates over a copy, so a callback that registers or unregisters cannot change the list
        // during the loop. The handler given at registration is not used. Callbacks run only when
        // the main looper is idled, never inside this call.
        for (CameraManager.TorchCallback callback : new ArrayList<>(torchCallbacks)) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onTorchModeChanged(cameraId, enabled));
        }
    }

    @Implementation
    protected void registerTorchCallback(CameraManager.TorchCallback callback, Handler handler) {
        torchCallbacks.add(callback);
    }

    @Implementation
    protected void unregisterTorchCallback(CameraManager.TorchCallback callback) {
        torchCallbacks.remove(callback);
    }

    @Implementation
    protected void registerAvailabilityCallback(CameraManager.AvailabilityCallback callback, Handler handler) {
        availabilityCallbacks.add(callback);
    }

    @Implementation
    protected void unregisterAvailabilityCallback(CameraManager.AvailabilityCallback callback) {
        availabilityCallbacks.remove(callback);
    }

    /** The torch mode last set on the camera. */
    public static boolean isTorchOn(String cameraId) {
        // Boolean.TRUE.equals turns a missing id, which gives null, into false.
        return Boolean.TRUE.equals(modes.get(cameraId));
    }

    /** Another app opens (busy) or closes the camera. */
    public static void setCameraBusy(String cameraId, boolean busy) {
        // Unlike torch changes, these callbacks run synchronously, so a tile state can be asserted
        // right after this call.
        for (CameraManager.AvailabilityCallback callback : new ArrayList<>(availabilityCallbacks)) {
            if (busy) {
                callback.onCameraUnavailable(cameraId);
            } else {
                callback.onCameraAvailable(cameraId);
            }
        }
    }
}
