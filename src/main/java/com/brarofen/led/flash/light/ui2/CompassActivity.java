/*
 * Compass screen that also works as a torch switch. A presenter built from the flashlight and an
 * orientation source calls back into this activity, which acts as its view, to rotate the dial,
 * mark the torch state and show sensor snackbars. Tapping the dial asks the presenter to toggle
 * the torch. While started, flashlight errors go to a flash snackbar through the error handler's
 * delegate.
 */
package com.brarofen.led.flash.light.ui2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brarofen.led.flash.light.R;
import com.brarofen.led.flash.light.contract.compass.CompassContract;
import com.brarofen.led.flash.light.contract.compass.CompassPresenterFactory;
import com.brarofen.led.flash.light.flashlight.FlashlightProvider;
import com.brarofen.led.flash.light.flashlight.WeakDelegateErrorHandler;
import com.brarofen.led.flash.light.ui.CompassSnackbar;
import com.brarofen.led.flash.light.ui.FlashSnackbar;
import com.core.flashlight.morse.OrientationLiveData;

public class CompassActivity extends AbstractBannerActivity implements CompassContract.CompassView {
    /**
     * One stateless interpolator reused for every rotation animation.
     */
    private static final Interpolator interpolator = new AccelerateDecelerateInterpolator();
    @BindView(R.id.fl_banner)
    FrameLayout flBanner;
    @BindView(R.id.iv_compass)
    ImageView ivCompass;
    private CompassContract.Presenter presenter;
    private FlashSnackbar flashSnackbar;
    private CompassSnackbar compassSnackbar;
    private WeakDelegateErrorHandler errorHandler;

    public static void start(Context context) {
        Intent starter = new Intent(context, CompassActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compass);

        presenter = CompassPresenterFactory.create(
                FlashlightProvider.getFlashlight(this),
                OrientationLiveData.getInstance(this));
        // Attached before the snackbars and error handler are set, so any view call made during
        // attach must not depend on them.
        presenter.attach(this);

        flashSnackbar = new FlashSnackbar(this, getAdContainer());
        compassSnackbar = new CompassSnackbar(this, this, getAdContainer());
        errorHandler = FlashlightProvider.getErrorHandler();
    }

    @Override
    protected void onStart() {
        // Reassigned on every start because the handler comes from FlashlightProvider and can be
        // handed a different delegate elsewhere.
        errorHandler.setDelegate(flashSnackbar);
        super.onStart();
    }

    @Override
    protected ViewGroup getAdContainer() {
        return flBanner;
    }

    @OnClick({R.id.iv_compass, R.id.tv_map, R.id.iv_back})
    void clickHandle(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_compass:
                presenter.toggle();
                break;
            case R.id.tv_map:
                MapActivity.start(this);
                break;
            default:
                // Only the three bound ids reach this switch, so any other view means the bindings
                // and this switch disagree.
                throw new RuntimeException("unknown view: " + view);
        }
    }

    @Override
    public void setTorchState(boolean enabled) {
        // The dial's selected state mirrors whether the torch is on.
        ivCompass.setSelected(enabled);
    }

    @Override
    public void showNoSensor() {
        compassSnackbar.showUnavailable();
    }

    @Override
    public void showCalibrationNeeded() {
        compassSnackbar.showCalibration();
    }

    @Override
    public void showAzimuth(double azimuth) {
        // Turns the image against the azimuth. For example, an azimuth of 90 rotates it to -90
        // degrees. Each call starts a 200 ms animation from the current rotation.
        ivCompass.animate()
                .rotation((float) -azimuth)
                .setDuration(200L)
                .setInterpolator(interpolator)
                .start();

    }
}
