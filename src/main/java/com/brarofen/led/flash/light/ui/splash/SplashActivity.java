/*
 * Launch screen that opens FlashLightActivity only when it is the root of its task. When it is
 * started on top of an existing task it just finishes.
 */
package com.brarofen.led.flash.light.ui.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brarofen.led.flash.light.ui2.FlashLightActivity;

public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (isTaskRoot()) {
            startActivity(new Intent(this, FlashLightActivity.class));
        } else {
            finish();
        }
    }
}
