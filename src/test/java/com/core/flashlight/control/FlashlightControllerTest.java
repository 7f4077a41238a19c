/*
 * Drives a FlashlightController over a fake Torch that records "on" and "off" into torch and can
 * be made to throw, and over a FlashlightListener that records step indexes, "end" and errors into
 * heard. The first test checks the state reports around start and stop, that a second start ends
 * the first pattern, that a torch failure stops playback and reaches onError, and that a listener
 * cannot join a second controller. The second test has onError start a new pattern and checks that
 * the new pattern keeps playing after the failed one stops.
 */
package com.core.flashlight.control;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import com.brarofen.led.flash.light.AppHost;
import com.brarofen.led.flash.light.flashlight.WeakDelegateErrorHandler;
import com.core.flashlight.exception.FlashlightException;
import com.core.flashlight.hardware.Torch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class FlashlightControllerTest {
    /**
     * Synchronized, with failure volatile, because the device methods and the test's reads may run
     * on different threads.
     */
    private final List<String> torch = Collections.synchronizedList(new ArrayList<>());
    private volatile RuntimeException failure;
    private final List<Object> heard = new ArrayList<>();
    private final FlashlightListener listener = new FlashlightListener() {
        // Rejecting the pattern named "other" keeps that pattern's events out of heard, while its
        // steps still drive the torch.
        @Override protected boolean accepts(Pattern pattern) { return !pattern.getName().equals("other"); }
        @Override protected void onStep(int index) { heard.add(index); }
        @Override protected void onEnd() { heard.add("end"); }
        @Override protected void onError(Throwable error) { heard.add(error); }
    };
    private final Torch device = new Torch() {
        public void turnOn() {
            // A failing turnOn throws before recording, so a failed step leaves no "on" in torch.
            if (failure != null) throw failure;
            torch.add("on");
        }
        public void turnOff() { torch.add("off"); }
    };

    @Test
    public void playsOnePatternAtATimeReportsStateAndStopsOnFailure() {
        FlashlightController controller = new FlashlightController.Builder(device).addPattern(listener).build();
        List<Boolean> states = new ArrayList<>();
        FlashlightController.StateListener state = states::add;
        controller.addListener(state);
        controller.start(PatternFactory.blink("blink", 50));
        // By the time start returns, the state listener has heard false and then true, once each.
        assertEquals(asList(false, true), states);
        assertTrue(AppHost.idleUntil(() -> heard.size() >= 4));
        // A blink alternates step 0 (on) and step 1 (off), matching the torch entries checked
        // next.
        assertEquals(asList(0, 1, 0, 1), heard.subList(0, 4));
        assertEquals(asList("on", "off", "on", "off"), torch.subList(0, 4));
        controller.start(PatternFactory.blink("other", 50)); // ends the blink; "other" plays unheard
        assertTrue(AppHost.idleUntil(() -> heard.contains("end")));
        torch.clear();
        heard.clear();
        // heard stays empty from here on, so the torch's new entries prove the "other" pattern is
        // playing unheard.
        assertTrue(AppHost.idleUntil(() -> torch.size() > 4));
        controller.stop();
        // The second stop adds nothing: the states below gain only one false.
        controller.stop();
        assertEquals(asList(false, true, false), states);

        controller.removeListener(state);
        // Set after the state listener is removed, so the state list below stays unchanged through
        // the failure.
        failure = new FlashlightException();
        controller.start(PatternFactory.solid("solid"));
        assertTrue(AppHost.idleUntil(() -> !controller.isOn()));
        // onStep(0) is reported before the failing turnOn, and onError receives the same exception
        // object.
        assertEquals(asList(0, failure), heard.subList(heard.size() - 2, heard.size()));
        assertEquals(asList(false, true, false), states);
        try {
            // The listener already belongs to the controller built at the start of the test, so
            // build throws IllegalStateException.
            new FlashlightController.Builder(device).addPattern(listener).build();
            fail("a listener belongs to one controller");
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void aListenerLeavesMidDispatchAndAFailedTaskLeavesItsSuccessorPlaying() {
        List<Boolean> states = new ArrayList<>();
        FlashlightController controller = new FlashlightController.Builder(device).addPattern(new FlashlightListener() {
            @Override protected boolean accepts(Pattern pattern) { return true; }
            @Override protected void onError(Throwable error) { // a new pattern, before the failed task stops
                failure = null;
                // Timings {0, 50} give a zero-length on step, then 50 ms off.
                getController().start(new Pattern("zero", new int[]{0, 50}));
            }
        }).addPattern(new WeakDelegateErrorHandler()).build(); // no screen has handed it a snackbar
        controller.addListener(new FlashlightController.StateListener() {
            @Override public void onStateChanged(boolean on) {
                states.add(on);
                // Removing itself while true is being dispatched must not break the dispatch or
                // bring any more reports.
                if (on) controller.removeListener(this);
            }
        });
        failure = new FlashlightException();
        controller.start(PatternFactory.solid("solid"));
        assertEquals(asList(false, true), states);
        // The failed turnOn recorded nothing, so four entries can only come from the zero pattern
        // cycling.
        assertTrue(AppHost.idleUntil(() -> torch.size() >= 4)); // the zero-length step passes at once
        // The failed solid task ends without switching off the pattern that replaced it.
        assertTrue(controller.isOn());
    }
}
