/*
 * Goes from the compass to the map screen and checks its location flow. The screen requests fine
 * location and reports no location by Snackbar. Once GPS is enabled, a last known location is set
 * and the permission granted, it centres the Google map on that point at zoom 17. The location
 * button re-centres on a newer location, the ON/OFF toggle turns the torch off, and the needle
 * turns with CompassTest's east-facing reading.
 */
package com.brarofen.led.flash.light.ui2;

import static android.location.LocationManager.GPS_PROVIDER;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TorchCameraShadow.class)
public class MapTest {
    @Test
    public void mapCentresOnFixAndTogglesTorch() throws Exception {
        var compass = CompassTest.openCompass(true);
        compass.get().findViewById(R.id.tv_map).performClick();
        var map = AppHost.follow(compass).get();

        // Ready, the map asks for the permission; no fix yet.
        var request = shadowOf(map).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, request.requestedPermissions);
        assertEquals(map.getString(R.string.no_location_detected), CompassTest.snackbar(map));

        var locations = shadowOf((LocationManager) map.getSystemService(Context.LOCATION_SERVICE));
        locations.setProviderEnabled(GPS_PROVIDER, true);
        locations.setLastKnownLocation(GPS_PROVIDER, fix(51.5, -0.12));
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The result is delivered by hand, since Robolectric records the permission request but
        // does not answer it.
        map.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        // A one-element array lets the lambda store the map, because locals captured by a lambda
        // must be effectively final.
        GoogleMap[] googleMap = new GoogleMap[1];
        ((MapFragment) map.getFragmentManager().findFragmentById(R.id.map_view)).getMapAsync(m -> googleMap[0] = m);
        AppHost.idleUntil(() -> googleMap[0] != null);
        var camera = googleMap[0].getCameraPosition();
        // Latitude, longitude and zoom are compared together, each within 1e-6.
        assertArrayEquals(new double[] {51.5, -0.12, 17}, new double[] {camera.target.latitude,
                camera.target.longitude, camera.zoom}, 1e-6);

        // The new location takes effect when the location button is clicked and the looper idled.
        locations.setLastKnownLocation(GPS_PROVIDER, fix(48.85, 2.35));
        map.findViewById(R.id.iv_location).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(48.85, googleMap[0].getCameraPosition().target.latitude, 1e-9);

        TextView toggle = map.findViewById(R.id.iv_toggle);
        assertEquals("ON", toggle.getText().toString());
        toggle.performClick();
        assertTrue(AppHost.idleUntil(() -> !AppHost.torchOn() && toggle.getText().toString().equals("OFF")));

        CompassTest.faceEast(SensorManager.SENSOR_STATUS_ACCURACY_HIGH);
        assertEquals(-90f, map.findViewById(R.id.iv_compass).getRotation(), 1f);
    }

    /**
     * Builds a GPS-provider Location with only latitude and longitude set.
     */
    private static Location fix(double latitude, double longitude) {
        Location fix = new Location(GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        return fix;
    }
}
