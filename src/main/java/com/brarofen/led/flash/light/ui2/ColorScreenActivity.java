/*
 * Full-screen color light. A color fills a view and is edited with a color wheel plus saturation
 * and value bars. The color is loaded from ScreenColorSettings in onCreate, followed on every
 * picker or bar change, and saved on each pause. Tapping the screen toggles the controls and the
 * banner. Launches with no intent action also show an interstitial and the title instead of the
 * no-flashlight notice.
 */
package com.brarofen.led.flash.light.ui2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brarofen.led.flash.light.R;
import com.brarofen.led.flash.light.ad.InterstitialAdController;
import com.brarofen.led.flash.light.settings.ScreenColorSettings;
import com.core.flashlight.morse.AnalyticsEvents;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.SaturationBar;
import com.larswerkman.holocolorpicker.ValueBar;

public class ColorScreenActivity extends AbstractBannerActivity {

    @BindView(R.id.tv_no_flashlight)
    TextView tvNoFlashlight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.screenV)
    View screenV;
    @BindView(R.id.bannerAdFl)
    FrameLayout bannerAdFl;
    @BindView(R.id.iv_back)
    ImageView backIv;
    @BindView(R.id.pickerLl)
    LinearLayout pickerLl;
    @BindView(R.id.picker)
    ColorPicker picker;
    @BindView(R.id.saturationbar)
    SaturationBar saturationbar;
    @BindView(R.id.valuebar)
    ValueBar valuebar;
    private ScreenColorSettings settings;
    /**
     * oldColor feeds the picker's old-center swatch. currentColor is the displayed color that
     * onPause saves.
     */
    private int oldColor;
    private int currentColor;


    public static void start(Context context) {
        Intent starter = new Intent(context, ColorScreenActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_screen);

        settings = new ScreenColorSettings(this);
        // Both start from the saved value, so leaving without changes writes the same color back.
        currentColor = oldColor = settings.getScreenColor();
        picker.addSaturationBar(saturationbar);
        picker.addValueBar(valuebar);
        screenV.setBackgroundColor(currentColor);
        picker.setOldCenterColor(oldColor);
        picker.setColor(currentColor);
        picker.setOnColorSelectedListener(color -> {
                // The old center shows the previous oldColor, and then oldColor takes the new
                // pick, so the center lags one selection behind. For example, with red saved,
                // picking blue sets the center to red and oldColor to blue. Picking green next
                // sets the center to blue.
                updateOldColor();
                updateScreenColor();
        });
        // Bar changes only repaint the screen and never move oldColor.
        saturationbar.setOnSaturationChangedListener(color -> {
            updateScreenColor();
        });
        valuebar.setOnValueChangedListener(color -> {
            updateScreenColor();
        });

        // start() builds an intent with no action, so launches through it are opened from the app.
        // Those show the interstitial and the title instead of the no-flashlight notice.
        boolean openedFromApp = TextUtils.isEmpty(getIntent().getAction());
        if(openedFromApp){
            InterstitialAdController.getInstance(this).showInterstitial(this);

        }
        // INVISIBLE keeps the title's layout space, while GONE removes the notice entirely.
        tvTitle.setVisibility(openedFromApp ? View.VISIBLE : View.INVISIBLE);
        tvNoFlashlight.setVisibility(openedFromApp ? View.GONE : View.VISIBLE);
    }

    void updateOldColor() {
        picker.setOldCenterColor(oldColor);
        oldColor = picker.getColor();
    }

    void updateScreenColor() {
        screenV.setBackgroundColor(picker.getColor());
        currentColor = picker.getColor();
    }

    @Override
    protected void onPause() {
        // Saving on every pause keeps the last color even if the activity is later destroyed
        // without another callback.
        settings.setScreenColor(currentColor);
        AnalyticsEvents.logCloseScreenLight();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsEvents.logOpenScreenLight();
    }

    @Override
    protected ViewGroup getAdContainer() {
        // The shared banner attaches here, and toggleControls hides this same frame along with the
        // picker.
        return bannerAdFl;
    }

    @OnClick({R.id.iv_back, R.id.screenV})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.screenV:
                toggleControls();
                break;
        }
    }

    /**
     * Shows or hides the banner, the back button and the color picker together.
     */
    void toggleControls() {

        // isShown also requires every ancestor to be visible, so it reflects whether the picker is
        // really on screen. All three views flip together.
        if (pickerLl.isShown()) {
            bannerAdFl.setVisibility(View.GONE);
            backIv.setVisibility(View.GONE);
            pickerLl.setVisibility(View.GONE);
        } else {
            bannerAdFl.setVisibility(View.VISIBLE);
            backIv.setVisibility(View.VISIBLE);
            pickerLl.setVisibility(View.VISIBLE);
        }
    }
}
