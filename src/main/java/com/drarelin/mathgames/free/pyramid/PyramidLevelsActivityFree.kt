/*
 * Free version of the pyramid size picker: the tapped button's size is mapped to a game number,
 * passed as the "GAME" extra to Levels2ActivityFree, and the screen is started after tap and slide
 * sounds play.
 */
package com.drarelin.mathgames.free.pyramid

import android.content.Intent
import android.view.View
import android.widget.Button

import com.drarelin.mathgames.free.Levels2ActivityFree
import com.drarelin.mathgames.pyramid.PyramidLevelsActivity

class PyramidLevelsActivityFree : PyramidLevelsActivity() {

    // The button label is the pyramid size; it selects the game passed on
    override val btnClick: View.OnClickListener = View.OnClickListener { view: View ->
        val row: Int = Integer.parseInt((view as Button).text.toString())
        val levels: Intent = Intent(this, Levels2ActivityFree::class.java)

        // Only sizes 3, 5 and 7 set the extra; any other number starts the screen without one. A
        // label that is not a number makes parseInt throw.
        when (row) {
            3 -> levels.putExtra("GAME", 2)
            5 -> levels.putExtra("GAME", 3)
            7 -> levels.putExtra("GAME", 4)
        }
        sound?.play(PyramidLevelsActivity.SID.TAP.ordinal)
        sound?.play(PyramidLevelsActivity.SID.SLIDE_FORWARD.ordinal)
        startActivity(levels)
    }
}
