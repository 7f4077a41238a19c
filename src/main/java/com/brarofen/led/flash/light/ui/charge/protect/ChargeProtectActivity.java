/*
 * Shows a lock-screen charging page that follows a view model's live time, battery level,
 * estimated charge time and charging state. Each observer ignores null values and redraws only its
 * own views. A five-segment battery bar and three circular charging icons are driven from the
 * battery level. The screen closes when the drag view's callback fires or when charging stops, and
 * the back key is ignored. A native ad loader is created with the screen and destroyed with it.
 */
package com.brarofen.led.flash.light.ui.charge.protect;

import android.animation.ObjectAnimator;
import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import com.android.common.ui.BaseActivity;
import com.brarofen.led.flash.light.R;
import com.brarofen.led.flash.light.charge.protect.LockScreenViewModel;
import com.brarofen.led.flash.light.widget.CircularProgressDrawable;
import com.brarofen.led.flash.light.widget.DragFrameLayout;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.formats.NativeContentAdView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class ChargeProtectActivity extends BaseActivity {
	/**
	 * The fields bound to views are filled from the inflated layout. Each list keeps the order of
	 * its ids, and the update methods index into that order.
	 */
	@BindView(R.id.drag_view) DragFrameLayout dragView;
	@BindView(R.id.cl_container) ConstraintLayout clContainer;
	@BindView(R.id.tv_time) TextView tvTime;
	@BindView(R.id.tv_date) TextView tvDate;
	@BindView(R.id.tv_battery_percent) TextView tvBatteryPercent;
	@BindView(R.id.tv_charge_estimate_hour) TextView tvChargeEstimateHour;
	@BindView(R.id.tv_charge_estimate_minute) TextView tvChargeEstimateMinute;
	@BindView(R.id.tv_charge_estimate_hour_unit) TextView tvChargeEstimateHourUnit;
	@BindView(R.id.tv_charge_estimate_minute_unit) TextView tvChargeEstimateMinuteUnit;
	@BindView(R.id.native_content_ad_view) NativeContentAdView nativeContentAdView;
	@BindViews({R.id.iv_charging_progress_quick, R.id.iv_charging_progress_slow, R.id.iv_charging_progress_complete})
	List<ImageView> ivChargingProgressList;
	@BindViews({R.id.v_battery_progress_0, R.id.v_battery_progress_1,
			R.id.v_battery_progress_2, R.id.v_battery_progress_3,
			R.id.v_battery_progress_4})
	List<View> vBatteryProgressList;
	/**
	 * Both formats are built in onCreate with the default locale, before the observers that use
	 * them are registered.
	 */
	private DateFormat timeFormat;
	private DateFormat dateFormat;
	private LockScreenViewModel lockScreenViewModel;
	/**
	 * This is the last segment index drawn. It starts at -1, which no level can produce, so the
	 * first battery update always redraws the bar.
	 */
	private int lastBatteryStep = -1;
	/**
	 * This holds the pulse animation of the current segment, or null when all segments are full.
	 * It is kept so that it can be cancelled before another segment starts pulsing.
	 */
	private ObjectAnimator progressAnimator = null;
	private NativeAdLoader adLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window is set to show over the lock screen before the content view is set.
		setupWindowFlags();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_charge_protect);
		clContainer.setTag("dragable_view");
		dragView.setDragCallback(this::finish);
		setupTypefaces();

		for (ImageView ivChargingProgress : ivChargingProgressList) {
			// Each icon gets its own drawable as a background. updateChargingIcons casts these
			// backgrounds back, so they must stay CircularProgressDrawable.
			ivChargingProgress.setBackgroundDrawable(new CircularProgressDrawable(this));
		}
		// This is a 24-hour clock with a space in place of a colon.
		timeFormat = new SimpleDateFormat("HH mm", Locale.getDefault());
		dateFormat = new SimpleDateFormat(getString(R.string.charge_protect_date_format), Locale.getDefault());
		// get view model
		lockScreenViewModel = ViewModelProviders.of(this).get(LockScreenViewModel.class);
		// observe view model
		lockScreenViewModel.getCurrentTime().observe(this, time -> {
			if (time == null) {
				return;
			}
			String timeText = timeFormat.format(time);
			tvTime.setText(timeText);
			String dateText = dateFormat.format(time);
			tvDate.setText(dateText);
		});
		lockScreenViewModel.getBatteryLevel().observe(this, batteryLevel -> {
			if (batteryLevel == null) {
				return;
			}
			tvBatteryPercent.setText(getString(R.string.common_percent, batteryLevel));
			updateBatteryProgress(batteryLevel);
			updateChargingIcons(batteryLevel);
		});
		lockScreenViewModel.getChargeTime().observe(this, chargeTime -> {
			if (chargeTime == null) {
				return;
			}
			// The charge time is read as whole minutes. For example, 135 gives "02" hours and "15"
			// minutes. %02d pads to at least two digits.
			int hour = chargeTime / 60;
			int minute = chargeTime % 60;
			tvChargeEstimateHour.setText(String.format(Locale.getDefault(), "%02d", hour));
			tvChargeEstimateMinute.setText(String.format(Locale.getDefault(), "%02d", minute));
		});
		lockScreenViewModel.getChargingState().observe(this, isCharging -> {
			if (isCharging == null) {
				return;
			}
			if (!isCharging) {
				// if power is disconnected, finish this activity
				finish();
			}
		});

		adLoader = new NativeAdLoader(this, nativeContentAdView);
	}

	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.logEvent("enter smart charging page");
	}

	@Override
	public void onBackPressed() {
		// back button in device is not enabled
	}

	@Override
	protected void onDestroy() {
		// Frees the loaded native ad; one still loading is dropped when it arrives.
		adLoader.destroy();
		super.onDestroy();
	}

	private void setupWindowFlags() {
		Window window = getWindow();
		if (window == null) {
			return;
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {// API 27 and above: setShowWhenLocked, otherwise the window flag
			setShowWhenLocked(true);
		} else {
			window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		}
	}

	private void setupTypefaces() {
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {// API greater than 17, use sans-serif-thin, otherwise, use default style
			tvTime.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
		}
		// One asset typeface is loaded once and shared by the percent view and the charge-estimate
		// views.
		Typeface typeface = Typeface.createFromAsset(getAssets(), "font/rajdhani-semi_bold.ttf");
		tvBatteryPercent.setTypeface(typeface);
		tvChargeEstimateHour.setTypeface(typeface);
		tvChargeEstimateHourUnit.setTypeface(typeface);
		tvChargeEstimateMinute.setTypeface(typeface);
		tvChargeEstimateMinuteUnit.setTypeface(typeface);
	}

	private void updateBatteryProgress(int batteryLevel) {
		// Each segment covers 20 percent. At 45, the step is 2, so segments 0 and 1 are full,
		// segment 2 pulses and segments 3 and 4 are dimmed. At 100, the step is 5, so all segments
		// are full and nothing pulses.
		int batteryStep = batteryLevel / 20;
		// Level changes within the same 20 percent band leave the bar and its running animation
		// untouched.
		if (batteryStep == lastBatteryStep) {
			return;
		}
		lastBatteryStep = batteryStep;
		// The old pulse is stopped first, so at most one segment animates. The loop then sets its
		// alpha again.
		if (progressAnimator != null) {
			progressAnimator.cancel();
			progressAnimator = null;
		}
		for (int i = 0; i < vBatteryProgressList.size(); i++) {
			View vBatteryProgress = vBatteryProgressList.get(i);
			if (i < batteryStep) {
				vBatteryProgress.setAlpha(1);
			} else if (i > batteryStep) {
				vBatteryProgress.setAlpha(0.5f);
			} else {
				progressAnimator = ObjectAnimator.ofFloat(vBatteryProgress, "alpha", 0.5f, 1)
						.setDuration(1500);
				progressAnimator.setRepeatCount(ObjectAnimator.INFINITE);
				progressAnimator.start();
			}
		}
	}

	private void updateChargingIcons(int batteryLevel) {
		int chargingStep;
		// Levels 0 to 49 pick the first icon, 50 to 99 the second, and only exactly 100 the third.
		if (batteryLevel < 50) {
			chargingStep = 0;
		} else if (batteryLevel != 100) {
			chargingStep = 1;
		} else {
			chargingStep = 2;
		}
		for (int i = 0; i < ivChargingProgressList.size(); i++) {
			ImageView view = ivChargingProgressList.get(i);
			CircularProgressDrawable drawable = (CircularProgressDrawable) view.getBackground();
			// Only the chosen icon's drawable runs, and the other two are stopped.
			if (i == chargingStep) {
				drawable.start();
			} else {
				drawable.stop();
			}
		}
	}
}
