/*
 * Lays out a fixed 8 by 8 grid of square WhichNewBtn cells inside a RelativeLayout. Each cell is
 * placed by margins and wired to the listener passed in by the activity, which reads and changes
 * cells through btns.
 */
package com.drarelin.mathgames.whichnew

import android.content.Context
import android.view.View
import android.widget.RelativeLayout

class WhichNewTable(
    context: Context,
    screenWidth: Int,
    screenHeight: Int,
    btnClick: View.OnClickListener
) : RelativeLayout(context) {

    val rows = 8
    val columns = 8
    var btns = Array(rows) { arrayOfNulls<WhichNewBtn>(columns) }

    init {
        // The cell side is the smaller of width / columns and height / rows, so the grid fits both
        // ways; for example, 1072 px wide and 1600 px high gives min(134, 200) = 134.
        var cellSize = if (columns < 6) screenWidth / 6 else screenWidth / columns
        val rowHeight = screenHeight / rows
        if (rowHeight < cellSize) cellSize = rowHeight

        setPadding(0,0,0,0)
        for (i_ in 0 until rows) {
            for (j_ in 0 until columns) {
                val lP = LayoutParams(cellSize, cellSize)
                lP.leftMargin = j_ * cellSize
                lP.topMargin = i_ * cellSize
                btns[i_][j_] = WhichNewBtn(context, i_, j_)
                addView(btns[i_][j_], lP)
                btns[i_][j_]?.setOnClickListener(btnClick)
            }
        }
    }

    fun getState(i_: Int, j_: Int): Int? {
        return btns[i_][j_]?.state
    }

    fun setState(i_: Int, j_: Int, state: Int) {
        btns[i_][j_]?.state = state
    }
}
