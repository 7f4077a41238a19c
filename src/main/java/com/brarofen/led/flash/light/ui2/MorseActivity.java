/*
 * Morse screen: the user types a message, each edit is passed to a presenter built from the
 * flashlight and the blink plugin, and the presenter sends back the Morse text, the play state and
 * the current playback position. Playback progress is drawn by recoloring text with two spans, the
 * played span up to and including the position and the normal span after it, in both the input
 * field and the Morse display. The back key and the back button both go through presenter.close
 * instead of finishing directly.
 */
package com.brarofen.led.flash.light.ui2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brarofen.led.flash.light.R;
import com.brarofen.led.flash.light.flashlight.FlashlightProvider;
import com.brarofen.led.flash.light.flashlight.WeakDelegateErrorHandler;
import com.brarofen.led.flash.light.ui.FlashSnackbar;
import com.brarofen.led.flash.light.contract.morse.MorseContract;
import com.brarofen.led.flash.light.contract.morse.MorsePresenterFactory;

public class MorseActivity extends AbstractBannerActivity implements MorseContract.MorseView {
    @BindView(R.id.fl_banner) FrameLayout flBanner;
    @BindView(R.id.tv_morse) TextView tvMorse;
    @BindView(R.id.tv_pause) TextView tvPause;
    @BindView(R.id.et_content) EditText etContent;
    private MorseContract.Presenter presenter;
    /**
     * Created once in onCreate and reused on every redraw, so each text keeps one played span and
     * one normal span.
     */
    private ForegroundColorSpan playedSpan;
    private ForegroundColorSpan normalSpan;
    private FlashSnackbar flashSnackbar;
    private WeakDelegateErrorHandler errorHandler;

    public static void start(Context context) {
        Intent intent = new Intent(context, MorseActivity.class);
        context.startActivity(intent);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_morse);

        playedSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_morse_text_played));
        normalSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_morse_text_normal));
        presenter = MorsePresenterFactory.create(
                FlashlightProvider.getFlashlight(this),
                FlashlightProvider.getBlinkPlugin()
        );
        presenter.attach(this);
        // Only onTextChanged acts, passing the full current text to the presenter on every edit.
        etContent.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                presenter.setMessage(s.toString());
            }

            @Override public void afterTextChanged(Editable s) {
            }
        });
        errorHandler = FlashlightProvider.getErrorHandler();
        flashSnackbar = new FlashSnackbar(this, getAdContainer());
    }

    @Override protected void onStart() {
        errorHandler.setDelegate(flashSnackbar);
        super.onStart();
    }

    @Override protected ViewGroup getAdContainer() {
        return flBanner;
    }

    /**
     * The superclass is not called, so leaving the screen depends on what presenter.close does.
     */
    @Override public void onBackPressed() {
        presenter.close();
    }

    @OnClick({
            R.id.tv_pause,
            R.id.iv_back,
    })
    void clickHandle(View view) {
        switch (view.getId()) {
        case R.id.iv_back:
            presenter.close();
            break;
        case R.id.tv_pause:
            presenter.toggle();
            break;
        default:
            // Reached only if an ID is added to the @OnClick list without a matching case here.
            throw new RuntimeException("unknown view: " + view);
        }
    }

    @Override public void setInputEnabled(boolean enabled) {
        etContent.setEnabled(enabled);
    }

    @Override public void setPlaying(boolean playing) {
        // While playing, the button shows morse_off.
        tvPause.setText(playing ? R.string.morse_off : R.string.morse_on);
    }

    @Override public void setPlayEnabled(boolean enabled) {
        tvPause.setEnabled(enabled);
    }

    @Override public void showPlayedText(int position) {
        // Empty input leaves nothing to color, so the call returns without touching the field.
        if (TextUtils.isEmpty(etContent.getText())) return;
        SpannableString spannable = new SpannableString(etContent.getText());
        // position is the last played index, so position must be below the text length or setSpan
        // throws; for "SOS" with position 1, indexes 0 and 1 are played and index 2 is normal.
        spannable.setSpan(playedSpan, 0, position + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(normalSpan, position + 1, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Replacing the text fires the watcher added in onCreate, so the presenter receives
        // setMessage again with the same characters.
        etContent.setText(spannable);
        // setText moves the cursor, so it is put back at the end of the text.
        etContent.setSelection(spannable.length());
    }

    @Override public void showPlayedMorse(int position) {
        if (TextUtils.isEmpty(tvMorse.getText())) return;
        SpannableString spannable = new SpannableString(tvMorse.getText());
        spannable.setSpan(playedSpan, 0, position + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(normalSpan, position + 1, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Same coloring as showPlayedText, applied to the Morse display, which has no text
        // watcher.
        tvMorse.setText(spannable);
    }

    @Override public void showMessage(String message) {
        // A plain string replaces the text and with it any played or normal coloring.
        tvMorse.setText(message);
    }
}
