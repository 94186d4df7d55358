/*
 * Points the inherited levels screen at the free game class and overrides nothing else.
 */
package com.drarelin.mathgames.free.sudoku

import androidx.appcompat.app.AppCompatActivity
import com.drarelin.mathgames.sudoku.SudokuLevelsActivity

/**
 * The sudoku levels, starting the free game.
 */
class SudokuLevelsActivityFree : SudokuLevelsActivity() {

    override val activityGame: Class<out AppCompatActivity> = SudokuActivityFree::class.java
}
