/*
 * A square text tile that shows one integer and uses a numeric state code to pick its background
 * drawable or to hide itself.
 */
package com.drarelin.mathgames.sumtable

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.drarelin.mathgames.R

class NumberView(context: Context) : AppCompatTextView(context) {

    /**
     * Setting the number also writes it into the tile's text, so the two never differ.
     */
    var value = 0
        set(value) {
            field = value
            text = value.toString()
        }

    /**
     * State codes are the companion constants. INVISIBLE only hides the view and leaves the last
     * background in place. Any other unknown code is ignored.
     */
    var state = NORMAL
        set(value) {
            field = value
            when(value){
                NORMAL -> setBackgroundResource(R.drawable.btn_rectangle_blue_small)
                SELECTED -> setBackgroundResource(R.drawable.btn_rectangle_white_blue_small)
                HINT -> setBackgroundResource(R.drawable.btn_rectangle_green_light_small)
                INVISIBLE -> visibility = View.INVISIBLE
                else -> {}
            }
        }

    companion object {
        const val INVISIBLE = -1
        const val NORMAL = 0
        const val SELECTED = 1
        const val HINT = 2
    }


    init {
        gravity = Gravity.CENTER
        setTextColor(ContextCompat.getColor(context, R.color.white_80))
        // The property initializer fills the backing field without running the setter, so the
        // state is assigned again here to apply the blue background.
        state = NORMAL
    }
}
