/*
 * Registers a front camera with a flash as the only camera, creates a torch through TorchFactory,
 * and then lights and darkens that camera's torch directly through CameraManager. The test passes
 * only if nothing the factory set up leaves camera "1" lit once the main looper's pending work has
 * run.
 */
package com.core.flashlight.hardware;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;

import com.brarofen.led.flash.light.AppHost;
import com.brarofen.led.flash.light.TorchCameraShadow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCameraCharacteristics;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TorchCameraShadow.class)
public class Camera2TorchTest {
    @Test
    public void anotherCamerasTorchIsNotTakenForThisOne() throws Exception {
        CameraCharacteristics front = ShadowCameraCharacteristics.newCameraCharacteristics();
        // Only a front camera exists, so no back camera with a flash is available to the factory.
        shadowOf(front).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT);
        shadowOf(front).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        CameraManager cameras = (CameraManager) AppHost.app().getSystemService(Context.CAMERA_SERVICE);
        shadowOf(cameras).addCamera("1", front);
        TorchFactory.create(AppHost.app()); // no back camera has a flash
        cameras.setTorchMode("1", true); // another app lights and darkens the front flash
        cameras.setTorchMode("1", false);
        // Runs the queued torch callbacks, so any reaction to the external changes happens before
        // the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(TorchCameraShadow.isTorchOn("1"));
    }
}
