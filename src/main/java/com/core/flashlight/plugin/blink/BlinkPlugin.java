/*
 * Listener that, while a text pattern plays, publishes which character and symbol the current step
 * belongs to. It returns to the shared idle state when the run ends or fails.
 */
package com.core.flashlight.plugin.blink;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.core.flashlight.control.FlashlightListener;
import com.core.flashlight.control.Pattern;
import com.core.flashlight.control.TextPattern;

/**
 * A plugin that exposes the position of the current text pattern step as LiveData.
 *
 *
 */
public class BlinkPlugin extends FlashlightListener {

  /**
   * Immutable position; onStep builds a new one for each step, so observers receive distinct
   * objects.
   */
  public static class BlinkState {
    private final int charIndex;
    private final int symbolIndex;

    public BlinkState(int charIndex, int symbolIndex) {
      this.charIndex = charIndex;
      this.symbolIndex = symbolIndex;
    }

    public int getCharIndex() {
      return charIndex;
    }

    public int getSymbolIndex() {
      return symbolIndex;
    }
  }

  /**
   * Shared (0, 0) value reused for the initial state and for every reset.
   */
  private static final BlinkState IDLE_STATE = new BlinkState(0, 0);

  private TextPattern pattern;

  private final MutableLiveData<BlinkState> state;

  public BlinkPlugin() {
    state = new MutableLiveData<>();
    state.setValue(IDLE_STATE);
  }

  @Override
  protected boolean accepts(Pattern action) {
    if (action instanceof TextPattern) {
      // The accepted pattern is kept for onStep, which relies on steps arriving only after this
      // returned true. It is not cleared on end or error.
      pattern = (TextPattern) action;
      return true;
    }

    return false;
  }

  @Override
  protected void onStep(int step) {
    // Converts the raw step into character and symbol indices through the stored pattern's
    // getCharIndex and toIndex.
    state.setValue(new BlinkState(pattern.getCharIndex(step), pattern.toIndex(step)));
  }

  @Override
  protected void onEnd() {
    resetState();
  }

  @Override
  protected void onError(Throwable error) {
    resetState();
  }

  public LiveData<BlinkState> getState() {
    return state;
  }

  private void resetState() {
    state.setValue(IDLE_STATE);
  }
}
