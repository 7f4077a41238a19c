package com.brarofen.led.flash.light.ui2;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.brarofen.led.flash.light.AppHost;
import com.brarofen.led.flash.light.R;
import com.brarofen.led.flash.light.TorchCameraShadow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TorchCameraShadow.class)
public class CompassUnavailableTest {
    @Test
    public void noSensorsShowsCompassUnavailable() {
        AppHost.prepareDevice(true);
        ActivityController<? extends Activity> main = AppHost.launch();
        main.get().findViewById(R.id.iv_compass).performClick();
        Activity compass = AppHost.follow(main).get();
        AppHost.idleUntil(() -> compass.findViewById(android.support.design.R.id.snackbar_text) != null);
        TextView text = compass.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals(compass.getString(R.string.the_device_compass_is_not_available), text.getText().toString());
    }
}
