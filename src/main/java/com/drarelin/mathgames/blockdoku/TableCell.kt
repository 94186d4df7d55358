/*
 * One board square drawn as a text view: its state picks the background drawable, and its value
 * sets the shown text and, through its setter, the state.
 */
package com.drarelin.mathgames.blockdoku

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.drarelin.mathgames.R

class TableCell(context: Context, val i: Int, val j: Int) : AppCompatTextView(context) {

    var state: Int = NORMAL
        set(value) {
            field = value
            // GROUP has no branch, so setting it keeps the previous background.
            when (value) {
                NORMAL -> setBackgroundResource(R.drawable.sudoku_number_background)
                SELECTED -> {setBackgroundResource(R.drawable.blockdoku_number_selected)}
                FILLED -> setBackgroundResource(R.drawable.blockdoku_block)
                FILLED2 -> setBackgroundResource(R.drawable.blockdoku_block_filled2)
            }
        }

    /**
     * 0 is empty, 1 a plain block, and n > 1 shows n - 1, e.g. 3 shows "2"; setting it overwrites
     * state, so checkTable sets state after value.
     */
    var value: Int = 0
        set(value) {
            text = if (value <= 1) "" else "${value - 1}"
            field = value
            state = if (value > 0) FILLED else NORMAL
        }

    private var blue = ContextCompat.getColor(context, R.color.blue)
    private var black = ContextCompat.getColor(context, R.color.black_dn)
    private var red = ContextCompat.getColor(context, R.color.red)

    companion object {
        const val NORMAL = 0
        const val SELECTED = 1
        const val GROUP = 2
        const val FILLED = 3
        const val FILLED2 = 4
    }

    init {
        setBackgroundResource(R.drawable.sudoku_number_background)
        setPadding(0, 0, 0, 0)
    }
}
