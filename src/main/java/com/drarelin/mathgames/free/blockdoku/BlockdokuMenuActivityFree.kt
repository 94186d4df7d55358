/*
 * Overrides only the launch step, passing the chosen mode on as the gameMode extra to the free
 * game activity.
 */
package com.drarelin.mathgames.free.blockdoku

import android.content.Intent
import com.drarelin.mathgames.blockdoku.BlockdokuMenuActivity

/**
 * The blockdoku menu, starting the free game.
 */
class BlockdokuMenuActivityFree : BlockdokuMenuActivity() {

    override fun startGame(mode: Int) {
        val intent = Intent(this, BlockdokuActivityFree::class.java)
        intent.putExtra("gameMode", mode)
        startActivity(intent)
    }
}
