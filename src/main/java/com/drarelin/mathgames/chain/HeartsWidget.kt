/*
 * A horizontal row of three heart icons shows the remaining lives. decreaseStars takes one away,
 * never going below zero. setHeartsNumber shows the first number hearts and removes the rest from
 * the layout.
 */
package com.drarelin.mathgames.chain

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.LinearLayoutCompat
import com.drarelin.mathgames.R

class HeartsWidget(context: Context, attributeSet: AttributeSet): LinearLayoutCompat(context,attributeSet) {
    var hearts = arrayOfNulls<ImageView>(3)
    /**
     * Lives left; ChainActivity ends the game when this reaches zero.
     */
    var heartsCount = 3

    init {
        createViews(context)
    }

    fun createViews(context: Context) {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        for (i in 0..2) {
            hearts[i] = ImageView(context)
            hearts[i]?.setImageResource(R.drawable.ic_favorite_24)
            val cont = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT)
            addView(hearts[i],cont)
        }
    }

    fun decreaseStars() {
        if (heartsCount > 0) heartsCount--
        setHeartsNumber(heartsCount)
    }

    /**
     * Hearts below index number stay visible and the others become GONE; a number above 3 shows
     * all three but is stored as given.
     */
    fun setHeartsNumber(number : Int) {
        heartsCount = number
        for (i in 0..2)
            if (i < number){
             hearts[i]?.visibility = View.VISIBLE
            } else {
              hearts[i]?.visibility = View.GONE
            }
    }
}
