/*
 * Overrides the inherited game list so that the memory menu's own logic opens the free activities
 * instead of the base ones.
 */
package com.drarelin.mathgames.free

import androidx.appcompat.app.AppCompatActivity
import com.drarelin.mathgames.GameMenuActivity
import com.drarelin.mathgames.free.memory.MemoryBlocksActivityFree
import com.drarelin.mathgames.free.rotate.RotateActivityFree
import com.drarelin.mathgames.free.whichnew.WhichNewActivityFree

/**
 * The memory games menu, starting the free variants of its games.
 */
class GameMenuActivityFree : GameMenuActivity() {

    /**
     * Three entries, kept in the base menu's order of games.
     */
    override val game: Array<Class<out AppCompatActivity>> = arrayOf(
        WhichNewActivityFree::class.java,
        RotateActivityFree::class.java,
        MemoryBlocksActivityFree::class.java,
    )
}
