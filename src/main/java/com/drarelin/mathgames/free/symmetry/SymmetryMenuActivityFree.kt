/*
 * Plays the tap and slide sounds, or skips them when there is no sound helper, then starts the
 * free game without extras.
 */
package com.drarelin.mathgames.free.symmetry

import android.content.Intent
import com.drarelin.mathgames.symmetry.SymmetryMenuActivity

/**
 * The symmetry menu, starting the free game.
 */
class SymmetryMenuActivityFree : SymmetryMenuActivity() {

    override fun startGame() {
        val intent = Intent(this, SymmetryActivityFree::class.java)
        sound?.play(SID.TAP.ordinal)
        sound?.play(SID.SLIDE_FORWARD.ordinal)
        startActivity(intent)
    }
}
