/*
 * Draws one draggable piece as a RelativeLayout grid with one tile view per cell of the value
 * matrix. Cells above zero get a background and count toward score. initBlock builds the tiles at
 * the base size from positional margins. moveUp enlarges the filled tiles, swaps their drawable
 * and plays a short scale-in. moveDown throws the tiles away and rebuilds them at the base size.
 * Placement fields such as margins, padding, index and type are plain fields that callers set.
 */
package com.drarelin.mathgames.blockdoku

import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import com.drarelin.mathgames.R

class Block(context: Context, val value: Array<Array<Int>>, val size: Int): RelativeLayout(context) {
    @JvmField var topMargin = 0
    @JvmField var leftMargin = 0
    @JvmField var pLeft = 0
    @JvmField var pTop = 0
    var score = 0
    @JvmField var type = 0

    var tile: Array<Array<View>>
    var inGame = true

    /**
     * Columns come from the first row, so value must be non-empty and every row at least that
     * long, or initBlock fails with an index error.
     */
    var rows = value.size
    var columns = value[0].size

    @JvmField var index = 0

    var size1 = resources.getDimensionPixelSize(R.dimen.size_1)

    init {
        // pLeft and pTop are still 0 when this runs, so the first padding is zero. Values set
        // later only take effect on the next moveDown.
        tile = Array(rows) { Array(columns){View(context)}}
        initBlock()
    }

    // Setters in the form that BlockFactory calls; the fields above are read directly.
    fun setTopMargin(value: Int) { topMargin = value }
    fun setLeftMargin(value: Int) { leftMargin = value }
    fun setPLeft(value: Int) { pLeft = value }
    fun setPTop(value: Int) { pTop = value }
    fun setIndex(value: Int) { index = value }
    fun setType(value: Int) { type = value }

    private fun initBlock() {
        // Reset so a rebuild does not double-count. For example, [[1,1],[0,1]] gives a score of 3.
        score = 0
        this.setPadding(pLeft,pTop,pLeft,pTop)
        for (i in 0 until rows)
            for (j in 0 until columns) {
                tile[i][j] = View(context)
                if (value[i][j] > 0) {
                    tile[i][j].setBackgroundResource(R.drawable.blockdoku_block_init)
                    score++
                }
                // Empty cells still get a view with no background, so every tile keeps its grid
                // position at size*row and size*column.
                val params = LayoutParams(size,size)
                params.topMargin = size*i
                params.leftMargin = size*j
                this.addView(tile[i][j],params)
            }
    }

    /**
     * Old tiles must be removed first because initBlock adds a fresh set of views.
     */
    fun moveDown() {
        this.removeAllViews()
        initBlock()
    }

    fun moveUp(newSize: Int) {
        for (i in 0 until rows)
            for (j in 0 until columns) {
                if (value[i][j] > 0) {
                    val tmp = tile[i][j].layoutParams as LayoutParams
                    tmp.width = newSize
                    tmp.height = newSize
                    // Spacing shrinks to newSize minus size1 per step, so tiles overlap slightly.
                    // For example, newSize 40 and size1 3 put row 2 at 74. Empty cells keep their
                    // old params.
                    tmp.topMargin = newSize * i - size1*i
                    tmp.leftMargin = newSize * j - size1*j
                    tile[i][j].setBackgroundResource(R.drawable.blockdoku_block_up)
                }
            }
        // Padding is dropped, then both axes scale from 0.8 to 1 over 100 ms.
        this.setPadding(0,0,0,0)
        val scaleX = ObjectAnimator.ofFloat(this,"scaleX",0.8f,1.0f)
        scaleX.duration = 100
        scaleX.start()
        val scaleY = ObjectAnimator.ofFloat(this,"scaleY",0.8f,1.0f)
        scaleY.duration = 100
        scaleY.start()
    }
}
