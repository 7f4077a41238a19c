/*
 * Exercises the flashlight presenter with three helpers: a proxy view that logs each call by name
 * and arguments, a lifecycle registry stepped by hand, and a fake controller that records every
 * started pattern. The first test checks which timings each mode plays and that changing mode
 * restarts only a lit torch. The second checks which returns to the screen restore the torch, that
 * a stopped view gets no feedback, and that destroy turns the torch off.
 */
package com.brarofen.led.flash.light.contract.flashlight;

import static android.arch.lifecycle.Lifecycle.Event.*;
import static org.junit.Assert.*;

import android.arch.lifecycle.Lifecycle.Event;
import android.arch.lifecycle.LifecycleRegistry;

import com.core.flashlight.control.*;
import com.core.flashlight.morse.Morse;
import com.core.flashlight.plugin.countdown.FlashPlugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.*;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class FlashLightPresenterTest {
    private final List<String> shown = new ArrayList<>();
    private final List<Pattern> started = new ArrayList<>();
    private boolean on;
    /**
     * getLifecycle returns the registry; every other call is logged and returns null. The lambda
     * reads lifecycle when it is called, so the field declared below is set by then.
     */
    private final FlashLightContract.FlashLightView view = (FlashLightContract.FlashLightView) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[]{FlashLightContract.FlashLightView.class}, (p, m, a) -> {
                if (m.getName().equals("getLifecycle")) return this.lifecycle;
                shown.add(m.getName() + (a == null ? "" : Arrays.toString(a)));
                return null;
            });
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(view);
    private final FlashLightContract.Presenter presenter = FlashLightPresenterFactory.create(new FlashlightController() {
        // List.add always returns true, so each start also turns the fake torch on.
        public void start(Pattern pattern) { on = started.add(pattern); }
        public void stop() { on = false; }
        public boolean isOn() { return on; }
        // Listeners are dropped, so the presenter hears of a state change only when the test calls
        // onStateChanged itself.
        public void addListener(StateListener listener) { }
        public void removeListener(StateListener listener) { }
    }, new FlashPlugin("flashlight"));

    private void lifecycle(Event... events) {
        for (Event event : events) lifecycle.handleLifecycleEvent(event);
    }

    /**
     * Reads the private timings array of the last started pattern by reflection, after asserting
     * that the torch is on.
     */
    private void assertPlaying(int... timings) throws ReflectiveOperationException {
        Field field = Pattern.class.getDeclaredField("timings");
        field.setAccessible(true);
        assertTrue(on);
        assertArrayEquals(timings, (int[]) field.get(started.get(started.size() - 1)));
    }

    @Test
    public void modesPickTheirPatternsAndRestartTheLitTorch() throws Exception {
        presenter.attach(view);
        lifecycle(ON_RESUME);
        presenter.selectSos();
        // Selecting a mode while the torch is off only stores the mode; nothing starts.
        assertTrue(started.isEmpty());
        presenter.toggle();
        assertPlaying(Morse.toTimings("sos"));
        presenter.selectInterval();
        // Changing mode while lit restarts the torch with timings 500, 500.
        assertPlaying(500, 500);
        presenter.selectNormal();
        presenter.selectNormal();
        // Normal mode is the pair Integer.MAX_VALUE, 0. The second selectNormal starts nothing
        // new, which leaves three patterns: sos, interval, normal.
        assertPlaying(Integer.MAX_VALUE, 0);
        assertEquals(3, started.size());
        presenter.toggle();
        assertTrue(shown.containsAll(Arrays.asList("showInterval[ONE]", "showTorchStarted", "showTorchStopped")));
    }

    @Test
    public void returnRestoresOnlyALitTorchOnceAndAStoppedViewGetsNoFeedback() {
        presenter.attach(view);
        lifecycle(ON_RESUME);
        presenter.openColorScreen(); // colour screen while off
        // Pausing and resuming while the torch is off must not light it.
        lifecycle(ON_PAUSE, ON_RESUME);
        assertFalse(on);
        presenter.toggle();
        presenter.openMorse(); // morse screen, then back twice
        lifecycle(ON_PAUSE, ON_RESUME, ON_PAUSE, ON_RESUME);
        // Two starts: the toggle and one restore. The second return from the morse screen does not
        // start the torch again.
        assertEquals(2, started.size());
        lifecycle(ON_PAUSE, ON_STOP);
        shown.clear();
        // After ON_STOP the two toggles still switch the controller, but neither they nor the
        // state callback reach the view.
        presenter.toggle();
        presenter.toggle();
        ((FlashlightController.StateListener) presenter).onStateChanged(true);
        assertTrue(on && shown.isEmpty());
        lifecycle(ON_DESTROY);
        // Destroy stops the torch that the two toggles left on.
        assertFalse(on);
    }
}
