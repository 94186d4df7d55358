/*
 * Holds a sudoku board's values, fixed-cell flags and per-cell note flags.
 */
package com.drarelin.mathgames.sudoku

class GameState {
    var value = emptyArray<Array<Int>>()
    var const = emptyArray<Array<Boolean>>()
    var notes = emptyArray<Array<Array<Boolean>>>()
}
