/*
 * Builds a 9×9 Blockdoku board from TableCell views laid over nine 3×3 background panels, and
 * applies placing and clearing to it. Callers select with selectCell, may preview completed lines
 * with filled2, commit with addBlock, then call checkTable to clear full rows, columns and groups
 * and get a score. Each TableCell holds both its drawn state and its value; cleanSelection resets
 * the passing SELECTED and FILLED2 states.
 */
package com.drarelin.mathgames.blockdoku

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.drarelin.mathgames.R

class BlockdokuTable(context: Context, size: Int) : RelativeLayout(context) {
    /**
     * Declared above init so they already hold 9 when init lays out the grid, as Kotlin runs
     * initializers in declaration order.
     */
    var rows = 9
    var columns = 9

    lateinit var buttons: Array<Array<TableCell>>

    /**
     * Each SELECTED cell gets value 1, which the TableCell value setter also turns FILLED; returns
     * false when nothing was selected.
     */
    fun addBlock(): Boolean {
        var changed = false
        buttons.forEach { row ->
            row.forEach { cell ->
                if (cell.state == TableCell.SELECTED) {
                    cell.value = 1
                    changed = true
                }
            }
        }
        return changed
    }

    /**
     * Returns how many distinct cells lie in full rows, columns and 3×3 groups, and lowers each
     * one's value by one; a cell counts as full when its value is non-zero, whatever its state.
     */
    fun checkTable(): Int {
        removeButton.clear()
        // horizontal
        for (i in 0 until rows) {
            var row = true
            for (j in 0 until columns) row = row && buttons[i][j].value != 0
            if (row) {
                removeButton.addAll(buttons[i])
            }
        }

        // vertical
        for (i in 0 until columns) {
            var column = true
            val list = ArrayList<TableCell>()
            for (j in 0 until rows) {
                list.add(buttons[j][i])
                column = column && buttons[j][i].value != 0
            }
            if (column) {
                removeButton.addAll(list)
            }
        }

        // group
        for (i in 0 until rows step 3) {
            for (j in 0 until columns step 3) {
                val list = ArrayList<TableCell>()
                var group = true
                for (x in i until i + 3) {
                    for (y in j until j + 3) {
                        list.add(buttons[x][y])
                        group = group && buttons[x][y].value != 0
                    }
                }
                if (group) {
                    removeButton.addAll(list)
                }
            }
        }

        // The set holds each cell once, so a full row crossing a full column scores 9 + 9 - 1 =
        // 17, not 18.
        if (removeButton.isEmpty()) return 0
        val score = removeButton.size
        val list = ArrayList<TableCell>()
        removeButton.forEach { cell ->
            if (cell.value == 1) {
                val temp = TableCell(context, cell.i, cell.j)
                temp.value = 1
                temp.state = TableCell.FILLED2
                list.add(temp)
                val params = cell.layoutParams
                addView(temp, params)
                temp.bringToFront()
                ObjectAnimator.ofFloat(temp, "scaleX", 1f, 0f).apply { duration = 500 }.start()
                ObjectAnimator.ofFloat(temp, "scaleY", 1f, 0f).apply { duration = 500 }.start()
            }
            if (cell.value > 0) cell.value--
        }
        // Copies are removed after 500 ms, the length of the scale animation.
        mHandler.postDelayed({
            for (c in list) {
                this.removeView(c)
            }
        }, 500)
        return score
    }

    var mHandler = Handler(Looper.getMainLooper())
    private val removeButton = LinkedHashSet<TableCell>()

    fun cleanSelection() {
        for (i in buttons.indices) {
            for (j in buttons[i].indices) {
                if (buttons[i][j].state == TableCell.SELECTED) {
                    buttons[i][j].state = TableCell.NORMAL
                }
                if (buttons[i][j].state == TableCell.FILLED2) {
                    buttons[i][j].state = TableCell.FILLED
                }
            }
        }
    }

    /**
     * Marks as FILLED2 the FILLED cells of row i, column j and the 3×3 square holding (i, j) when
     * that line has no NORMAL cell; SELECTED cells count as taken, so this previews what the
     * pending selection would complete.
     */
    fun filled2(i: Int, j: Int) {
        //horizontal
        var line = true
        for (x in 0 until columns) {
            if (buttons[i][x].state == TableCell.NORMAL) {
                line = false
            }
        }
        if (line) {
            for (x in 0 until columns) {
                if (buttons[i][x].state == TableCell.FILLED) {
                    buttons[i][x].state = TableCell.FILLED2
                }
            }
        }
        //vertical
        line = true
        for (y in 0 until rows) {
            if (buttons[y][j].state == TableCell.NORMAL) {
                line = false
            }
        }
        if (line) {
            for (y in 0 until rows) {
                if (buttons[y][j].state == TableCell.FILLED) {
                    buttons[y][j].state = TableCell.FILLED2
                }
            }
        }
        //square
        val i1 = i / 3 * 3
        val j1 = j / 3 * 3
        line = true
        for (x in i1 until i1 + 3) {
            for (y in j1 until j1 + 3) {
                if (buttons[x][y].state == TableCell.NORMAL) {
                    line = false
                }
            }
        }
        if (line) {
            for (x in i1 until i1 + 3) {
                for (y in j1 until j1 + 3) {
                    if (buttons[x][y].state == TableCell.FILLED) {
                        buttons[x][y].state = TableCell.FILLED2
                    }
                }
            }
        }
    }

    fun selectCell(i: Int, j: Int) {
        cleanSelection()
        if (i < rows && j < columns && i >= 0 && j >= 0)
            buttons[i][j].state = TableCell.SELECTED
    }

    init {
        val buttonSide = size / 9
        val betweenCells = resources.getDimensionPixelSize(R.dimen.size_1)
        val betweenSquares = resources.getDimensionPixelSize(R.dimen.size_1)
        val backgroundHeight = buttonSide * rows/3 - (rows/3 - 1) * betweenCells + 2 * betweenCells
        val backgroundWidth = buttonSide * 3 - 2 * betweenCells + 2 * betweenCells

        buttons = Array(rows) {i ->
            Array(columns) {j -> TableCell(context,i,j)} }

        for (i in 0 until rows) {
            for (j in 0 until columns) {
                val params = LayoutParams(buttonSide, buttonSide)
                // 3 * i / rows is the band index 0, 1 or 2; e.g. i = 4 gives 12 / 9 = 1, so top =
                // 4 * (buttonSide - betweenCells) + 2 * betweenSquares, one extra gap per band
                // passed.
                params.topMargin = i * (buttonSide - betweenCells) + (1 + 3 * i / rows) * betweenSquares
                params.leftMargin = j * (buttonSide - betweenCells) + (1 + j / 3) * betweenSquares
                addView(buttons[i][j], params)
            }
        }

        for (i in 0 until 3) {
            for (j in 0 until columns / 3) {
                val background = View(context)
                background.setBackgroundResource(R.drawable.blockdoku_table_background)
                val params = LayoutParams(backgroundWidth, backgroundHeight)
                // Both panel sizes come to 3 * buttonSide; panel k starts at k * (3 * buttonSide -
                // 2 * betweenSquares), which puts its first cell betweenSquares inside it when
                // both gaps are equal.
                params.topMargin = i * (backgroundHeight - 2 * betweenSquares)
                params.leftMargin = j * (backgroundWidth - 2 * betweenSquares)

                addView(background, params)
            }
        }
    }

    /**
     * Every cell shares one listener; the clicked view is a TableCell whose i and j identify it.
     */
    fun setTableListener(listener: OnClickListener) {
        for (i in 0 until rows) {
            for (j in 0 until columns) {
                buttons[i][j].setOnClickListener(listener)
            }
        }
    }
}
