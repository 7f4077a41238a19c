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
    private static final float[] FLAT = {0f, 0f, 9.81f};
    private static final float[] NORTH_TO_LEFT = {-30f, 0f, -30f};

    /** Sends a reading once the screens' 200 ms throttle has passed, and lets the dial turn. */
    static void reading(Sensor sensor, int accuracy, float[] values) throws InterruptedException {
        Thread.sleep(250);
        SensorManager manager = (SensorManager) AppHost.app().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(manager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(sensor, values).setAccuracy(accuracy).build());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    static Sensor[] addSensors() {
        SensorManager manager = (SensorManager) AppHost.app().getSystemService(Context.SENSOR_SERVICE);
        Sensor[] sensors = {ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER),
                ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD)};
        for (Sensor sensor : sensors) {
            shadowOf(manager).addSensor(sensor);
        }
        return sensors;
    }

    /** Facing east (north to the device's left), flat: azimuth 90, the dial at -90. */
    static void faceEast(Sensor[] sensors, int accuracy) throws InterruptedException {
        reading(sensors[0], SensorManager.SENSOR_STATUS_ACCURACY_HIGH, FLAT);
        reading(sensors[1], accuracy, NORTH_TO_LEFT);
    }

    @Test
    public void readingsTurnDialAndDialTogglesTorch() throws Exception {
        AppHost.prepareDevice(true);
        Sensor[] sensors = addSensors();
        ActivityController<? extends Activity> main = AppHost.launch();
        AppHost.idleUntil(AppHost::torchOn);
        main.get().findViewById(R.id.iv_compass).performClick();
        Activity compass = AppHost.follow(main).get();
        View dial = compass.findViewById(R.id.iv_compass);
        int dialogs = ShadowDialog.getShownDialogs().size();

        faceEast(sensors, SensorManager.SENSOR_STATUS_ACCURACY_LOW);
        assertEquals(-90f, dial.getRotation(), 1f);
        reading(sensors[1], SensorManager.SENSOR_STATUS_UNRELIABLE, NORTH_TO_LEFT);
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());

        assertTrue(dial.isSelected());
        dial.performClick();
        assertTrue(AppHost.idleUntil(() -> !AppHost.torchOn() && !dial.isSelected()));
        dial.performClick();
        assertTrue(AppHost.idleUntil(() -> AppHost.torchOn() && dial.isSelected()));

        compass.findViewById(R.id.tv_map).performClick();
        assertEquals(MapActivity.class.getName(),
                shadowOf(compass).getNextStartedActivity().getComponent().getClassName());
    }
}
