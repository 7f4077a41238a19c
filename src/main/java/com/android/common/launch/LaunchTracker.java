/*
 * Counts app launches and remembers when the first one happened, both persisted in
 * SharedPreferences. init must run once, early, before getInstance, which throws until then. The
 * constructor registers activity lifecycle callbacks on the Application. A launch is recorded when
 * the first activity is created from scratch while no other activity is alive, with activityCount
 * tracking created minus destroyed activities. init has to come before the first activity's
 * onActivityCreated, or that launch is missed.
 */
package com.android.common.launch;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

public final class LaunchTracker {
    public static LaunchTracker getInstance() {
        if (instance == null) throw new NullPointerException("not init");
        return instance;
    }

    public static void init(Context context) {
        // Double-checked locking on the volatile instance, so concurrent init calls create only
        // one tracker.
        if (instance == null) {
            synchronized (LaunchTracker.class) {
                if (instance == null) {
                    instance = new LaunchTracker(context);
                }
            }
        }
    }

    private static volatile LaunchTracker instance;
    private final SharedPreferences prefs;
    private int activityCount = 0;

    private LaunchTracker(Context context) {
        prefs = context.getSharedPreferences("key_filtre_rt", Context.MODE_PRIVATE);
        ((Application)context.getApplicationContext()).registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // A recreated activity (after a rotation) brings its saved state and is no new launch.
            if (activityCount == 0 && savedInstanceState == null) {
                recordLaunch();
            }
            // Incremented after the check, so only the activity that brings the count up from 0
            // can record a launch.
            activityCount++;
        }

        @Override
        public void onActivityStarted(Activity activity) {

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
            activityCount--;
        }
    };

    private void recordLaunch() {
        // With a stored count of 0, this writes 1 and also stamps the first-launch time; later
        // launches only increment the count.
        int launchCount = getLaunchCount();
        prefs.edit().putInt("launchcnt", launchCount + 1).apply();
        if (launchCount == 0) {
            prefs.edit().putLong("firstin", System.currentTimeMillis()).apply();
        }
    }

    public int getLaunchCount() {
        return prefs.getInt("launchcnt", 0);
    }

    public long getFirstLaunchTime() {
        // Returns 0 until the first launch has been recorded.
        return prefs.getLong("firstin", 0);
    }
}
