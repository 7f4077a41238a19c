/*
 * Checks the quick-settings tile service against the torch camera shadow. The device is prepared
 * and the service is listening. Availability callbacks from the shadow must then move the tile to
 * unavailable and back to inactive. Each click must toggle both the tile state and the torch.
 */
package com.brarofen.led.flash.light;

import static org.junit.Assert.assertEquals;
import static android.service.quicksettings.Tile.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TorchCameraShadow.class)
public class FlashLightTileServiceTest {
    @Test
    public void clickTogglesTorchAndBusyCameraShowsUnavailable() {
        AppHost.prepareDevice(true);
        FlashLightTileService service = Robolectric.setupService(FlashLightTileService.class);
        service.onStartListening();
        TorchCameraShadow.setCameraBusy(AppHost.BACK_CAMERA, true);
        assertEquals(STATE_UNAVAILABLE, service.getQsTile().getState());
        TorchCameraShadow.setCameraBusy(AppHost.BACK_CAMERA, false);
        assertEquals(STATE_INACTIVE, service.getQsTile().getState());
        // Two clicks from inactive: the first must light the torch and mark the tile active, the
        // second must turn both off.
        for (int state : new int[]{STATE_ACTIVE, STATE_INACTIVE}) {
            service.onClick();
            assertEquals(state, service.getQsTile().getState());
            assertEquals(state == STATE_ACTIVE, AppHost.torchOn());
        }
    }
}
