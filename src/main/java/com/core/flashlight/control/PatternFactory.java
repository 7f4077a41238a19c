package com.core.flashlight.control;

import com.core.flashlight.morse.Morse;

public abstract class PatternFactory {

    public static Pattern solid(String name) {
        // The torch stays on for Integer.MAX_VALUE ms and then takes a zero-length gap, so in
        // practice it is on until stopped.
        return new Pattern(name, new int[]{Integer.MAX_VALUE, 0});
    }

    public static Pattern blink(String name, int hz) {
        // Each period is split evenly between on and off. For hz = 5, that is 100 ms on and 100 ms
        // off. For hz = 0, 500f / 0 is Infinity, which the cast turns into Integer.MAX_VALUE.
        int duration = (int) (500f / hz);
        return new Pattern(name, new int[]{duration, duration});
    }

    public static TextPattern text(String name, String text) {
        String encodedString = Morse.encode(text);
        int[] timings = Morse.toTimings(text);
        return new TextPattern(name, timings, text, encodedString);
    }
}
