/*
 * Shows a dialog for picking how long the light stays on before it closes itself, reading and
 * writing the value through the SettingViewModel owned by the host activity. onViewCreated fills
 * each option row from a fixed table of millisecond values and labels it with CloseTimeFormatter.
 * It checks the row that matches the current value and makes a row tap store that value and
 * dismiss. Tapping outside the inner container, or on cancel, dismisses without a change.
 */
package com.brarofen.led.flash.light.ui.setting;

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

public class AutoCloseTimeDialog extends BaseDialogFragment {

  @BindView(R.id.container)
  LinearLayout container;

  private SettingViewModel viewModel;

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // Scoping to the activity gives the dialog the same view model instance as SettingActivity, so
    // a stored value reaches the activity's observer.
    viewModel = ViewModelProviders.of(getActivity()).get(SettingViewModel.class);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
    return inflater.inflate(R.layout.dialog_auto_close_time, viewGroup, false);
  }

  @Override
  public void onViewCreated(View view, Bundle bundle) {
    super.onViewCreated(view, bundle);
    view.setOnClickListener(e -> dismiss());
    container.setOnClickListener(e -> {
      // Eat event, avoid clicking to close.
    });

    // Millisecond values in row order; 0 gets its label from CloseTimeFormatter's default branch.
    long[] values =
        new long[] {10000, 20000, 60000, 180000, 300000, 600000, 1800000, 0};

    Long current = viewModel.getAutoCloseTime().getValue();

    // Children from index 2 up to, but not including, the last one are option rows, each mapped to
    // values[i - 2]; for example child 4 gets 60000, shown as one minute.
    for (int i = 2, l = container.getChildCount() - 1; i < l; i++) {
      LinearLayout lineLayout = (LinearLayout) container.getChildAt(i);

      AppCompatRadioButton radioButton = (AppCompatRadioButton) lineLayout.getChildAt(0);
      TextView closeTimeText = (TextView) lineLayout.getChildAt(1);

      final long value = values[i - 2];

      closeTimeText.setText(CloseTimeFormatter.format(getContext(), (int) (value)));

      // current is a Long, so the null check must come first; == then unboxes it and compares
      // numbers, not references.
      boolean checked = current != null && current == value;

      radioButton.setChecked(checked);

      lineLayout.setOnClickListener(e -> {
        viewModel.setAutoCloseTime(value);
        dismiss();
      });
    }
  }

  @Override
  public int getTheme() {
    return R.style.AppTheme_Dialog;
  }

  @OnClick({ R.id.tv_cancel})
  void clickHandler(View view) {
    switch (view.getId()) {
      case R.id.tv_cancel:
        dismiss();
        break;
    }
  }
}
