/*
 * Checks Morse's per-character encoding in either case and the on/off timings built from it.
 */
package com.core.flashlight.morse;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MorseTest {

    @Test
    public void lettersAndDigitsEncodeInEitherCaseAndOtherCharactersToNothing() {
        assertEquals(".-", Morse.encodeChar('A'));
        assertEquals(".-", Morse.encodeChar('a'));
        assertEquals("----.", Morse.encodeChar('9'));
        assertEquals("", Morse.encodeChar('!'));
        // Punctuation and spaces encode to nothing, so "S o!s" joins into plain S, O, S with no
        // separators.
        assertEquals("...---...", Morse.encode("S o!s"));
    }

    @Test
    public void timingsGiveOnePairPerSymbolWithLetterAndWordGaps() {
        int[] timings = Morse.toTimings("ab c");
        // The first timing is the on of a dot, so it is one unit, and every other timing must be a
        // whole multiple of it.
        int unit = timings[0];
        int[] units = new int[timings.length];
        for (int i = 0; i < timings.length; i++) {
            assertEquals(0, timings[i] % unit);
            units[i] = timings[i] / unit;
        }
        // a .- | b -... || c -.-. ||, each symbol an on then an off
        assertArrayEquals(new int[]{1, 1, 3, 3, 3, 1, 1, 1, 1, 1, 1, 7, 3, 1, 1, 1, 3, 1, 1, 7}, units);

        String text = " Hi, 42 ! ";
        timings = Morse.toTimings(text);
        // Each encoded symbol gives exactly one on and one off, so spaces and punctuation add no
        // timings and no zero-length entries.
        assertEquals(2 * Morse.encode(text).length(), timings.length);
        for (int timing : timings) {
            assertTrue(timing > 0);
        }
    }
}
