/*
 * Sets providers and last-known fixes through Robolectric's ShadowLocationManager and checks which
 * fix updateLocation publishes. It publishes none while no provider is enabled, the fix with the
 * smallest accuracy radius among enabled providers, and the remaining provider's fix once GPS is
 * disabled.
 */
package com.core.flashlight.morse;

import static android.location.LocationManager.GPS_PROVIDER;
import static android.location.LocationManager.NETWORK_PROVIDER;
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
        // With no provider enabled and no fix, the value stays null.
        assertNull(location.getValue());

        manager.setProviderEnabled(GPS_PROVIDER, true);
        manager.setProviderEnabled(NETWORK_PROVIDER, true);
        manager.setLastKnownLocation(GPS_PROVIDER, fix(GPS_PROVIDER, 5f));
        // Accuracy is a radius in metres, so GPS at 5 m beats the network fix at 500 m.
        manager.setLastKnownLocation(NETWORK_PROVIDER, fix(NETWORK_PROVIDER, 500f));
        location.updateLocation();
        assertEquals(GPS_PROVIDER, location.getValue().getProvider());

        // The GPS fix stays set as last known, so its loss can only come from the provider being
        // disabled.
        manager.setProviderEnabled(GPS_PROVIDER, false);
        location.updateLocation();
        assertEquals(NETWORK_PROVIDER, location.getValue().getProvider());
    }

    /**
     * Builds a fix that carries only a provider name and an accuracy radius.
     */
    private static Location fix(String provider, float accuracy) {
        Location fix = new Location(provider);
        fix.setAccuracy(accuracy);
        return fix;
    }
}
