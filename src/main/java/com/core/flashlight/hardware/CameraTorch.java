/*
 * Torch for older devices, built on the legacy Camera API. turnOn opens the default camera, sets
 * torch flash mode and starts a preview on a throwaway SurfaceTexture, and it keeps the camera
 * until turnOff stops the preview and releases both. The camera field also serves as the on/off
 * state, so a repeated call in the same direction returns early.
 */
package com.core.flashlight.hardware;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import com.core.flashlight.exception.FlashlightException;
import com.core.flashlight.exception.FlashlightStateException;

import java.io.IOException;

class CameraTorch implements Torch {

    /**
     * The holder class creates the instance on the first getInstance call, and class
     * initialization makes that creation thread-safe.
     */
    private static class Holder {
        private static final CameraTorch instance = new CameraTorch();
    }

    private Camera camera;
    private SurfaceTexture surfaceTexture;

    static CameraTorch getInstance() {
        return Holder.instance;
    }

    private CameraTorch() {

    }

    @Override
    public synchronized void turnOn() {
        if (camera != null) {
            return;//already turn on
        }

        try {
            // A RuntimeException from open becomes FlashlightException.
            camera = Camera.open();
        } catch (RuntimeException e) {
            //Fail to connect to the camera service
            throw new FlashlightException();
        }

        if (camera == null) {
            //no back-facing camera
            throw new FlashlightStateException();
        }

        try {
            Camera.Parameters params = camera.getParameters();
            params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(params);

            // A texture with no view behind it gives startPreview a target.
            surfaceTexture = new SurfaceTexture(0);
            camera.setPreviewTexture(surfaceTexture);
            camera.startPreview();
        } catch (RuntimeException | IOException e) {
            // Released so a failed setup does not keep the camera or the texture.
            if (surfaceTexture != null) {
                surfaceTexture.release();
                surfaceTexture = null;
            }
            camera.release();
            camera = null;
            throw new FlashlightStateException();
        }
    }

    @Override
    public synchronized void turnOff() {
        if (camera == null) {
            return;//already turn off
        }

        try {
            camera.stopPreview();
        } catch (RuntimeException e) {
            throw new FlashlightStateException();
        } finally {
            surfaceTexture.release();
            surfaceTexture = null;

            camera.release();
            camera = null;
        }
    }
}
