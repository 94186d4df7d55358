/*
 * Draws one cell of the number-match board as a button whose background and text follow its type.
 * setNumberType switches between VISIBLE, SELECTED and HINT, which all show the current number,
 * and INVISIBLE, which keeps the cell in place but zeroes its number and clears its text. setValue
 * changes only the number, so callers set the value before the type.
 */
package com.drarelin.mathgames.numbermatch

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import com.drarelin.mathgames.R

class NumberView(context: Context) : AppCompatButton(context) {

    var i = 0
    var j = 0
    var number = 0
    private var gray = 0
    var type = NumberView.INVISIBLE

    fun setNumberType(type: Int) {

        this.type = type

        when (type) {
            NumberView.VISIBLE -> {

                setBackgroundResource(R.drawable.number_match_background)
                text = number.toString()
            }
            NumberView.SELECTED -> {

                setBackgroundResource(R.drawable.number_match_selected)
                text = number.toString()
            }
            NumberView.HINT -> {

                setBackgroundResource(R.drawable.number_match_hint)
                text = number.toString()
            }
            // INVISIBLE keeps the view laid out so the grid does not shift; because it zeroes
            // number, a later VISIBLE shows 0 unless setValue runs first.
            NumberView.INVISIBLE -> {
                setBackgroundResource(R.drawable.number_match_background)
                number = 0
                text = ""
            }
            else -> {
                visibility = View.INVISIBLE
                number = 0
            }
        }
    }

    fun setValue(n: Int) {

        number = n
        text = number.toString()
    }

    companion object {

        const val VISIBLE = 1
        const val SELECTED = 2
        const val HINT = 3
        const val INVISIBLE = -1
    }

    init {

        gray = ContextCompat.getColor(context, R.color.gray_dark)
        isSoundEffectsEnabled = false
        setBackgroundResource(R.drawable.number_match_background)
        visibility = View.VISIBLE
        gravity = Gravity.CENTER
        setText(number.toString())
        setPadding(0,0,0,0)
        // Every new cell ends up blank with type INVISIBLE, replacing the "0" text set just above.
        setNumberType(NumberView.INVISIBLE)

    }
}
