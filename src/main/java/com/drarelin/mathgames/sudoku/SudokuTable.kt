/*
 * Builds a square grid of count×count NumberView cells in a RelativeLayout, sized from the given
 * pixel size, and offers the checks and highlight states the game screen uses. Cells are placed
 * with absolute margins that overlap their neighbours by one border, and block frames are added
 * over them afterwards. Blocks are rows/3 cells tall and three cells wide, arranged in three block
 * rows. checkErrors restyles cells by scanning rows, columns and blocks for repeated non-zero
 * values. cleanLines, groupLines, groupTable and selectNumber set each cell's highlight state, and
 * resetTable empties the grid.
 */
package com.drarelin.mathgames.sudoku

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import com.drarelin.mathgames.R

@SuppressLint("ViewConstructor")
class SudokuTable(context: Context,
                  size: Int,
                  count: Int
): RelativeLayout(context) {
    var rows = count
    var columns = count
    var buttons: Array<Array<NumberView>>

    init {

        val border = resources.getDimensionPixelSize(R.dimen.size_1)
        // Divides by 9 whatever count is, after subtracting size_5; for example, size 905 with
        // size_5 at 5 gives 100.
        val buttonSize = (size - resources.getDimensionPixelSize(R.dimen.size_5)) / 9

        // Height of one block frame: rows/3 cells, minus the borders they share, plus two outer
        // borders. With buttonSize 100, border 2 and rows 9: 300 - 4 + 4 = 300; with rows 6: 200 -
        // 2 + 4 = 202.
        val tableHeight = buttonSize * rows / 3 - (rows / 3 - 1) * border + border * 2

        // Width of a three-column block; the border terms cancel, leaving buttonSize*3.
        val tableWidth = buttonSize * 3 - border * 2 + border * 2

        buttons = Array(rows) { r ->
            Array(columns) { c ->
                NumberView(context, r, c, buttonSize) }
        }

        for (r in 0 until rows) {
            for (c in 0 until columns) {
                val lp = LayoutParams(buttonSize, buttonSize)
                // Cells step by buttonSize - border, so neighbouring borders overlap, and
                // (r*3)/rows is the block index, which adds one extra border per block boundary.
                // With buttonSize 100, border 2, rows 9 and r = 4: 98*4 + 2*(12/9 + 1) = 396.
                lp.topMargin = (buttonSize - border) * r + border * ((r * 3) / rows + 1)
                lp.leftMargin = (buttonSize - border) * c + border * (c / 3 + 1)
                addView(buttons[r][c], lp)
            }
        }

        // Block frames drawn over the cells
        for (r in 0 until 3) {
            for (c in 0 until columns / 3) {
                val line = View(context)
                line.setBackgroundResource(R.drawable.sudoku_table_background)
                val lp = LayoutParams(tableWidth, tableHeight)
                // Each frame starts two borders before the previous one ends, so adjacent frames
                // share their edge borders.
                lp.topMargin = (tableHeight - border * 2) * r
                lp.leftMargin = (tableWidth - border * 2) * c
                addView(line, lp)
            }
        }

    }

    fun setTableListener(listener: OnClickListener) {
        for (r in 0 until rows) {
            for (c in 0 until columns) {
                // All cells share one listener, which receives the clicked NumberView.
                buttons[r][c].setOnClickListener(listener)
            }
        }
    }

    fun checkErrors(): Boolean {
        for (r in 0 until rows) {
            for (c in 0 until columns) {
                // Non-given cells are reset first, so only the duplicates found in this call stay
                // marked.
                if (!buttons[r][c].constValue) buttons[r][c].setNormalFont()
            }
        }

        var hasError = false
        for (r in 0 until rows) {
            for (c in 0 until columns - 1) {
                // Zero means empty and is never compared. Each cell is compared only with the
                // cells to its right, and both cells of a match are marked unless given; for
                // example, the row 5,0,5 flags its first and third cells.
                if (buttons[r][c].value != 0) {
                    var founded = false
                    for (c2 in c + 1 until columns) {
                        if (buttons[r][c].value == buttons[r][c2].value) {
                            if (!buttons[r][c2].constValue) buttons[r][c2].setErrorFont()
                            founded = true
                        }
                    }

                    if (founded) {
                        if (!buttons[r][c].constValue) buttons[r][c].setErrorFont()
                        hasError = true
                    }
                }
            }
        }

        // The same pairwise scan, run down each column.
        for (c in 0 until columns) {
            for (r in 0 until rows - 1) {
                if (buttons[r][c].value != 0) {
                    var founded = false
                    for (r2 in r + 1 until rows) {
                        if (buttons[r][c].value == buttons[r2][c].value) {
                            if (!buttons[r2][c].constValue) buttons[r2][c].setErrorFont()
                            founded = true
                        }
                    }

                    if (founded) {
                        if (!buttons[r][c].constValue) buttons[r][c].setErrorFont()
                        hasError = true
                    }
                }
            }
        }

        // Visits the top-left cell of each block, stepping rows by rows/3 and columns by 3.
        for (r in 0 until rows step rows / 3) {
            for (c in 0 until columns step 3) {
                val mas: ArrayList<NumberView> = ArrayList()
                for (r2 in r until rows / 3 + r) {
                    for (c2 in c until c + 3) {
                        if (buttons[r2][c2].value != 0) {
                            // mas holds the non-zero cells already seen in this block; any earlier
                            // cell with the same value is marked along with the current one.
                            val find = mas.filter { b -> b.value == buttons[r2][c2].value }
                            if (find.isNotEmpty()) {
                                find.forEach { b -> b.setErrorFont() }
                                buttons[r2][c2].setErrorFont()
                                hasError = true
                            }
                            mas.add(buttons[r2][c2])
                        }
                    }
                }
            }
        }
        // True when at least one row, column or block repeats a non-zero value.
        return hasError
    }

    fun cleanLines() {
        buttons.forEach { a -> a.forEach { b -> b.setState(NumberView.NORMAL) } }
    }

    fun groupLines(row: Int, col: Int) {
        // Uses rows as the bound for both the column and the row, which relies on rows equaling
        // columns, as the constructor sets both from count.
        for (i in 0 until rows) {
            buttons[i][col].setState(NumberView.GROUP)
            buttons[row][i].setState(NumberView.GROUP)
        }
    }

    fun groupTable(row: Int, col: Int) {
        // Integer division snaps the cell to its block's start: with rows 9, row 4 and col 7, the
        // block spans rows 3..5 and columns 6..8.
        val s = rows / 3
        val startRow = row / s * s
        val startCol = col / 3 * 3
        for (r in startRow until startRow + s) {
            for (c in startCol until startCol + 3) {
                buttons[r][c].setState(NumberView.GROUP)
            }
        }
    }

    fun resetTable() {
        // Clears the value, the given flag and the notes as well as the highlight.
        buttons.forEach { a -> a.forEach { b ->
            b.setState(NumberView.NORMAL)
            b.value = 0
            b.constValue = false
            b.cleanAllNotes()
        } }
    }

    fun selectNumber(number: Int) {
        // Only adds SELECTED to matching cells; other cells keep their state, and number 0 selects
        // nothing.
        buttons.forEach { a -> a.forEach { b ->
            if (b.value == number && b.value != 0) {
                b.setState(NumberView.SELECTED)
            }
        } }
    }
}
