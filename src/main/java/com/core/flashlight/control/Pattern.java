/*
 * A named list of millisecond timings, where even indices are torch-on durations and odd indices
 * are off gaps; only this package can create patterns or read their timings.
 */
package com.core.flashlight.control;

public class Pattern {

    private final String name;
    private final int[] timings;

    Pattern(String name, int[] timings) {
        this.name = name;
        this.timings = timings;
    }

    public String getName() {
        return name;
    }

    int[] getTimings() {
        return timings;
    }

}
