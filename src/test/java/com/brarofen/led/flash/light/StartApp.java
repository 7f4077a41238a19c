/*
 * Prepares a device with a camera, launches the app and waits for the torch. It then prints what
 * is in front and saves a screenshot. The native graphics mode is what lets the screenshot be
 * drawn.
 */
package com.brarofen.led.flash.light;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: launches the app as a phone would, prints the screen in front and
 * the torch state, and writes target/start.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TorchCameraShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        AppHost.prepareDevice(true);
        Activity front = AppHost.launch().get();
        // The wait's result is not asserted here; the printed torch line reports whether the torch
        // came on.
        AppHost.idleUntil(AppHost::torchOn);
        System.out.println("screen in front: " + front.getClass().getSimpleName());
        System.out.println("torch: " + (AppHost.torchOn() ? "on" : "off"));
        System.out.println("screenshot: " + AppHost.screenshot(front, "start").getAbsolutePath());
    }
}
