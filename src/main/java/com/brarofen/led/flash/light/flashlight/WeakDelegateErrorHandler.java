/*
 * Passes flashlight errors to whichever FlashSnackbar was last set as delegate. The snackbar is
 * held weakly, so this handler, which FlashlightProvider keeps in a static field, does not keep it
 * alive. Once the snackbar is collected or unset, errors are only logged.
 */
package com.brarofen.led.flash.light.flashlight;

import com.brarofen.led.flash.light.analytics.Logger;
import com.brarofen.led.flash.light.ui.FlashSnackbar;
import com.core.flashlight.control.FlashlightListener;
import com.core.flashlight.control.Pattern;
import com.core.flashlight.exception.FlashlightException;
import com.core.flashlight.exception.FlashlightStateException;

import java.lang.ref.WeakReference;

/**
 * 手电筒错误，显示 flashSnackbar 错误提示.
 */
public class WeakDelegateErrorHandler extends FlashlightListener {

    private WeakReference<FlashSnackbar> delegate = new WeakReference<>(null);

    @Override
    protected void onError(Throwable error) {
        Logger.info("on flashlight error");
        FlashSnackbar snackbar = this.delegate.get();
        if (snackbar == null) {
            return;
        }
        Logger.info("use delegate handle error");
        // Open failures show an open error and state errors ask for permission; any other error
        // type gets only the log lines.
        if (error instanceof FlashlightException) {
            snackbar.showOpenError();
        } else if (error instanceof FlashlightStateException) {
            snackbar.showPermissionRequest();
        }
    }

    @Override
    protected boolean accepts(Pattern pattern) {
        // Accepts every pattern the controller offers.
        return true;
    }

    public void setDelegate(FlashSnackbar snackbar) {
        // Replaces any earlier delegate; passing null turns error display off.
        delegate = new WeakReference<>(snackbar);
    }
}
