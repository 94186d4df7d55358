/*
 * Draws one sudoku cell: a large centred digit, with a 3 by 3 grid of small note digits 1 to 9
 * laid over it. A note's state is stored only as the visibility of its TextView, and getNote reads
 * that visibility back. Fixed cells keep black text, while other cells switch between blue and
 * red. setState picks the background drawable, and GROUP and ERROR share the same one. The
 * constructor stores i and j unchanged.
 */
package com.drarelin.mathgames.sudoku

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.drarelin.mathgames.R

class NumberView(context: Context, val i: Int, val j: Int, size: Int) :
    RelativeLayout(context) {
    private val blue = ContextCompat.getColor(context, R.color.blue)
    private val black = ContextCompat.getColor(context, R.color.black_dn)
    private val red = ContextCompat.getColor(context, R.color.red)

    private val number = TextView(context)
    /**
     * Index k holds the note for digit k+1. Every method that takes n maps it to notes[n-1], so n
     * must be 1 to 9.
     */
    private val notes = Array(9) { TextView(context) }

    /**
     * Setting this recolours the digit at once. After that, setErrorFont and setNormalFont leave
     * fixed cells unchanged.
     */
    var constValue = false
        set(value) {
            field = value
            if (value)
                number.setTextColor(black)
            else
                number.setTextColor(blue)
        }

    companion object {
        const val NORMAL = 0
        const val SELECTED = 1
        const val GROUP = 2
        const val ERROR = 3
    }

    fun changeNote(n: Int) {
        if (notes[n-1].visibility == VISIBLE) notes[n-1].visibility = INVISIBLE
        else notes[n-1].visibility = VISIBLE
    }

    fun cleanAllNotes() {
        for (note in notes) note.visibility = INVISIBLE
    }

    fun cleanNote(n: Int) {
        notes[n-1].visibility = INVISIBLE
    }

    fun getNote(n: Int): Boolean {
        return notes[n-1].visibility == VISIBLE
    }

    /**
     * Zero means an empty cell and shows blank text rather than 0.
     */
    var value = 0
        set(v) {
            if (v == 0)
                number.text = ""
            else
                number.text = v.toString()
            field = v
        }

    fun setErrorFont() {
        if (!constValue)
            number.setTextColor(red)
    }

    fun setNormalFont() {
        if (!constValue)
            number.setTextColor(blue)
    }

    fun setNote(n: Int, b: Boolean) {
        if (b)
            notes[n-1].visibility = VISIBLE
        else
            notes[n-1].visibility = INVISIBLE
    }

    fun setState(value: Int) {
        when (value) {
            NORMAL -> setBackgroundResource(R.drawable.sudoku_number_background)
            SELECTED -> setBackgroundResource(R.drawable.sudoku_number_selected)
            GROUP, ERROR -> setBackgroundResource(R.drawable.sudoku_number_group)
        }
    }

    init {
        number.gravity = Gravity.CENTER
        number.setTextSize(TypedValue.COMPLEX_UNIT_PX, size * 2f / 3)
        number.setTextColor(blue)
        addView(number, size, size)
        setBackgroundResource(R.drawable.sudoku_number_background)
        setPadding(0, 0, 0, 0)
        // Each note slot is a third of the cell after two size_1 margins are taken off. For
        // example, size 90 with a size_1 of 3 px gives (90 - 6) / 3 = 28 px.
        val deltaSpace = (size - resources.getDimensionPixelSize(R.dimen.size_1) * 2) / 3
        // Note text is 2.5/9 of the cell, so 25 px for size 90, while the main digit uses 2/3,
        // which is 60 px.
        val scale = size * 2.5f / 9
        for (i in 0..2) {
            for (j in 0..2) {
                // The index runs row by row, so the slot at row i and column j shows digit
                // i*3+j+1. That puts 1 2 3 on the top row and 7 8 9 on the bottom row.
                val index = i * 3 + j
                notes[index].setTextSize(TypedValue.COMPLEX_UNIT_PX, scale)
                notes[index].text = (index + 1).toString()
                notes[index].gravity = Gravity.CENTER
                notes[index].visibility = INVISIBLE
                notes[index].setTextColor(blue)
                notes[index].setPadding(0, 0, 0, 0)
                addView(notes[index], LayoutParams(deltaSpace, deltaSpace).apply {
                    leftMargin = deltaSpace * j
                    topMargin = deltaSpace * i
                })
            }
        }
    }
}
