/*
 * Wraps an Observer and forwards a change only when more than the minimum interval has passed
 * since the last forwarded one. Skipped values are not replayed later.
 */
package com.core.flashlight.morse;

import android.arch.lifecycle.Observer;

public class ThrottledObserver<T> implements Observer<T> {

    private final Observer<T> delegate;
    private final long minIntervalMillis;

    private long lastEmitTime = 0L;

    private ThrottledObserver(long minIntervalMillis, Observer<T> delegate) {
        this.minIntervalMillis = minIntervalMillis;
        this.delegate = delegate;
    }

    @Override
    public void onChanged(T t) {
        long now = System.currentTimeMillis();
        // With an interval of 100 and a forward at 1000, a change at 1100 is dropped and one at
        // 1101 goes through.
        if (now - lastEmitTime <= minIntervalMillis) {
            return;
        }
        lastEmitTime = now;

        delegate.onChanged(t);
    }

    public static <T> ThrottledObserver<T> throttle(long intervalMillis, Observer<T> observer) {
        return new ThrottledObserver<>(intervalMillis, observer);
    }
}
