package com.core.flashlight.morse;

import android.arch.lifecycle.LiveData;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * A singleton that exposes {@link LiveData} that emit data by reaction of {@link SensorManager} events.
 *
 */
public class OrientationLiveData extends LiveData<OrientationLiveData.OrientationReading> {

  /** Process-wide instance for shared access. */
  private volatile static OrientationLiveData instance;

  private final SensorManager sensorManager;
  private final Sensor magnetSensor;
  private final Sensor accelerometerSensor;

  private SensorEvent accelerometerReading;
  private SensorEvent magnetometerReading;

  /**
   * One reading object is mutated and passed on every update, so a receiver sees the same instance
   * each time and must copy any values it wants to keep.
   */
  private final OrientationReading valueCache = new OrientationReading();
  /**
   * Scratch arrays reused on every update: a 3x3 rotation matrix and the azimuth, pitch and roll
   * angles.
   */
  private final float[] rotationMatrix = new float[9];
  private final float[] orientationAngles = new float[3];

  private final SensorEventListener sensorListener = new SensorEventListener() {
    @Override
    public void onSensorChanged(SensorEvent event) {
      if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
        // The whole last event of each type is kept, so every update combines the newest
        // accelerometer and magnetometer values.
        accelerometerReading = event;
      }
      if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
        magnetometerReading = event;
      }

      // Recomputed on every event of either type; until both types have arrived, the missing one
      // is read as zeros.
      updateValue();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
      // ignore this
    }
  };

  /**
   * Returns the singleton instance of this class.
   */
  public static OrientationLiveData getInstance(Context context) {
    // Double-checked locking. The volatile field makes a fully built instance visible to other
    // threads. Only the first caller's context is used.
    if (instance == null) {
      synchronized (OrientationLiveData.class) {
        if (instance == null) {
          instance = new OrientationLiveData(context);
        }
      }
    }

    return instance;
  }

  private OrientationLiveData(Context context) {
    // Runs before the sensor lookup so it still happens when the early return below is taken.
    setValue(valueCache);

    sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    if (sensorManager == null) {
      // Both sensors null here makes isSupported() return false.
      magnetSensor = accelerometerSensor = null;
      return;
    }

    accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    magnetSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
  }

  /**
   * @return Whether the compass is supported on the current device.
   */
  public boolean isSupported() {
    return accelerometerSensor != null && magnetSensor != null;
  }

  @Override
  protected void onActive() {
    // One listener serves both sensors; onSensorChanged tells them apart by sensor type.
    sensorManager.registerListener(sensorListener, accelerometerSensor, SensorManager.SENSOR_DELAY_GAME);
    sensorManager.registerListener(sensorListener, magnetSensor, SensorManager.SENSOR_DELAY_GAME);
  }

  @Override
  protected void onInactive() {
    // Unregisters each sensor separately, matching the two registrations above.
    sensorManager.unregisterListener(sensorListener, accelerometerSensor);
    sensorManager.unregisterListener(sensorListener, magnetSensor);
  }

  private void updateValue() {
    valueCache.setAzimuth(computeAzimuth());
    // valid is true when there is no magnetometer reading yet, or when its accuracy is neither
    // UNRELIABLE nor LOW.
    valueCache.setValid(isAccuracySufficient());

    setValue(valueCache);
  }

  /**
   * Computes the current azimuth.
   * @return Value of the current azimuth.
   */
  private double computeAzimuth() {
    // A missing reading is replaced by a zero vector. The boolean result of getRotationMatrix is
    // not read.
    float[] accelerometer = accelerometerReading == null
        ? new float[3]
        : accelerometerReading.values;

    float[] magnetometer = magnetometerReading == null
        ? new float[3]
        : magnetometerReading.values;

    // Compute the rotation matrix: merges and translates the data
    // from the accelerometer and magnetometer, in the device coordinate
    // system, into a matrix in the world's coordinate system.
    //
    // The second argument is an inclination matrix, which isn't
    // used here.
    SensorManager.getRotationMatrix(
        rotationMatrix,
        null,
        accelerometer,
        magnetometer);

    // Express the updated rotation matrix as three orientation angles.
    SensorManager.getOrientation(rotationMatrix, orientationAngles);
    // Azimuth comes in radians within [-pi, pi]; e.g. pi/2 gives 90.0 and -pi/2 gives -90.0.
    return Math.toDegrees(orientationAngles[0]);
  }

  /**
   * @return Whether there is no magnetometer reading yet, or the last one is neither unreliable nor of low accuracy.
   */
  private boolean isAccuracySufficient() {
    // && binds tighter than ||, so a null reading short-circuits to true before any accuracy is
    // read.
    return magnetometerReading == null || magnetometerReading.accuracy != SensorManager.SENSOR_STATUS_UNRELIABLE && magnetometerReading.accuracy != SensorManager.SENSOR_STATUS_ACCURACY_LOW;
  }

  /**
   * An object that holds an orientation reading by the compass.
   */
  public static class OrientationReading {
    /**
     * These values are reported until the first sensor event arrives: azimuth 0 and valid true.
     */
    private double azimuth = 0;
    private boolean valid = true;

    /**
     * Azimuth is the horizontal direction in navigation, where on a compass:
     * - 0deg correspond to north
     * - 90deg correspond to east
     * - 180deg correspond to south
     * - 270deg correspond to west
     *
     * @return value of azimuth in range of -180deg to 180deg.
     */
    public double getAzimuth() {
      return azimuth;
    }

    /**
     * @param azimuth Value of the azimuth between -180deg to 180deg.
     */
    void setAzimuth(double azimuth) {
      this.azimuth = azimuth;
    }

    /**
     * @return Whether the current magnetometer reading is of sufficient accuracy.
     */
    public boolean isValid() {
      return valid;
    }

    /**
     * Used to mark the current magnetometer reading as valid or not.
     */
    void setValid(boolean valid) {
      this.valid = valid;
    }
  }
}
