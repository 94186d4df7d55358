/*
 * A plain mutable holder that pairs a fixed board position with a cell value. It has no view and
 * does no range check on the value.
 */
package com.drarelin.mathgames.fifteen;

/**
 * The value of one cell of the 15 board, kept apart from the views while the board is shuffled:
 * 1 to 15 a tile, 0 the empty cell, -1 a blocked cell.
 */
public class NumValue {
    private final int i;
    private final int j;
    /**
     * Defaults to 0, the empty cell, until it is set.
     */
    private int value;

    public NumValue(int i, int j) {
        this.i = i;
        this.j = j;
    }

    public int getI() {
        return i;
    }

    public int getJ() {
        return j;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
