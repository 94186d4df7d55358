/*
 * Overrides two steps of the rotate game: hiding the lit cells and storing the best score.
 */
package com.drarelin.mathgames.memory

import android.view.View
import com.drarelin.mathgames.rotate.RotateActivity

/**
 * The rotate game's memory grid without the turn: the lit cells hide and the player taps them
 * back at once. Its best score is kept apart from the rotate game's.
 */
open class MemoryBlocksActivity : RotateActivity() {

    override fun hideButtons() {
        sound?.play(SID.HIDE.ordinal)
        for (btn in filledButtons) {
            // State 1 is the hidden look; null entries in filledButtons are skipped.
            btn?.state = 1
        }
        block = false
        // The instruction is shown only on the first level, level 0.
        if (level == 0) binding.instruction.visibility = View.VISIBLE
    }

    override fun saveBestScore(): Int {
        val settings = getSharedPreferences("MEMORY_BLOCKS_SCORE", MODE_PRIVATE)
        var bestScore = settings.getInt("bestScore", 0)
        if (score > bestScore) {
            settings.edit().putInt("bestScore", score).apply()
            bestScore = score
        }
        // Returns the stored best when the score does not beat it, so an equal score writes
        // nothing.
        return bestScore
    }
}
