/*
 * Registers lifecycle callbacks on the application and keeps a static reference to whichever
 * activity last reached onActivityStarted; every other callback is empty.
 */
package com.core.flashlight.morse;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Remembers the activity most recently started. An activity being created after it does not
 * replace it until that activity starts too.
 */
public final class ActivityTracker {

    /**
     * Null until init has been called and some activity has started. It is never cleared, so after
     * that activity stops or is destroyed it is still returned until another one starts.
     */
    private static Activity currentActivity;

    public static void init(Application application) {
        // Activities started before this call are not seen, so it has to run before the first
        // activity starts, for example from Application.onCreate.
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    private static final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            currentActivity = activity;
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };
}
