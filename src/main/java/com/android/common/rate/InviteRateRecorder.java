package com.android.common.rate;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.arch.lifecycle.ProcessLifecycleOwner;

public class InviteRateRecorder implements LifecycleObserver {
    private final static InviteRateRecorder getInstance = new InviteRateRecorder();
    private boolean rated = false;

    static {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(getInstance);
    }


    public static InviteRateRecorder getInstance() {
        return getInstance;
    }

    private InviteRateRecorder() {
    }

    public boolean isRated() {
        return rated;
    }

    void markRated() {
        rated = true;
    }

    /**
     * Rated lasts only until the whole process leaves the foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    protected void reset() {
        rated = false;
    }
}
