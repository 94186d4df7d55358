/*
 * Overrides only the start action, so the inherited menu launches the free game activity with no
 * extras.
 */
package com.drarelin.mathgames.free.numbermatch

import android.content.Intent
import com.drarelin.mathgames.numbermatch.NumberMatchMenuActivity

/**
 * The number match menu, starting the free game.
 */
class NumberMatchMenuActivityFree : NumberMatchMenuActivity() {

    override fun startGame() {
        startActivity(Intent(this, NumberMatchActivityFree::class.java))
    }
}
