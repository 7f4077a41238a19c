/*
 * Settings screen for the LED call reminder, driven by three observed values from
 * LedCallRemindViewModel. The enabled flag sets the switch and shows or hides the duration and
 * mode rows with an animated transition. The duration and level are rendered as description text.
 * Row taps toggle the flag or open the duration or mode dialog; the duration dialog shares this
 * activity's view model, so its choices flow back through the same observers.
 */
package com.brarofen.led.flash.light.ui.setting.led.call.remind;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.transition.TransitionManager;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.common.ui.BaseActivity;
import com.brarofen.led.flash.light.R;
import com.core.flashlight.plugin.level.Levels;

public class LedCallRemindActivity extends BaseActivity {

  @BindView(R.id.tv_duration_description)
  TextView tvDurationDescription;
  @BindView(R.id.tv_mode_description)
  TextView tvModeDescription;
  @BindView(R.id.container)
  LinearLayout llContainer;
  @BindView(R.id.switch_enable)
  SwitchCompat switchEnable;
  @BindView(R.id.cl_mode)
  ConstraintLayout clMode;
  @BindView(R.id.cl_duration)
  ConstraintLayout clDuration;

  private LedCallRemindViewModel viewModel;

  public static void start(Context context) {
    Intent intent = new Intent(context, LedCallRemindActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_led_call_remaind);
    viewModel = ViewModelProviders.of(this).get(LedCallRemindViewModel.class);

    viewModel.getEnabled().observe(this, enabled -> {
      if (enabled == null) {
        return;
      }
      switchEnable.setChecked(enabled);
      // beginDelayedTransition must run before the visibility changes so the container animates
      // the rows appearing or collapsing.
      TransitionManager.beginDelayedTransition(llContainer);
      // GONE rather than INVISIBLE lets the remaining rows close the gap when the reminder is off.
      int visibility = enabled ? View.VISIBLE : View.GONE;
      clDuration.setVisibility(visibility);
      clMode.setVisibility(visibility);
    });

    viewModel.getDuration().observe(this, duration -> {
      if (duration == null) {
        return;
      }
      // RemindDurationText receives the long duration directly, unlike CloseTimeFormatter, which
      // takes an int.
      String text = RemindDurationText.format(this, duration);
      tvDurationDescription.setText(text);
    });

    viewModel.getLevel().observe(this, level -> {
      if (level == null) {
        return;
      }
      String text = describeMode(level);
      tvModeDescription.setText(text);
    });
  }

  /**
   * Maps a level to its mode text; any other enum constant yields an empty string.
   */
  private String describeMode(Levels.Level level) {
    String text;
    switch (level) {
      case LEVEL_ONE:
        text = getString(R.string.led_call_remind_mode_level_1);
        break;
      case LEVEL_TWO:
        text = getString(R.string.led_call_remind_mode_level_2);
        break;
      case LEVEL_THREE:
        text = getString(R.string.led_call_remind_mode_level_3);
        break;
      default:
        text = "";
        break;
    }
    return text;
  }

  @OnClick({
      R.id.iv_close,
      R.id.cl_enable,
      R.id.cl_duration,
      R.id.cl_mode,
  })
  void clickHandler(View view) {
    switch (view.getId()) {
      case R.id.iv_close:
        onBackPressed();
        break;
      case R.id.cl_enable:
        viewModel.toggleEnabled();
        break;
      case R.id.cl_duration:
        // Each tap creates a new dialog instance; both dialogs use the tag dialog.
        new LedCallRemindDurationDialog().show(getSupportFragmentManager(), "dialog");
        break;
      case R.id.cl_mode:
        new LedCallRemindModeDialog().show(getSupportFragmentManager(), "dialog");
        break;
    }
  }
}
