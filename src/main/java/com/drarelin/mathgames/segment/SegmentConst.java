/*
 * Builds the three maps once, when the class loads, by comparing the lit-segment masks of every
 * ordered pair of digits.
 */
package com.drarelin.mathgames.segment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Which seven-segment digit turns into which by one stick: moved within the digit (mapChange),
 * taken away (mapCut) or added (mapAdd). Built from the segment masks that SevenSegmentView
 * lights.
 */
public class SegmentConst {
    /**
     * One mask per digit, indexed by the digit itself.
     */
    private static final int[] MASK = {63, 6, 91, 79, 102, 109, 125, 7, 127, 111};

    public static final Map<Integer, ArrayList<Integer>> mapChange = new HashMap<>();
    public static final Map<Integer, ArrayList<Integer>> mapCut = new HashMap<>();
    public static final Map<Integer, ArrayList<Integer>> mapAdd = new HashMap<>();

    static {
        for (int from = 0; from < MASK.length; from++) {
            for (int to = 0; to < MASK.length; to++) {
                // lost holds the segments lit in from but not in to; gained holds the reverse.
                int lost = MASK[from] & ~MASK[to];
                int gained = MASK[to] & ~MASK[from];
                Map<Integer, ArrayList<Integer>> map = null;
                // Pairs that differ by more than one stick, and a digit paired with itself, match
                // no map.
                if (Integer.bitCount(lost) == 1 && Integer.bitCount(gained) == 1) map = mapChange;
                else if (Integer.bitCount(lost) == 1 && gained == 0) map = mapCut;
                else if (lost == 0 && Integer.bitCount(gained) == 1) map = mapAdd;
                if (map == null) continue;
                // A digit with no transition of a kind gets no key, so get returns null for it.
                if (!map.containsKey(from)) map.put(from, new ArrayList<>());
                map.get(from).add(to);
            }
        }
    }
}
