package com.brarofen.led.flash.light.contract.morse;

import android.text.TextUtils;

import com.brarofen.led.flash.light.contract.base.BasePresenter;
import com.core.flashlight.control.FlashlightController;
import com.core.flashlight.control.PatternFactory;
import com.core.flashlight.control.TextPattern;
import com.core.flashlight.morse.AnalyticsEvents;
import com.core.flashlight.morse.Morse;
import com.core.flashlight.plugin.blink.BlinkPlugin;

/**
 * Holds the current message and mirrors flashlight state into the view. It receives state
 * callbacks only between onStart and onStop.
 */
public class MorsePresenter
        extends BasePresenter<MorseContract.MorseView>
        implements MorseContract.Presenter, FlashlightController.StateListener {

    private final FlashlightController flashlight;
    private final BlinkPlugin blinkPlugin;
    private String message = null;
    private boolean playing;

    MorsePresenter(FlashlightController flashlight, BlinkPlugin blinkPlugin) {
        this.flashlight = flashlight;
        this.blinkPlugin = blinkPlugin;

        AnalyticsEvents.logOpenMorseCode();
    }

    @Override
    public void attach(MorseContract.MorseView view) {
        super.attach(view);

        // The view is the lifecycle owner, so highlight updates stop when the view is
        // destroyed.
        blinkPlugin.getState().observe(view, state -> {
            view.showPlayedText(state.getCharIndex());
            view.showPlayedMorse(state.getSymbolIndex());
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        flashlight.addListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        flashlight.removeListener(this);
    }


    @Override
    public void setMessage(String message) {
        // TextUtils.equals treats two nulls as equal, so repeating the same text does not
        // re-encode it or redraw the buttons.
        if (TextUtils.equals(this.message, message)) {
            return;
        }
        this.message = message;
        String morseString = Morse.encode(this.message);
        view.showMessage(morseString);
        updateButtons();
    }

    @Override
    public void toggle() {
        // The same control both starts and stops playback.
        if (flashlight.isOn()) {
            flashlight.stop();
        } else {
            playMessage();
        }
    }

    @Override
    public void close() {
        flashlight.stop();
        view.finish();
    }

    private void playMessage() {
        // A message with no Morse code (empty, null or no codable character) does nothing, so the
        // flashlight stays off.
        if (TextUtils.isEmpty(message) || Morse.encode(message).isEmpty()) {
            return;
        }
        TextPattern pattern = PatternFactory.text("morse", message);
        flashlight.start(pattern);
    }

    private void updateButtons() {
        // Play stays enabled while running so it can stop playback, even if the message has been
        // cleared or has no Morse code.
        view.setPlayEnabled(playing || !TextUtils.isEmpty(message) && !Morse.encode(message).isEmpty());
        view.setPlaying(playing);
    }

    @Override
    public void onStateChanged(boolean playing) {
        this.playing = playing;
        // Input is locked while the flag is set and unlocked when it clears.
        view.setInputEnabled(!playing);
        updateButtons();
    }
}
