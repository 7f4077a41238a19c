/*
 * Lazily creates one FlashlightController per process, plus the plugin objects it uses. A caller
 * that fetches a plugin through a getter gets the same instance the controller holds. All getters
 * lock the class; Java monitors are reentrant, so getFlashlight can call the other getters while
 * holding that lock.
 */
package com.brarofen.led.flash.light.flashlight;

import android.content.Context;

import com.brarofen.led.flash.light.ui.splash.SplashActivity;
import com.core.flashlight.control.FlashlightController;
import com.core.flashlight.control.PatternFactory;
import com.core.flashlight.hardware.Torch;
import com.core.flashlight.hardware.TorchFactory;
import com.core.flashlight.plugin.blink.BlinkPlugin;
import com.core.flashlight.plugin.countdown.FlashPlugin;
import com.core.flashlight.plugin.launch.open.LaunchOpenFlashlightPlugin;

public class FlashlightProvider {
    private static FlashlightController flashlight;

    private static FlashPlugin flashlightPlugin;

    private static BlinkPlugin blinkPlugin;

    private static WeakDelegateErrorHandler errorHandler;

    /**
     * @param context the context
     * @return the singleton flashlight.
     */
    public synchronized static FlashlightController getFlashlight(Context context) {
        if (flashlight == null) {
            // The context matters only on the first call; later calls return the existing
            // controller regardless of the context passed.
            Torch torch = TorchFactory.create(context);
            // Patterns are added in this order. First comes the launch plugin, whose two lambdas
            // test for a SplashActivity and supply a solid pattern named "flashlight". Then come
            // the flash plugin with that same name, the blink plugin and the error handler.
            flashlight = new FlashlightController.Builder(torch)
                    // 从启动页进入时自动打开
                    .addPattern(new LaunchOpenFlashlightPlugin(
                            activity -> activity instanceof SplashActivity,
                            () -> PatternFactory.solid("flashlight")))
                    .addPattern(getFlashlightPlugin())
                    .addPattern(getBlinkPlugin())
                    .addPattern(getErrorHandler())
                    .build();
        }
        return flashlight;
    }

    public synchronized static FlashPlugin getFlashlightPlugin() {
        if (flashlightPlugin == null) {
            flashlightPlugin = new FlashPlugin("flashlight");
        }
        return flashlightPlugin;
    }

    /**
     * @return the stats plugin
     */
    public static synchronized BlinkPlugin getBlinkPlugin() {
        if (blinkPlugin == null) {
            blinkPlugin = new BlinkPlugin();
        }
        return blinkPlugin;
    }

    public synchronized static WeakDelegateErrorHandler getErrorHandler() {
        if (errorHandler == null) {
            errorHandler = new WeakDelegateErrorHandler();
        }
        return errorHandler;
    }

}
