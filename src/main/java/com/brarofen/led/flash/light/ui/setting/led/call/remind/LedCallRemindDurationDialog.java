/*
 * Dialog for choosing how long the LED call reminder lasts, working as a preview with undo.
 * onCreate remembers the duration present on open and observes the shared view model. Each row tap
 * writes immediately, and the observer then re-checks the matching row. OK keeps the new value,
 * while cancel writes back the remembered one.
 */
package com.brarofen.led.flash.light.ui.setting.led.call.remind;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.common.ui.BaseDialogFragment;
import com.brarofen.led.flash.light.R;

public class LedCallRemindDurationDialog extends BaseDialogFragment {

  @BindView(R.id.container)
  LinearLayout container;

  private LedCallRemindViewModel viewModel;
  /**
   * Snapshot taken in onCreate and used only by cancel; it is null when no duration was set yet.
   */
  private Long currentDuration;

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    viewModel = ViewModelProviders.of(getActivity()).get(LedCallRemindViewModel.class);
    currentDuration = viewModel.getDuration().getValue();
    // The observer, not the click, refreshes the radio buttons, so rows get their labels and
    // checks only when a value is delivered.
    viewModel.getDuration().observe(this, this::updateOptions);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.dialog_led_call_remind_duration, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle bundle) {
    super.onViewCreated(view, bundle);

    view.setOnClickListener(e -> dismiss());

    container.setOnClickListener(e -> {
      // Eat event
    });
  }

  private void updateOptions(Long current) {
    long[] values = {
        5000,
        10000,
        0,
    };

    // Children from index 2 to the second-to-last map to values[i - 2], so child 3 gets 10000.
    for (int i = 2, l = container.getChildCount() - 1; i < l; i++) {
      LinearLayout layout = (LinearLayout) container.getChildAt(i);

      AppCompatRadioButton radioButton = (AppCompatRadioButton) layout.getChildAt(0);
      TextView timeText = (TextView) layout.getChildAt(1);

      final long value = values[i - 2];

      boolean checked = current != null && current == value;

      radioButton.setChecked(checked);
      timeText.setText(RemindDurationText.format(getContext(), value));

      // Rows do not dismiss; the choice is stored at once and can still be undone with cancel.
      layout.setOnClickListener(e -> viewModel.setDuration(value));
    }
  }

  @Override
  public int getTheme() {
    return R.style.AppTheme_Dialog;
  }

  @OnClick({R.id.tv_cancel, R.id.tv_ok})
  void clickHandler(View view) {
    switch (view.getId()) {
      case R.id.tv_cancel:
        // A missing snapshot restores 0 instead of null.
        viewModel.setDuration(currentDuration == null ? 0 : currentDuration);
        dismiss();
        break;
      case R.id.tv_ok:
        dismiss();
        break;
    }
  }
}
