/*
 * Checks that LaunchTracker counts a fresh activity start as a launch but does not count a
 * configuration recreate of the same screen.
 */
package com.android.common.launch;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LaunchTrackerTest {
    @Test
    public void aScreenRecreatedAfterRotationIsNoNewLaunch() {
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        assertEquals(1, LaunchTracker.getInstance().getLaunchCount());
        screen.recreate();
        assertEquals(1, LaunchTracker.getInstance().getLaunchCount());
        // The first screen is fully torn down before a new one is built, and that new build is
        // what counts as the second launch.
        screen.pause().stop().destroy();
        Robolectric.buildActivity(Activity.class).setup();
        assertEquals(2, LaunchTracker.getInstance().getLaunchCount());
    }
}
