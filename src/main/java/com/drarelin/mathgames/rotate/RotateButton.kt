/*
 * An image cell whose only behaviour is mapping an integer state to a background drawable. Every
 * assignment redraws it.
 */
package com.drarelin.mathgames.rotate

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import com.drarelin.mathgames.R

/**
 * A cell of the rotate grid at row i, column j. Its state sets its look: 1 hidden, 2 a lit cell
 * shown after a miss, 3 a wrong tap, 4 a found cell at the level's end, 5 lit.
 */
open class RotateButton(context: Context, val i: Int, val j: Int) : AppCompatImageView(context) {

    var state = 1
        set(value) {
            field = value
            // Any value outside 2 to 5, including 1, falls back to the white background.
            setBackgroundResource(when (value) {
                2 -> R.drawable.rectangle_white_blue_selected_small
                3 -> R.drawable.rectangle_red_small
                4 -> R.drawable.rectangle_green_small
                5 -> R.drawable.rectangle_blue_small
                else -> R.drawable.rectangle_white_small
            })
        }

    init {
        // Reassigns 1 so that the setter runs and the background is applied at construction; the
        // property initializer alone sets only the field.
        state = 1
    }
}
