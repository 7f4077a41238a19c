package com.core.flashlight.morse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

@RunWith(RobolectricTestRunner.class)
public class LocationLiveDataTest {
    @Test
    public void takesMostAccurateFixOfEnabledProviders() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowLocationManager manager = shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
        LocationLiveData location = new LocationLiveData(context);
        location.updateLocation();
        assertNull(location.getValue());

        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        manager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        manager.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(LocationManager.GPS_PROVIDER, 5f));
        manager.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix(LocationManager.NETWORK_PROVIDER, 500f));
        location.updateLocation();
        assertEquals(LocationManager.GPS_PROVIDER, location.getValue().getProvider());

        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        location.updateLocation();
        assertEquals(LocationManager.NETWORK_PROVIDER, location.getValue().getProvider());
    }

    private static Location fix(String provider, float accuracy) {
        Location fix = new Location(provider);
        fix.setAccuracy(accuracy);
        return fix;
    }
}
