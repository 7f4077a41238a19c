/*
 * Checks ThrottledObserver.throttle with a 300 ms window: 1 passes, 2 arriving at once is dropped,
 * and 3 passes after a 400 ms sleep.
 */
package com.core.flashlight.morse;

import static org.junit.Assert.assertEquals;

import android.arch.lifecycle.Observer;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ThrottledObserverTest {
    @Test
    public void passesFirstDropsWithinIntervalPassesAfterIt() throws InterruptedException {
        List<Integer> passed = new ArrayList<>();
        Observer<Integer> throttled = ThrottledObserver.throttle(300L, passed::add);
        throttled.onChanged(1);
        throttled.onChanged(2);
        Thread.sleep(400);
        throttled.onChanged(3);
        assertEquals(Arrays.asList(1, 3), passed);
    }
}
