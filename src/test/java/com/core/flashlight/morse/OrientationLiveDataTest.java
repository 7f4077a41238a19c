/*
 * Sends accelerometer and magnetometer events through the shadow SensorManager and reads the
 * OrientationReading published after each one. The test checks the azimuth worked out from both
 * sensors, and that the reading is valid only while the magnetometer reports high accuracy.
 */
package com.core.flashlight.morse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class OrientationLiveDataTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    private final Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);

    /**
     * Returns the latest value after the event, so the test relies on getInstance giving the same
     * instance that is observed below.
     */
    private OrientationLiveData.OrientationReading send(Sensor sensor, int accuracy, float... values) {
        shadowOf(manager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(sensor, values).setAccuracy(accuracy).build());
        return OrientationLiveData.getInstance(context).getValue();
    }

    @Test
    public void azimuthFromBothSensorsValidUnlessMagnetometerLowOrUnreliable() {
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(manager).addSensor(accelerometer);
        shadowOf(manager).addSensor(magnetometer);
        // An observer is attached first, since a LiveData with no observer is inactive.
        OrientationLiveData.getInstance(context).observeForever(reading -> { });

        // Flat, north to the device's left: facing east.
        send(accelerometer, SensorManager.SENSOR_STATUS_ACCURACY_HIGH, 0f, 0f, 9.81f);
        var reading = send(magnetometer, SensorManager.SENSOR_STATUS_ACCURACY_HIGH, -30f, 0f, -30f);
        // With gravity along +z and the field's horizontal part along -x, north lies to the left,
        // so the top of the device faces east, at 90 degrees within 0.5.
        assertEquals(90.0, reading.getAzimuth(), 0.5);
        assertTrue(reading.isValid());
        // The vectors are identical, so validity turns only on the magnetometer's reported
        // accuracy.
        assertFalse(send(magnetometer, SensorManager.SENSOR_STATUS_ACCURACY_LOW, -30f, 0f, -30f).isValid());
        assertFalse(send(magnetometer, SensorManager.SENSOR_STATUS_UNRELIABLE, -30f, 0f, -30f).isValid());
    }
}
