/*
 * Starts a flashlight pattern when the whole app comes to the foreground, but only if a
 * caller-supplied check approves the top activity. onAttached registers the plugin with the
 * process lifecycle. After that, every process ON_START calls onAppEnterForeground, which asks the
 * provider for a fresh pattern only at that moment.
 */
package com.core.flashlight.plugin.launch.open;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.arch.lifecycle.ProcessLifecycleOwner;
import android.util.Log;

import com.core.flashlight.control.FlashlightListener;
import com.core.flashlight.control.Pattern;
import com.core.flashlight.morse.ActivityTracker;

public class LaunchOpenFlashlightPlugin extends FlashlightListener implements LifecycleObserver {

  public interface ActionProvider {
    Pattern getAction();
  }

  public interface ForegroundChecker {
    /**
     * @return Whether the flashlight should be opened for the given foreground activity.
     */
    boolean shouldOpen(Activity topActivity);
  }

  private final ActionProvider actionProvider;
  private final ForegroundChecker foregroundChecker;

  public LaunchOpenFlashlightPlugin(ForegroundChecker foregroundChecker, ActionProvider actionProvider) {
    this.foregroundChecker = foregroundChecker;
    this.actionProvider = actionProvider;
  }

  @Override
  protected void onAttached() {
    super.onAttached();
    // The process-wide lifecycle fires ON_START when the app's first activity starts, not for each
    // activity switch.
    ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  private void onAppEnterForeground() {
    Activity topActivity = ActivityTracker.getCurrentActivity();
    // Dereferences topActivity, so this assumes ActivityTracker already holds a current activity
    // when the app starts.
    Log.i("Launch open", topActivity.getClass().toString());

    // The action is fetched from the provider only when the checker agrees; otherwise nothing is
    // started.
    if (foregroundChecker.shouldOpen(topActivity)) {
      getController().start(actionProvider.getAction());
    }
  }
}
