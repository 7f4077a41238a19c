/*
 * Opens the Morse screen, types a message and checks the Morse rendering, playback and stopping.
 * Playback highlights the played part in both the code and the typed text. The play button is
 * disabled for empty or uncodable text, and back turns the torch off. The played helper finds the
 * highlight by its colour span.
 */
package com.brarofen.led.flash.light.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.brarofen.led.flash.light.AppHost;
import com.brarofen.led.flash.light.R;
import com.brarofen.led.flash.light.TorchCameraShadow;
import com.brarofen.led.flash.light.flashlight.FlashlightProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TorchCameraShadow.class)
public class MorseActivityTest {

    /** End of the played highlight in a view's text, or -1. */
    private static int played(TextView view) {
        // Plain String text has no spans, so it counts as nothing played.
        if (!(view.getText() instanceof Spanned)) return -1;
        Spanned text = (Spanned) view.getText();
        int color = view.getResources().getColor(R.color.color_morse_text_played);
        // The first span in the played colour is taken, and its end marks how far playback has
        // got.
        for (ForegroundColorSpan span : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
            if (span.getForegroundColor() == color) return text.getSpanEnd(span);
        }
        return -1;
    }

    @Test
    public void typedMessageFlashesAsMorseWithHighlightAndStops() {
        AppHost.prepareDevice(true);
        ActivityController<? extends Activity> main = AppHost.launch();
        AppHost.idleUntil(AppHost::torchOn);
        main.get().findViewById(R.id.iv_morse).performClick();
        Activity morse = AppHost.follow(main).get();
        EditText input = morse.findViewById(R.id.et_content);
        TextView shown = morse.findViewById(R.id.tv_morse);
        TextView play = morse.findViewById(R.id.tv_pause);

        input.setText("e t");
        // 'e' shows as a dot and 't' as a dash; the space adds no symbol to the shown code.
        assertEquals(".-", shown.getText().toString());
        play.performClick();
        assertFalse(input.isEnabled());
        assertEquals(morse.getString(R.string.morse_off), play.getText().toString());
        assertTrue(AppHost.idleUntil(AppHost::torchOn));
        // The dash is symbol 1 of ".-" and comes from character 2 of "e t".
        assertTrue(AppHost.idleUntil(() -> played(shown) == 2));
        // The typed text's highlight ends at 3, just past 't' at index 2, while the code's ends at
        // 2, just past the dash.
        assertEquals(3, played(input));

        play.performClick();
        assertTrue(AppHost.idleUntil(() -> !AppHost.torchOn() && input.isEnabled()));

        input.setText("");
        assertFalse(play.isEnabled());
        // A message with no codable character plays nothing either.
        input.setText("?!");
        assertFalse(play.isEnabled());
        play.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The click on the disabled button does nothing, so the torch stays off.
        assertFalse(FlashlightProvider.getFlashlight(morse).isOn());

        input.setText("sos");
        play.performClick();
        assertTrue(AppHost.idleUntil(AppHost::torchOn));
        // Back during playback finishes the screen, and the torch is off at once with no looper
        // idling.
        morse.onBackPressed();
        assertTrue(morse.isFinishing());
        assertFalse(FlashlightProvider.getFlashlight(morse).isOn());
    }
}
