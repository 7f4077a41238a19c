/*
 * Gives Robolectric tests the device pieces it lacks. It registers the lifecycle provider and a
 * back camera with a flash, and walks activities through the states a phone's activity manager
 * would by opening the intent each one started. Activity helpers return ActivityControllers, so
 * tests can chain launch, follow and back and still drive each screen's lifecycle. idleUntil,
 * battery and frames push the main looper, broadcasts and drawing forward where nothing runs on
 * its own.
 */
package com.brarofen.led.flash.light;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.arch.lifecycle.ProcessLifecycleOwnerInitializer;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The host's part that Robolectric leaves out: the lifecycle provider, a back camera with a flash,
 * and following the intents that activities start, as a phone's activity manager would.
 */
public final class AppHost {
    /**
     * Id under which prepareDevice registers the camera and from which torchOn reads the torch
     * state.
     */
    public static final String BACK_CAMERA = "0";

    private AppHost() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Readies the device before the first activity; without a flash the camera and feature are absent. */
    public static void prepareDevice(boolean flash) {
        // Registered whether or not a flash is wanted, so both kinds of device get process
        // lifecycle events.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class,
                "com.brarofen.led.flash.light.lifecycle-trojan");
        if (!flash) {
            return;
        }
        // Both the system feature and a camera whose characteristics say back-facing with flash
        // are set, so checks made either way find a flash.
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        CameraManager cameraManager = (CameraManager) app().getSystemService(Context.CAMERA_SERVICE);
        shadowOf(cameraManager).addCamera(BACK_CAMERA, characteristics);
    }

    /** The launcher intent starts the splash page, which hands on to the screen it starts. */
    public static ActivityController<? extends Activity> launch() {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return follow(open(launcher));
    }

    /** Starts the activity an intent names (by class or by action), as far as resumed. */
    @SuppressWarnings("unchecked")
    public static ActivityController<? extends Activity> open(Intent intent) {
        // An explicit component wins; otherwise the package manager resolves the action, which
        // needs a matching activity declared in the manifest.
        String name = intent.getComponent() != null ? intent.getComponent().getClassName()
                : app().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        try {
            // setup() takes the activity through create, start and resume and makes it visible.
            return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(name), intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the activity that {@code from} started last; {@code from} goes to the back stack. */
    public static ActivityController<? extends Activity> follow(ActivityController<? extends Activity> from) {
        // getNextStartedActivity removes the intent it returns, so each started intent is followed
        // at most once, and calling follow with nothing pending fails the test.
        Intent next = shadowOf(app()).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError(from.get().getClass().getSimpleName() + " started nothing");
        }
        // Pause, open, then stop: the old screen pauses before the new one is created and stops
        // only after the new one is resumed, as on a device.
        from.pause();
        ActivityController<? extends Activity> opened = open(next);
        from.stop();
        return opened;
    }

    /** Back from {@code top} to {@code under}. */
    public static void back(ActivityController<? extends Activity> top, ActivityController<? extends Activity> under) {
        // The same order in reverse: the covered screen restarts and resumes before the top one
        // stops and is destroyed.
        top.pause();
        under.restart().resume();
        top.stop().destroy();
    }

    /** Idles the main looper until the condition holds (the torch worker waits for the main thread). */
    public static boolean idleUntil(BooleanSupplier condition) {
        // Up to 1000 rounds with a 10 ms sleep each, about 10 s of real time plus idling, before
        // giving up and returning the last check.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                // Sleeping gives that worker real time to post its next task before the next idle.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return condition.getAsBoolean();
    }

    public static boolean torchOn() {
        return TorchCameraShadow.isTorchOn(BACK_CAMERA);
    }

    /** Sends the sticky battery broadcast a phone keeps up to date, and idles the main looper. */
    public static void battery(int status, int level, int scale) {
        // Because it is sticky, later registerReceiver calls for ACTION_BATTERY_CHANGED also
        // return it.
        app().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, scale));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws {@code count} frames of {@code root}, 16 ms apart, as a phone's display does; Robolectric draws none. */
    public static void frames(View root, int count) {
        // The bitmap is sized from root's current width and height, so root must already be laid
        // out with a non-zero size.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < count; i++) {
            // Each frame first advances the main looper by 16 ms, so animations and posted work
            // step forward before the draw.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(canvas);
        }
    }

    /** Draws the activity's window into a PNG under target/. */
    public static File screenshot(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory; target must exist, and a file of the same
        // name is overwritten.
        File file = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
