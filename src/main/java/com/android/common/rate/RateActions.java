/*
 * Builds view or send-to intents for the store page and for feedback mail, and starts them from
 * the given activity, turning a missing handler into a false result instead of an exception.
 */
package com.android.common.rate;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * The actions behind the rate prompt buttons. Each returns whether an activity was started.
 */
public abstract class RateActions {

    /**
     * Opens this app's page in the store app.
     */
    public static boolean goToStore(Activity activity) {
        // The market scheme resolves only when a store app is installed; otherwise start returns
        // false.
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName()));
        return start(activity, intent);
    }

    /**
     * Opens an e-mail to target.
     */
    public static boolean sendFeedback(Activity activity, String target, String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + target));
        return start(activity, intent);
    }

    /**
     * Only ActivityNotFoundException is caught; any other failure from startActivity still
     * propagates.
     */
    private static boolean start(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
