/*
 * Replaces the level button handler so a tap plays two sounds and opens the free level chooser
 * with a GAME code taken from the button's number.
 */
package com.drarelin.mathgames.free.sumtable

import android.content.Intent
import android.view.View
import android.widget.Button
import com.drarelin.mathgames.free.Levels2ActivityFree
import com.drarelin.mathgames.sumtable.SumTableLevelsActivity

class SumTableLevelsActivityFree : SumTableLevelsActivity() {

    override val btnClick: View.OnClickListener = View.OnClickListener { v: View ->
        val level = (v as Button).text.toString().toInt()
        val intent = Intent(this, Levels2ActivityFree::class.java)
        // For example, label 6 sends GAME 7; any label other than 4, 6 or 8 sends no GAME extra.
        when (level) {
            4 -> {
                intent.putExtra("GAME", 6)
            }
            6 -> {
                intent.putExtra("GAME", 7)
            }
            8 -> {
                intent.putExtra("GAME", 8)
            }
        }

        sound?.play(SID.TAP.ordinal)
        sound?.play(SID.SLIDE_FORWARD.ordinal)

        startActivity(intent)
    }

}
