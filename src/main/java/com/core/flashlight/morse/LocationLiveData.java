/*
 * Publishes, as LiveData, the most precise last-known fix among enabled location providers. The
 * value changes only when a caller invokes updateLocation; no updates are requested from the
 * system.
 */
package com.core.flashlight.morse;

import android.arch.lifecycle.LiveData;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.List;

public class LocationLiveData extends LiveData<Location> {


    private final LocationManager locationManager;

    public LocationLiveData(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void updateLocation() {
        // Passing true limits the list to enabled providers. If none are enabled, or none has a
        // cached fix, null is posted as the value.
        List<String> providers = locationManager.getProviders(true);
        Location bestLocation = null;
        for (String provider : providers) {
            Location l = locationManager.getLastKnownLocation(provider);
            // Keeps the fix with the smallest getAccuracy() value (the tightest radius); the first
            // non-null fix is always taken.
            if (l != null && (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy())) {
                bestLocation = l;
            }
        }
        // LiveData.setValue must run on the main thread, so updateLocation inherits that
        // requirement.
        setValue(bestLocation);
    }

}
