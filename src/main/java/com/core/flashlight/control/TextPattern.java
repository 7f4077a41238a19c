/*
 * A Morse text pattern that maps a playback step back to the index of the character it came from
 * in the source text.
 */
package com.core.flashlight.control;

import com.core.flashlight.morse.Morse;

import java.util.ArrayList;
import java.util.List;

public class TextPattern extends Pattern {

    private final String text;
    private final String encoded;
    private final List<Integer> stepIndices;

    TextPattern(String name, int[] timings, String text, String encoded) {
        super(name, timings);
        this.text = text;
        this.encoded = encoded;
        this.stepIndices = buildIndices(text);
    }

    /**
     * Steps are counted in pairs, an on step and the gap after it, so step 5 maps to symbol 2.
     */
    public int toIndex(int step) {
        return step / 2;
    }

    public int getCharIndex(int step) {
        return stepIndices.get(toIndex(step));
    }

    /**
     * Each character adds one entry per symbol of its encoding, and each entry holds that
     * character's index. A character with a three-symbol encoding adds three copies; one with an
     * empty encoding adds none. A step past the end makes getCharIndex throw.
     */
    private static List<Integer> buildIndices(String text) {
        List<Integer> indices = new ArrayList<>();
        for (int i = 0; i < text.length(); i++) {
            String encoded = Morse.encodeChar(text.charAt(i));
            for (int j = 0; j < encoded.length(); j++) {
                indices.add(i);
            }
        }
        return indices;
    }
}
