package com.core.flashlight.plugin.low.power.hint;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.arch.lifecycle.ProcessLifecycleOwner;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.core.flashlight.control.FlashlightListener;
import com.core.flashlight.control.Pattern;

/**
 * A plugin that shows a hint activity when the battery is low and not charging.
 */
public class LowPowerHintFlashlightPlugin extends FlashlightListener implements LifecycleObserver {

  /**
   * The context must allow registerReceiver, because accepts() reads the battery state through it
   * on every call.
   */
  private Context context;
  private Class<? extends Activity> activityClass;
  private BatteryInfo batteryInfo;

  /**
   * Set to true once the hint has been shown while the app is in the foreground.
   */
  private boolean hasShownHint;

  public LowPowerHintFlashlightPlugin(Context context, Class<? extends Activity> activityClass,
      BatteryInfo batteryInfo) {
    this.context = context;
    this.activityClass = activityClass;
    this.batteryInfo = batteryInfo;
  }

  @Override
  protected void onAttached() {
    super.onAttached();
    ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
  }

  /**
   * This reads the current battery state on each pattern check and may show the hint. It always
   * returns false, so no pattern is ever accepted here.
   */
  @Override protected boolean accepts(Pattern pattern) {
    // With a null receiver, registerReceiver only returns the last sticky battery broadcast and
    // registers nothing.
    Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

    handleBatteryIntent(intent);
    return false;
  }

  /**
   * Reset the state of whether we have already shown the hint.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  protected void resetHasHintValue() {
    // After this runs on ON_STOP, the hint can be shown again the next time the app comes to the
    // foreground.
    hasShownHint = false;
  }

  private void handleBatteryIntent(Intent intent) {
    int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
    boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
        status == BatteryManager.BATTERY_STATUS_FULL;

    int batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
    int batteryScale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

    // This is a fraction, not a percent. For example, level 15 on scale 100 gives 0.15.
    float batteryFraction = batteryLevel / (float) batteryScale;

    boolean enabled = batteryInfo.getController();
    int minBatteryPercentage = batteryInfo.onAttached();

    // The threshold is in percent, so it is divided by 100 first. A threshold of 15 with a
    // fraction of 0.15 meets the check and shows the hint.
    if ((enabled && !hasShownHint && !isCharging) && (minBatteryPercentage / 100f) >= batteryFraction
        && getController().isOn()) {
      // The hint is only marked as shown while the app is started. In the background the hint can
      // start again on each check.
      if (ProcessLifecycleOwner.get()
          .getLifecycle()
          .getCurrentState()
          .isAtLeast(Lifecycle.State.STARTED)) {
        // Check if app is in foreground. If yes set hasShownHint value to true
        hasShownHint = true;
      }
      // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
      Intent i = new Intent(context, activityClass);
      i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
          Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
      context.startActivity(i);
    }
  }
}
