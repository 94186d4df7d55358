/*
 * Level-selection screen for the free build. It replaces the base list of game screens with their
 * free subclasses, and its change-level action opens a premium dialog instead.
 */
package com.drarelin.mathgames.free

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.drarelin.mathgames.LevelsActivity
import com.drarelin.mathgames.free.formula.FormulaGameActivityFree
import com.drarelin.mathgames.free.signs.SignsPuzzleActivityFree

/**
 * Screen with buttons for choosing levels in game. Supplies the free versions
 * of the game activities.
 */

class LevelsActivityFree : LevelsActivity() {

    /**
     * Replacing this list makes the base screen start the free subclasses, with their ads and
     * ad-based hints, instead of the base game activities.
     */
    override val gameClass: Array<Class<out AppCompatActivity>> = arrayOf(
        LongGameActivityFree::class.java,
        GameActivityFree::class.java,
        TrainTimelessActivityFree::class.java,
        ConnectActivityFree::class.java,
        PuzzleActivityFree::class.java,
        SortActivityFree::class.java,
        MemoryTrainActivityFree::class.java,
        SignsPuzzleActivityFree::class.java,
        TrueFalseActivityFree::class.java,
        MoreLessActivityFree::class.java,
        HurdGameActivityFree::class.java,
        FormulaGameActivityFree::class.java
    )

    /**
     * Plays sound index 1 and opens PremiumDialogActivity with a "mode" extra of 1; no level is
     * changed here.
     */
    override fun changeLevelClick() {
        sound?.play(1)
        val intent = Intent(this, PremiumDialogActivity::class.java)
        intent.putExtra("mode", 1)
        startActivity(intent)
    }
}
