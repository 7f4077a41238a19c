/*
 * Opens the compass screen from the main screen and feeds it readings through Robolectric's shadow
 * SensorManager. The static helpers are shared with CompassUnavailableTest and MapTest, so
 * changing them changes those tests too. The test turns the dial with a flat, east-facing reading.
 * It checks that an unreliable accuracy opens one more dialog, turns the torch off from the dial,
 * and opens the map screen.
 */
package com.brarofen.led.flash.light.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.brarofen.led.flash.light.AppHost;
import com.brarofen.led.flash.light.R;
import com.brarofen.led.flash.light.TorchCameraShadow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TorchCameraShadow.class)
public class CompassTest {
    /**
     * Created once per class; openCompass registers these same instances, and faceEast sends
     * events for them.
     */
    static final Sensor ACCELEROMETER = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    static final Sensor MAGNETOMETER = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);

    static SensorManager sensors() {
        return (SensorManager) AppHost.app().getSystemService(Context.SENSOR_SERVICE);
    }

    /** Flat, north to the device's left (azimuth 90), each reading past the screens' 200 ms throttle. */
    static void faceEast(int accuracy) throws InterruptedException {
        for (Sensor sensor : new Sensor[] {ACCELEROMETER, MAGNETOMETER}) {
            // Real sleep of 250 ms before each of the two readings, so a call takes at least half
            // a second of wall time.
            Thread.sleep(250);
            // Gravity along +z means lying flat. With the field at (-30, 0, -30),
            // getRotationMatrix's cross products put east on +y and north on -x, and
            // getOrientation gives azimuth atan2(1, 0) = 90 degrees.
            float[] values = sensor == ACCELEROMETER ? new float[] {0, 0, 9.81f} : new float[] {-30, 0, -30};
            shadowOf(sensors()).sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder(sensor, values).setAccuracy(accuracy).build());
        }
        // 300 ms of looper time lets the screen's UI updates run before the caller reads the dial.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    static ActivityController<? extends Activity> openCompass(boolean sensors) {
        AppHost.prepareDevice(true);
        if (sensors) {
            shadowOf(sensors()).addSensor(ACCELEROMETER);
            shadowOf(sensors()).addSensor(MAGNETOMETER);
        }
        var main = AppHost.launch();
        AppHost.idleUntil(AppHost::torchOn);
        main.get().findViewById(R.id.iv_compass).performClick();
        return AppHost.follow(main);
    }

    static String snackbar(Activity activity) {
        // If the Snackbar text never appears, findViewById below yields null and getText throws
        // NullPointerException.
        AppHost.idleUntil(() -> activity.findViewById(android.support.design.R.id.snackbar_text) != null);
        return ((TextView) activity.findViewById(android.support.design.R.id.snackbar_text)).getText().toString();
    }

    @Test
    public void readingsTurnDialAndDialTogglesTorch() throws Exception {
        var compass = openCompass(true).get();
        View dial = compass.findViewById(R.id.iv_compass);
        // Counts the dialogs already shown, so the later check needs exactly one new one.
        int dialogs = ShadowDialog.getShownDialogs().size();

        faceEast(SensorManager.SENSOR_STATUS_ACCURACY_LOW);
        // The dial turns by minus the azimuth, so 90 degrees gives -90 within one degree.
        assertEquals(-90f, dial.getRotation(), 1f);
        faceEast(SensorManager.SENSOR_STATUS_UNRELIABLE);
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());

        // The dial starts selected with the torch lit; clicking it turns the torch off and clears
        // the selection.
        assertTrue(dial.isSelected());
        dial.performClick();
        assertTrue(AppHost.idleUntil(() -> !AppHost.torchOn() && !dial.isSelected()));

        compass.findViewById(R.id.tv_map).performClick();
        // Robolectric records started activities rather than running them, so the map screen's
        // class is read from the next started intent.
        assertEquals(MapActivity.class.getName(),
                shadowOf(compass).getNextStartedActivity().getComponent().getClassName());
    }
}
