/*
 * Dialog for picking one of three call-flash strength levels, backed by the LedCallRemindViewModel
 * shared with the host activity. Tapping a level saves it through the view model at once, and the
 * view model's level LiveData then redraws the three-step indicator. Cancel saves the level seen
 * when the dialog was created. OK only closes, because every tap was already saved.
 */
package com.brarofen.led.flash.light.ui.setting.led.call.remind;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindViews;
import butterknife.OnClick;

import com.android.common.ui.BaseDialogFragment;
import com.brarofen.led.flash.light.R;
import com.core.flashlight.plugin.level.Levels;

import java.util.List;

/**
 * 来电快闪强度
 */
public class LedCallRemindModeDialog extends BaseDialogFragment {

    /**
     * The three lists line up with the levels by index: entry i of the backgrounds and of the
     * level dots belongs to level i, and line i joins dot i to dot i+1.
     */
    @BindViews({R.id.v_background_level_1, R.id.v_background_level_2, R.id.v_background_level_3})
    List<View> vLevelBackgroundList;
    @BindViews({R.id.v_level_1, R.id.v_level_2, R.id.v_level_3})
    List<View> vLevelList;
    @BindViews({R.id.v_line_1, R.id.v_line_2})
    List<View> vLineList;

    private LedCallRemindViewModel viewModel;
    /**
     * Holds the level in effect when the dialog was created, so Cancel can restore it. It may be
     * null if the LiveData had no value yet, and setLevel turns null into LEVEL_ONE.
     */
    private Levels.Level currentLevel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to the activity, so the host screen and this dialog share one
        // level LiveData.
        viewModel = ViewModelProviders.of(getActivity()).get(LedCallRemindViewModel.class);
        currentLevel = viewModel.getLevel().getValue();
        viewModel.getLevel().observe(this, this::updateLevelViews);
    }

    private void updateLevelViews(Levels.Level level) {
        int levelIndex = levelIndex(level);
        for (int i = 0; i < vLevelBackgroundList.size(); i++) {
            View vBackground = vLevelBackgroundList.get(i);
            vBackground.setSelected(i == levelIndex);
        }
        for (int i = 0; i < vLevelList.size(); i++) {
            View vLevel = vLevelList.get(i);
            vLevel.setActivated(i <= levelIndex);
        }
        for (int i = 0; i < vLineList.size(); i++) {
            View vLine = vLineList.get(i);
            vLine.setActivated(i < levelIndex);
        }
    }

    private int levelIndex(Levels.Level level) {
        switch (level) {
            case LEVEL_ONE:
                return 0;
            case LEVEL_TWO:
                return 1;
            case LEVEL_THREE:
                return 2;
            default:
                return 0;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_led_call_remind_mode, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @OnClick({R.id.v_background_level_1,
            R.id.v_background_level_2,
            R.id.v_background_level_3,
            R.id.tv_ok,
            R.id.tv_cancel
    })
    void clickHandler(View view) {
        switch (view.getId()) {
            case R.id.v_background_level_1:
                viewModel.setLevel(Levels.Level.LEVEL_ONE);
                break;
            case R.id.v_background_level_2:
                viewModel.setLevel(Levels.Level.LEVEL_TWO);
                break;
            case R.id.v_background_level_3:
                viewModel.setLevel(Levels.Level.LEVEL_THREE);
                break;
            // Each tap already saved its level, so undoing means saving the starting level again.
            case R.id.tv_cancel:
                viewModel.setLevel(currentLevel);
                dismiss();
                break;
            case R.id.tv_ok:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public int getTheme() {
        return R.style.AppTheme_Dialog;
    }

}
