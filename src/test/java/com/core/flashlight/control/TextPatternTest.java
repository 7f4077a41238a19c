/*
 * Checks how a TextPattern built from "a b" maps a timing step to its shown symbol with toIndex,
 * and to the typed character with getCharIndex.
 */
package com.core.flashlight.control;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TextPatternTest {

    @Test
    public void stepsMapToTheShownSymbolAndTheTypedCharacter() {
        // "a b" shows ".--...": symbols 0-1 come from character 0, symbols 2-5 from character 2.
        TextPattern pattern = PatternFactory.text("morse", "a b");
        // Steps come in on/off pairs, so step 1 is symbol 0's off, step 2 is symbol 1's on, and
        // the last step (11) is symbol 5's.
        assertEquals(0, pattern.toIndex(1));
        assertEquals(1, pattern.toIndex(2));
        assertEquals(0, pattern.getCharIndex(3));
        assertEquals(2, pattern.getCharIndex(4));
        int last = pattern.getTimings().length - 1;
        assertEquals(5, pattern.toIndex(last));
        assertEquals(2, pattern.getCharIndex(last));
    }
}
