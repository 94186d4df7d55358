/*
 * Supplies the inherited configuration screen with the activity classes it launches, so the base
 * logic runs unchanged but opens the free variants.
 */
package com.drarelin.mathgames.free

import androidx.appcompat.app.AppCompatActivity
import com.drarelin.mathgames.ConfigGameActivity
import com.drarelin.mathgames.free.formula.FormulaGameActivityFree
import com.drarelin.mathgames.free.signs.SignsPuzzleActivityFree

/**
 * Free play, starting the free variants of its games in the base screen's order.
 */
class ConfigGameActivityFree : ConfigGameActivity() {

    /**
     * The twelve entries follow the base screen's order, so inserting or reordering one shifts
     * every later game.
     */
    override val gameClass: Array<Class<out AppCompatActivity>> = arrayOf(
        LongGameActivityFree::class.java,
        GameActivityFree::class.java,
        TrainTimelessActivityFree::class.java,
        MultiplayerActivityFree::class.java,
        ConnectActivityFree::class.java,
        PuzzleActivityFree::class.java,
        SortActivityFree::class.java,
        MemoryTrainActivityFree::class.java,
        TrueFalseActivityFree::class.java,
        SignsPuzzleActivityFree::class.java,
        MoreLessActivityFree::class.java,
        FormulaGameActivityFree::class.java,
    )
}
