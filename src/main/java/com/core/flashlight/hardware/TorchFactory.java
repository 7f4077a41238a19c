package com.core.flashlight.hardware;

import android.content.Context;
import android.os.Build;

public abstract class TorchFactory {

    public static Torch create(Context context) {
        // API 23 and later get Camera2Torch; older devices get the legacy-camera torch. Both are
        // singletons, so repeated calls return the same object.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Camera2Torch.getInstance(context);
        } else {
            return CameraTorch.getInstance();
        }
    }
}
