package com.brarofen.led.flash.light.ui2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import com.brarofen.led.flash.light.AppHost;
import com.brarofen.led.flash.light.R;
import com.brarofen.led.flash.light.TorchCameraShadow;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.CameraPosition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TorchCameraShadow.class)
public class MapTest {
    @Test
    public void mapCentresOnFixAndTogglesTorch() throws Exception {
        AppHost.prepareDevice(true);
        Sensor[] sensors = CompassTest.addSensors();
        ActivityController<? extends Activity> main = AppHost.launch();
        AppHost.idleUntil(AppHost::torchOn);
        main.get().findViewById(R.id.iv_compass).performClick();
        ActivityController<? extends Activity> compass = AppHost.follow(main);
        compass.get().findViewById(R.id.tv_map).performClick();
        Activity map = AppHost.follow(compass).get();

        // Ready, the map asks for the permission; with no fix it says so.
        ShadowActivity.PermissionsRequest request = shadowOf(map).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, request.requestedPermissions);
        AppHost.idleUntil(() -> map.findViewById(android.support.design.R.id.snackbar_text) != null);
        TextView snackbar = map.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals(map.getString(R.string.no_location_detected), snackbar.getText().toString());

        // Granted, the camera goes to the fix at zoom 17.
        LocationManager locations = (LocationManager) map.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(51.5, -0.12));
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        map.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        GoogleMap[] googleMap = new GoogleMap[1];
        ((MapFragment) map.getFragmentManager().findFragmentById(R.id.map_view)).getMapAsync(m -> googleMap[0] = m);
        AppHost.idleUntil(() -> googleMap[0] != null);
        CameraPosition camera = googleMap[0].getCameraPosition();
        assertEquals(51.5, camera.target.latitude, 1e-9);
        assertEquals(-0.12, camera.target.longitude, 1e-9);
        assertEquals(17f, camera.zoom, 0f);

        // The location button follows a new fix.
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(48.85, 2.35));
        map.findViewById(R.id.iv_location).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(48.85, googleMap[0].getCameraPosition().target.latitude, 1e-9);

        TextView toggle = map.findViewById(R.id.iv_toggle);
        assertEquals(map.getString(R.string.morse_on), toggle.getText().toString());
        toggle.performClick();
        assertTrue(AppHost.idleUntil(() -> !AppHost.torchOn()
                && toggle.getText().toString().equals(map.getString(R.string.morse_off))));
        toggle.performClick();
        assertTrue(AppHost.idleUntil(() -> AppHost.torchOn()
                && toggle.getText().toString().equals(map.getString(R.string.morse_on))));

        CompassTest.faceEast(sensors, SensorManager.SENSOR_STATUS_ACCURACY_HIGH);
        assertEquals(-90f, map.findViewById(R.id.iv_compass).getRotation(), 1f);
    }

    private static Location fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(10f);
        return location;
    }
}
