/*
 * Builds a grid of square SymmetryView cells as a RelativeLayout, placing each cell by its left
 * and top margins. The click listener is attached only to the right half of the grid. btns is
 * indexed [row][column].
 */
package com.drarelin.mathgames.symmetry

import android.content.Context
import android.view.View
import android.widget.RelativeLayout

class SymmetryTable(
        context: Context,
        width: Int,
        height: Int,
        rows: Int,
        columns: Int,
        btnClick: View.OnClickListener
): RelativeLayout(context) {
    var btns: Array<Array<SymmetryView?>> = Array(rows){ arrayOfNulls(columns) }

    /**
     * x is the row and y the column. The result is null when the cell is unset.
     */
    fun getState(x: Int, y: Int): Int?{
        return btns[x][y]?.getState()
    }

    fun setState(x: Int, y: Int, state: Int){
        btns[x][y]?.setState(state)
    }

    init {
        // Cell size fits both dimensions, assuming at least 6 columns of width
        var size = width/(if(columns>=6)columns else 6)
        // Example: width 1200, height 600, 3 rows and 4 columns give 1200/6 = 200 and 600/3 = 200,
        // so each cell is 200 px.
        val size1 = height/rows
        if(size1 < size) size = size1
        setPadding(0,0,0,0)
        for (i in 0 until rows){
            for (j in 0 until columns) {
                val rp = LayoutParams(size, size)
                rp.leftMargin = j * size
                rp.topMargin = i * size
                btns[i][j] = SymmetryView(context, size/3, i, j)
                addView(btns[i][j], rp)
                // Only the right half is clickable
                if(j >= columns/2)
                    btns[i][j]?.setOnClickListener(btnClick)
            }
        }
    }
}
