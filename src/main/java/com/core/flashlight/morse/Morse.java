/*
 * Maps letters and digits to dot-dash strings and turns text into a flash timing pattern. encode
 * gives the bare symbols. toTimings walks the same characters, emitting an on time for each symbol
 * followed by an off time. That off time starts at one unit and is widened to three or seven once
 * the next coded character shows whether a letter or a word boundary lies between.
 */
package com.core.flashlight.morse;

import java.util.ArrayList;
import java.util.List;

/**
 * International Morse code for letters (either case) and digits. Other characters have no code
 * and encode to "".
 */
public final class Morse {

    /**
     * Length of one unit in ms: a dot and the gap inside a letter last one unit, a dash and the gap
     * after a letter three, the gap after a word seven.
     */
    private static final int UNIT_MILLIS = 200;

    private static final String[] LETTERS = {
            ".-", "-...", "-.-.", "-..", ".", "..-.", "--.", "....", "..", ".---", "-.-", ".-..", "--",
            "-.", "---", ".--.", "--.-", ".-.", "...", "-", "..-", "...-", ".--", "-..-", "-.--", "--..",
    };

    private static final String[] DIGITS = {
            "-----", ".----", "..---", "...--", "....-", ".....", "-....", "--...", "---..", "----.",
    };

    public static String encodeChar(char c) {
        char upper = Character.toUpperCase(c);
        if (upper >= 'A' && upper <= 'Z') {
            // Indexed by offset from 'A', so 'q' becomes 'Q' and picks LETTERS[16], "--.-".
            return LETTERS[upper - 'A'];
        }
        if (c >= '0' && c <= '9') {
            return DIGITS[c - '0'];
        }
        return "";
    }

    /**
     * Symbols only, without separators, so index i of the result is symbol i of the pattern:
     * "so s" gives "...---...".
     */
    public static String encode(String text) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            builder.append(encodeChar(text.charAt(i)));
        }
        return builder.toString();
    }

    /**
     * One on/off pair in ms per symbol of {@link #encode(String)}. Whitespace between two coded
     * characters ends a word; the gap after a word, and after the last character of the text (the
     * pattern repeats), is seven units. For "e t": 1 on, 7 off, 3 on, 7 off units.
     */
    public static int[] toTimings(String text) {
        List<Integer> units = new ArrayList<>();
        // Index of the gap after the previous letter, set once the next letter shows what follows.
        int lastGap = -1;
        // Set by whitespace and consumed by the next coded character. Punctuation and other
        // uncoded characters are skipped without setting it, so "a,b" times like "ab", and leading
        // or repeated whitespace adds nothing.
        boolean wordEnded = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            String code = encodeChar(c);
            if (code.isEmpty()) {
                if (Character.isWhitespace(c)) {
                    wordEnded = true;
                }
                continue;
            }
            if (lastGap >= 0) {
                units.set(lastGap, wordEnded ? 7 : 3);
            }
            wordEnded = false;
            for (int j = 0; j < code.length(); j++) {
                // A dot is one unit on and a dash three; the 1 that follows is provisional and is
                // the gap lastGap may later widen.
                units.add(code.charAt(j) == '.' ? 1 : 3);
                units.add(1);
            }
            lastGap = units.size() - 1;
        }
        // Empty or wholly uncoded text leaves lastGap at -1 and gives an empty array. For "a",
        // units 1,1,3,1 become 1,1,3,7, so the timings are 200,200,600,1400 ms.
        if (lastGap >= 0) {
            units.set(lastGap, 7);
        }
        int[] timings = new int[units.size()];
        for (int i = 0; i < timings.length; i++) {
            timings[i] = units.get(i) * UNIT_MILLIS;
        }
        return timings;
    }
}
