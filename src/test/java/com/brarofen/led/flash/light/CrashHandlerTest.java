/*
 * Crashes the launched app through the default uncaught-exception handler. It checks that the app
 * reports the throwable to Flurry, starts the main screen again and kills its own process.
 */
package com.brarofen.led.flash.light;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Process;

import com.brarofen.led.flash.light.ui2.FlashLightActivity;
import com.flurry.android.FlurryAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {TorchCameraShadow.class, CrashHandlerTest.Flurry.class}, instrumentedPackages = "com.flurry.android")
public class CrashHandlerTest {
    // Replaces FlurryAgent.onError so the test can read back the throwable passed in;
    // instrumentedPackages lets Robolectric shadow this library class.
    @Implements(FlurryAgent.class)
    public static class Flurry {
        static Throwable reported;

        @Implementation
        protected static void onError(String id, String message, Throwable error) {
            reported = error;
        }
    }

    @Test
    public void uncaughtExceptionIsReportedAndMainScreenStartsAgain() {
        AppHost.prepareDevice(true);
        AppHost.launch();
        Throwable crash = new IllegalStateException("crash");
        // The handler is called directly on the test thread, so no thread actually dies and the
        // assertions run afterwards.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        assertSame(crash, Flurry.reported);
        Intent restart = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(FlashLightActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(ShadowProcess.wasKilled(Process.myPid())); // the relaunch runs in a new process
    }
}
