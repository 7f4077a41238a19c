/*
 * Map screen that shows the user's position on a Google map, with a compass icon that rotates and
 * a torch toggle. A presenter built from the flashlight, an orientation source and a location
 * source drives the view, sending azimuth, location and torch updates back through the MapView
 * methods. It asks for centering through centerMap, which requests fine-location permission on
 * Android M and later and turns tracking on. The map arrives asynchronously; until it does,
 * location updates are dropped, and its arrival triggers a recenter. Permission results are passed
 * back to the presenter as tracking on or off.
 */
package com.brarofen.led.flash.light.ui2;

import android.Manifest;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.common.ui.BaseActivity;
import com.brarofen.led.flash.light.R;
import com.brarofen.led.flash.light.flashlight.FlashlightProvider;
import com.brarofen.led.flash.light.flashlight.WeakDelegateErrorHandler;
import com.brarofen.led.flash.light.ui.FlashSnackbar;
import com.brarofen.led.flash.light.contract.map.MapContract;
import com.brarofen.led.flash.light.contract.map.MapPresenterFactory;
import com.core.flashlight.morse.LocationLiveData;
import com.core.flashlight.morse.OrientationLiveData;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public class MapActivity extends BaseActivity implements MapContract.MapView {
    /**
     * Used both when requesting the permission in centerMap and to recognize its result in
     * onRequestPermissionsResult.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1;
    @BindView(R.id.iv_compass) ImageView ivCompass;
    @BindView(R.id.iv_toggle) TextView ivToggle;
    private MapContract.Presenter presenter;
    /**
     * One static interpolator serves every compass rotation animation.
     */
    private static final Interpolator interpolator = new AccelerateDecelerateInterpolator();
    private GoogleMap googleMap;
    private FlashSnackbar flashSnackbar;
    private WeakDelegateErrorHandler errorHandler;

    public static void start(Context context) {
        Intent intent = new Intent(context, MapActivity.class);
        context.startActivity(intent);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        FragmentManager fragmentManager = getFragmentManager();
        MapFragment mapFragment = (MapFragment) fragmentManager.findFragmentById(R.id.map_view);
        // Once the map is ready it is stored and a recenter is requested, so the camera moves as
        // soon as a location arrives.
        mapFragment.getMapAsync(map -> {
            googleMap = map;
            presenter.recenter();
        });
        presenter = MapPresenterFactory.create(
                FlashlightProvider.getFlashlight(this),
                OrientationLiveData.getInstance(this),
                new LocationLiveData(this)
        );
        presenter.attach(this);
        // Flashlight error messages appear as a snackbar anchored to the torch toggle view.
        flashSnackbar = new FlashSnackbar(this, ivToggle);
        errorHandler = FlashlightProvider.getErrorHandler();
    }

    @Override protected void onStart() {
        // Each time the activity starts, the error handler is pointed at this screen's snackbar,
        // before the superclass start logic runs.
        errorHandler.setDelegate(flashSnackbar);
        super.onStart();
    }

    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            // Result of the location permission request.
            boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            // A cancelled request gives an empty result array, which counts as not granted and
            // turns tracking off.
            presenter.setLocationTracking(granted);
        }

        // The superclass is called for every request code, including ones this activity does not
        // handle.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @OnClick({
            R.id.iv_toggle,
            R.id.iv_location,
            R.id.iv_back,
    })
    void clickHandle(View view) {
        switch (view.getId()) {
        case R.id.iv_toggle:
            presenter.toggleFlashlight();
            break;
        case R.id.iv_location:
            presenter.recenter();
            break;
        case R.id.iv_back:
            finish();
            break;
        default:
            // Reached only if an ID is added to the @OnClick list without a matching case here.
            throw new RuntimeException("unknown view: " + view);
        }
    }

    @Override public void setTorchState(boolean enabled) {
        // The toggle is a text view, so the torch state is shown by swapping between the on and
        // off strings.
        ivToggle.setText(enabled ? R.string.morse_on : R.string.morse_off);
    }

    @Override public void showAzimuth(double angle) {
        // The icon turns opposite to the azimuth to keep pointing north: an angle of 90 rotates it
        // to -90 degrees, animated over 100 ms.
        ivCompass.animate()
                .rotation((float) -angle)
                .setDuration(100L)
                .setInterpolator(interpolator)
                .start();
    }

    @Override public void showNoSensor() {

    }

    @Override public void showCalibrationNeeded() {

    }

    @Override public void showLocation(Location location) {
        // Locations that arrive before getMapAsync has delivered the map are dropped.
        if (googleMap == null) {
            return;
        }
        LatLng pos = new LatLng(location.getLatitude(), location.getLongitude());
        // The camera is centered on the fix at zoom level 17; moveCamera jumps there without
        // animation.
        CameraUpdate zoom = CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().zoom(17.0F).target(pos).build());
        googleMap.moveCamera(zoom);
    }

    @Override public void showLocationUnavailable() {
        // A short snackbar anchored to the compass icon reports that no location was found.
        Snackbar.make(ivCompass, R.string.no_location_detected, Snackbar.LENGTH_SHORT).show();
    }

    @Override public void centerMap() {
        // Below Android M the permission is granted at install time, so only newer versions check
        // and request it at runtime.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat
                .checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    LOCATION_PERMISSION_REQUEST_CODE
            );
        }
        // Tracking is turned on immediately, even while the permission request is pending; the
        // result handler later passes the actual outcome.
        presenter.setLocationTracking(true);
    }
}
