/*
 * Converts density-independent pixels to whole pixels using the current display density.
 */
package com.android.common.util;

import android.content.Context;

public abstract class DisplayUtils {
    public static int dpToPx(Context context, float dp) {
        // Rounded to the nearest pixel: 2 dp at density 1.5 gives 3.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
