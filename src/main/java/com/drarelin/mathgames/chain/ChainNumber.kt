/*
 * A round grid button holds one chain number and shows it in one of five states: hidden, covered,
 * shown, correct or wrong. ChainActivity sets the value with changeNumber and switches states with
 * setNumberType. The covered state blanks the label but keeps number so taps can still be checked.
 */
package com.drarelin.mathgames.chain

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import com.drarelin.mathgames.R

class ChainNumber(context: Context): AppCompatButton(context) {
    /**
     * Holds one of the companion constants; it starts at 0, which is CLOSED, while the view is
     * still invisible.
     */
    var type = 0
    var number = 0
    
    companion object {
        const val INVISIBLE = -1
        const val CLOSED = 0
        const val OPEN = 1
        const val RIGHT = 2
        const val WRONG = 3
    }

    private val red = ContextCompat.getColor(context,R.color.red)
    private val green = ContextCompat.getColor(context,R.color.green)
    private val gray = ContextCompat.getColor(context,R.color.gray_dark)
    private val white = ContextCompat.getColor(context,R.color.white_80)
    private val blue = ContextCompat.getColor(context,R.color.blue)

    init {
        setSoundEffectsEnabled(false)
        // The button starts invisible with the covered background until a state is set.
        setBackgroundResource(R.drawable.circle_blue2_padding)
        visibility = View.INVISIBLE
        gravity = Gravity.CENTER
        setTextColor(white)
    }

    fun changeNumber(n: Int) {
        number = n
        text = n.toString()
    }

    /**
     * Sets visibility, background and label for the given state; any code other than the four
     * listed hides the button and resets number to 0.
     */
    fun setNumberType(t: Int) {
        type = t
        when (type) {
            CLOSED -> {
                visibility = View.VISIBLE
                setBackgroundResource(R.drawable.circle_blue2_padding)
                text = ""
            }
            OPEN -> {
                visibility = View.VISIBLE
                setBackgroundResource(R.drawable.circle_blue_padding)
                text = number.toString()
            }
            RIGHT -> {
                visibility = View.VISIBLE
                setBackgroundResource(R.drawable.circle_green_padding)
                text = number.toString()
            }
            WRONG -> {
                visibility = View.VISIBLE
                setBackgroundResource(R.drawable.circle_red_padding)
                text = number.toString()
            }
            else -> {
                visibility = View.INVISIBLE
                number = 0
            }
        }
    }
}
