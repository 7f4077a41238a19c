/*
 * Opens settings from the main screen and checks the auto-close dialog, the charge-protect switch
 * and the link to the call reminder screen. The auto-close dialog lists eight times in a container
 * whose first two children are not choices. Picking a row closes the dialog at once and sets the
 * flashlight plugin's duration.
 */
package com.brarofen.led.flash.light.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarofen.led.flash.light.AppHost;
import com.brarofen.led.flash.light.R;
import com.brarofen.led.flash.light.TorchCameraShadow;
import com.brarofen.led.flash.light.charge.protect.ChargeProtectManager;
import com.brarofen.led.flash.light.flashlight.FlashlightProvider;
import com.brarofen.led.flash.light.ui.setting.led.call.remind.LedCallRemindActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TorchCameraShadow.class)
public class SettingScreenTest {
    /**
     * Labels in dialog order; the last one, Never, is checked when settings first open.
     */
    private static final String[] TIMES = {"10 seconds", "20 seconds", "1 minute", "3 minutes",
            "5 minutes", "10 minutes", "30 minutes", "Never"};
    private SettingActivity screen;

    @Test
    public void autoCloseAndChargeProtectAreChosenAndShown() {
        AppHost.prepareDevice(true);
        ActivityController<?> main = AppHost.launch();
        main.get().findViewById(R.id.iv_setting).performClick();
        screen = (SettingActivity) AppHost.follow(main).get();
        TextView time = screen.findViewById(R.id.tv_auto_close_time);
        assertEquals("Never", time.getText().toString());

        LinearLayout box = openAutoClose();
        for (int i = 0; i < 8; i++) {
            assertEquals(TIMES[i], ((TextView) row(box, i).getChildAt(1)).getText().toString());
            assertEquals(i == 7, radio(box, i).isChecked());
        }
        // Row 3 is 3 minutes: 3 * 60000 = 180000 ms in the plugin's duration, shown as the label.
        click(row(box, 3));
        assertNull(dialog());
        assertEquals(180000L, (long) FlashlightProvider.getFlashlightPlugin().getDurationLiveData().getValue());
        assertEquals("3 minutes", time.getText().toString());

        box = openAutoClose();
        // Reopened, the dialog checks the stored choice and no longer checks Never.
        assertTrue(radio(box, 3).isChecked() && !radio(box, 7).isChecked());
        click(box.findViewById(R.id.tv_cancel));
        assertNull(dialog());
        openAutoClose();
        // Clicking the dialog's root view, outside the rows, dismisses it too.
        click(dialog().getView());
        assertNull(dialog());

        CompoundButton protect = screen.findViewById(R.id.switch_charge_protect);
        // Charge protection starts out on.
        assertTrue(protect.isChecked());
        // Clicking the row flips both the manager and the switch.
        click(screen.findViewById(R.id.cl_charge_protect));
        assertFalse(ChargeProtectManager.getInstance().isEnabled());
        assertFalse(protect.isChecked());

        click(screen.findViewById(R.id.cl_led_call_remind));
        assertEquals(LedCallRemindActivity.class.getName(),
                shadowOf(AppHost.app()).getNextStartedActivity().getComponent().getClassName());
    }

    private LinearLayout openAutoClose() {
        click(screen.findViewById(R.id.cl_auto_close));
        return dialog().getView().findViewById(R.id.container);
    }

    private Fragment dialog() {
        // Every dialog on this screen is added under the tag dialog, so null means it has been
        // dismissed.
        return screen.getSupportFragmentManager().findFragmentByTag("dialog");
    }

    private static LinearLayout row(LinearLayout box, int choice) {
        // Choices start after two leading children: choice i is child i + 2, with its radio at
        // child 0 and its label at child 1.
        return (LinearLayout) box.getChildAt(choice + 2);
    }

    private static CompoundButton radio(LinearLayout box, int choice) {
        return (CompoundButton) row(box, choice).getChildAt(0);
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
