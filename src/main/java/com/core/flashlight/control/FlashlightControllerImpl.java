/*
 * Plays a pattern's timings on one background thread and reports the on/off state to listeners on
 * the main thread. start cancels any current FlashTask, submits a new one and marks the state on.
 * The task waits 100 ms, selects the plugins that accept the pattern, then loops over the timings:
 * the torch is on for even steps and off for odd ones, and the task blocks while plugins handle
 * each step on the main thread. stop cancels the task and marks the state off. The object's
 * monitor guards task and on; the listener list has its own lock.
 */
package com.core.flashlight.control;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.common.util.ThreadUtils;
import com.core.flashlight.hardware.Torch;
import com.core.flashlight.exception.FlashlightException;
import com.core.flashlight.exception.FlashlightStateException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class FlashlightControllerImpl implements FlashlightController {

    private final Handler handler;
    private final List<FlashlightListener> plugins;
    private final ExecutorService executor;
    private final Torch torch;
    private final List<StateListener> listeners = new ArrayList<>();
    private FlashTask task = null;
    private boolean on = false;

    FlashlightControllerImpl(Torch torch, List<FlashlightListener> plugins) {
        this.torch = torch;
        // The list is copied, so adding to the builder after build does not change this
        // controller.
        this.plugins = new ArrayList<>(plugins);
        this.handler = new Handler(Looper.getMainLooper());
        // With a single thread, a new task waits in the queue until the cancelled task's run
        // returns, so two tasks never drive the torch at once.
        this.executor = Executors.newSingleThreadExecutor(runnable -> new Thread(runnable, threadName()));
        attachPlugins();
    }

    private void attachPlugins() {
        for (FlashlightListener plugin : plugins) {
            plugin.attach(this);
        }
    }

    private String threadName() {
        return String.format(Locale.ENGLISH, "FlashlightController - %d", System.currentTimeMillis());
    }

    public synchronized void start(Pattern pattern) {
        FlashTask task = new FlashTask(pattern);
        // The old task is cancelled before it is replaced. Its wait wakes at once and its loop
        // exits at the next check.
        if (this.task != null) {
            this.task.cancel();
        }
        this.task = task;
        executor.submit(this.task);
        // The state becomes on when the task is submitted, not when the torch lights. A second
        // start while already on sends no new notification.
        turnOn();
    }

    public synchronized void stop() {
        // Calling stop with no task does nothing and leaves the state unchanged.
        if (task == null) {
            return;
        }

        task.cancel();
        task = null;
        turnOff();
    }

    public synchronized boolean isOn() {
        return on;
    }

    public void addListener(StateListener listener) {
        synchronized (listeners) {
            // A duplicate is ignored. A new listener gets the current state once through
            // notifyListener.
            if (listeners.contains(listener)) {
                return;
            }
            listeners.add(listener);
            notifyListener(listener);
        }
    }

    private void notifyListener(StateListener listener) {
        runOnMain(() -> {
            synchronized (listeners) {
                // The check is repeated because the notification may be posted and the listener
                // removed before it runs.
                if (!listeners.contains(listener)) {
                    return;
                }
                listener.onStateChanged(isOn());
            }
        });
    }

    private void turnOn() {
        boolean stateChanged = false;
        synchronized (this) {
            // A notification goes out only when the flag actually changes. It is sent after
            // leaving the synchronized block.
            if (on != true) {
                stateChanged = true;
                on = true;
            }
        }
        if (stateChanged) {
            dispatchState();
        }
    }

    private void turnOff() {
        boolean stateChanged = false;
        synchronized (this) {
            if (on != false) {
                on = false;
                stateChanged = true;
            }
        }
        if (stateChanged) {
            dispatchState();
        }
    }

    private void dispatchState() {
        runOnMain(() -> {
            // Reads on when the post runs, so after quick toggles listeners may see the latest
            // state twice rather than each change. A copy is walked, so a listener may remove
            // itself.
            synchronized (this) {
                // The locks are taken in this order, the controller first and then the listener
                // list.
                synchronized (listeners) {
                    for (StateListener listener : new ArrayList<>(listeners)) {
                        listener.onStateChanged(on);
                    }
                }
            }
        });
    }

    private void runOnMain(Runnable run) {
        // On the main thread the work runs inline before returning. From any other thread it is
        // posted, so the caller returns before listeners run.
        if (ThreadUtils.isMainThread()) {
            run.run();
        } else {
            handler.post(run);
        }
    }

    /**
     * This always posts and then blocks, even on the main thread. It must therefore be called from
     * another thread, as FlashTask does from the executor.
     */
    private void runOnMainAndWait(Runnable run) {
        CountDownLatch latch = new CountDownLatch(1);
        handler.post(() -> {
            run.run();
            latch.countDown();
        });
        try {
            latch.await();
        } catch (InterruptedException ignore) { }
    }

    public void removeListener(StateListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /**
     * One playback of a pattern. The executor thread reads the volatile flags, and the controller
     * writes cancel from whichever thread calls start or stop.
     */
    private class FlashTask implements Runnable {

        private final Pattern pattern;
        private volatile List<FlashlightListener> selectedPlugins;
        /**
         * index survives across loop iterations and wraps, so playback cycles through the timings.
         */
        private int index = 0;
        private volatile boolean cancel = false;

        FlashTask(Pattern pattern) {
            this.pattern = pattern;
        }

        /**
         * The flag is set before notifyAll, so a task woken from its wait sees cancel and exits.
         */
        void cancel() {
            cancel = true;
            synchronized (this) {
                notifyAll();
            }
        }

        @Override
        public void run() {
            // This pause is cancellable like any other sleep; a task cancelled during it skips
            // straight to the end.
            sleep(100);//short pause before collecting listeners
            // Selection runs on the main thread and is waited for, so selectedPlugins is set
            // before the first step.
            filterPlugins();

            try {
                playTimings(pattern.getTimings());
            } catch (FlashlightStateException | FlashlightException e) {
                notifyError(e);
                return;
            }
            notifyEnd();
        }

        private void playTimings(int[] timings) {
            // cancel is checked once per step. After cancel the pending sleep returns immediately,
            // but an on step still runs turnOff before the loop exits.
            while (!cancel) {
                notifyStep(index);
                int duration = timings[index];
                // Even steps are on durations and odd steps are off gaps. A blink of {100, 100}
                // lights the torch for 100 ms, then waits 100 ms. A solid pattern of
                // {Integer.MAX_VALUE, 0} stays lit until cancelled.
                if (index % 2 == 0) {
                    torch.turnOn();
                    sleep(duration);
                    torch.turnOff();
                } else {
                    sleep(duration);
                }

                index++;
                if (index >= timings.length) {
                    index = 0;
                }
            }
        }

        private void sleep(long delay) {
            // Returns at once after cancel, and for a zero-length step (wait(0) would wait until
            // notified).
            if (cancel || delay == 0) {
                return;
            }
            synchronized (this) {
                try {
                    wait(delay);
                } catch (InterruptedException e) {
                    Log.i("FlashlightController", "flashlight task interrupted");
                }
            }
        }

        private void filterPlugins() {
            runOnMainAndWait(() -> {
                selectedPlugins = new ArrayList<>(plugins.size());
                for (FlashlightListener item : plugins) {
                    if (item.accepts(pattern)) {
                        selectedPlugins.add(item);
                    }
                }
            });
        }

        /**
         * The executor blocks until every selected plugin has handled the step, so slow
         * main-thread work delays the torch timing.
         */
        private void notifyStep(int index) {
            runOnMainAndWait(() -> {
                for (FlashlightListener item : selectedPlugins) {
                    item.onStep(index);
                }
            });
        }

        private void notifyEnd() {
            runOnMainAndWait(() -> {
                for (FlashlightListener item : selectedPlugins) {
                    item.onEnd();
                }
            });
        }

        private void notifyError(Throwable throwable) {
            runOnMainAndWait(() -> {
                for (FlashlightListener item : selectedPlugins) {
                    item.onError(throwable);
                }
            });
            // Stops and reports off only while this task is still the current one.
            synchronized (FlashlightControllerImpl.this) {
                if (task == this) {
                    stop();
                }
            }
        }
    }
}
