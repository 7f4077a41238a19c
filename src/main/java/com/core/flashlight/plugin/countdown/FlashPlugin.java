package com.core.flashlight.plugin.countdown;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.os.CountDownTimer;

import com.core.flashlight.control.FlashlightListener;
import com.core.flashlight.control.Pattern;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * UI controller that adds a timer countdown functionality to a Flashlight.
 * When a flashing pattern is chosen, the flashlight will stop flashing (that is,
 * the flashlight will "end" and ultimately be OFF) after the designated
 * countdown time.
 *
 *
 */
public class FlashPlugin extends FlashlightListener {

  private final Set<String> allowedActions;
  private final MutableLiveData<Long> durationMillis;
  private final MutableLiveData<Long> remainingMillis;

  private Pattern currentAction;
  private CountDownTimer timer = null;

  public FlashPlugin(String... actionNames) {
    // Duplicate names collapse in the set. With no names passed, no action is ever accepted.
    allowedActions = new HashSet<>(Arrays.asList(actionNames));

    durationMillis = new MutableLiveData<>();
    durationMillis.setValue(0L);

    remainingMillis = new MutableLiveData<>();
    remainingMillis.setValue(0L);
  }

  /** Accepts the action only when its name is one of the allowed action names. */
  @Override
  protected boolean accepts(Pattern action) {
    // Matched by name only; an action whose name was not passed to the constructor is refused.
    if (!allowedActions.contains(action.getName())) {
      return false;
    }

    currentAction = action;

    // A timer will be counting down only when a duration has been set
    startTimer();
    return true;
  }

  // When the pattern run ends, the timer must be canceled
  @Override
  protected void onEnd() {
    cancelTimer();
    // Clearing the action makes isActive() false, so a later setDuration only stores the value.
    currentAction = null;
  }

  @Override
  protected void onError(Throwable error) {
    // Unlike onEnd, this keeps currentAction, so isActive() stays true after an error.
    cancelTimer();
  }

  // Check if the flashing pattern is running
  private boolean isActive() {
    return currentAction != null;
  }

  // Start counting down if a duration has been set
  private void startTimer() {
    long duration = durationMillis.getValue();
    // If the user doesn't overwrite default duration setting, the default pattern will be played indefinitely.
    if (duration == 0) {
      return;
    }

    // Overwrites the field, so any earlier timer has to be canceled before this runs.
    timer = new CountdownTicker(duration);
    timer.start(); // When the timer expires, flashlight automatically turns off
  }

  // When the pattern run ends, the timer must be canceled
  private void cancelTimer() {
    if (timer == null) {
      return;
    }

    timer.cancel();
    timer = null;

    // 0L is the value startTimer treats as "no timer", so the next run is untimed unless
    // setDuration is called again.
    durationMillis.setValue(0L);
    remainingMillis.setValue(0L);
  }

  /**
   * Sets the default time of a timer
   *
   * @param milliseconds Duration the flashlight should stay lit up in milliseconds.
   * @see MutableLiveData#setValue(Object)
   */
  public void setDuration(long milliseconds) {
    durationMillis.setValue(milliseconds);
    if (!isActive()) {
      // No pattern is running, so there is no timer to restart.
      return;
    }

    // Restarts from the full new duration; time already elapsed is not carried over.
    if (timer != null) {
      timer.cancel();
    }
    startTimer();
  }

  /**
   * @return Countdown timer value in milliseconds.
   */
  public LiveData<Long> getDurationLiveData() {
    return durationMillis;
  }

  /**
   * @return Remaining time in flashing pattern.
   */
  public LiveData<Long> getRemainingLiveData() {
    return remainingMillis;
  }

  // An implementation of countdown timer for flashlight
  private class CountdownTicker extends CountDownTimer {

    /**
     * @param duration Duration the flashlight should stay lit up in milliseconds.
     */
    CountdownTicker(long duration) {
      // A 16 ms tick gives about one update per frame at 60 Hz; e.g. 5000 ms yields roughly 312
      // ticks.
      super(duration, 16);
    }

    @Override public void onTick(long millisUntilFinished) {
      // The parameter is the time left until finish, not the time elapsed.
      remainingMillis.setValue(millisUntilFinished);
    }

    @Override public void onFinish() {
      getController().stop(); // When the timer expires, flashlight automatically turns off
      durationMillis.setValue(0L);

      remainingMillis.setValue(0L);
    }
  }
}
