package com.brarofen.led.flash.light.charge.protect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.arch.lifecycle.LiveData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChargeProtectManagerTest {
    @Test
    public void protectionIsOnUntilTurnedOffAndItsStateFollowsEachChange() {
        ChargeProtectManager manager = ChargeProtectManager.getInstance();
        LiveData<Boolean> state = manager.getEnabledState();
        List<Boolean> seen = new ArrayList<>();
        state.observeForever(seen::add);
        assertTrue(manager.isEnabled());
        manager.setEnabled(false);
        assertFalse(manager.isEnabled());
        assertFalse(RuntimeEnvironment.getApplication()
                .getSharedPreferences("charge_protect", 0).getBoolean("enable", true));
        manager.setEnabled(true);
        assertTrue(manager.isEnabled());
        assertEquals(Arrays.asList(true, false, true), seen);
    }
}
