/*
 * Holds one process-wide flag that BaseRatePrompt sets after showing a prompt. It is cleared
 * whenever the process lifecycle reports ON_STOP, so it means a prompt was shown since the app
 * last went to the background.
 */
package com.android.common.rate;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.arch.lifecycle.ProcessLifecycleOwner;

public class InviteRateRecorder implements LifecycleObserver {
    private final static InviteRateRecorder instance = new InviteRateRecorder();
    private boolean rated = false;

    static {
        // Runs once when the class first loads, so the single instance is already observing before
        // getInstance can return it.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(instance);
    }


    public static InviteRateRecorder getInstance() {
        return instance;
    }

    private InviteRateRecorder() {
    }

    public boolean isRated() {
        return rated;
    }

    void markRated() {
        rated = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    protected void reset() {
        rated = false;
    }
}
