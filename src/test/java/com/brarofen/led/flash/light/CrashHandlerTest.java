package com.brarofen.led.flash.light;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.brarofen.led.flash.light.ui2.FlashLightActivity;
import com.flurry.android.FlurryAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.*;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {TorchCameraShadow.class, CrashHandlerTest.Flurry.class}, instrumentedPackages = "com.flurry.android")
public class CrashHandlerTest {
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
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        assertSame(crash, Flurry.reported);
        Intent restart = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(FlashLightActivity.class.getName(), restart.getComponent().getClassName());
    }
}
