/*
 * Turns the level screen into a list of exercises with a single progress bar, with no level
 * selection. The companion constants are positions in both gameClass and gamesSettingNames.
 * PyramidActivity and SumTableActivity each appear three times and are told apart only by a level
 * extra that start adds. Once progress reaches its maximum, the coloured cup replaces the progress
 * bar.
 */
package com.drarelin.mathgames

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.drarelin.mathgames.chain.ChainActivity
import com.drarelin.mathgames.equations.EquationsActivity
import com.drarelin.mathgames.exercises.ExerciseCompleteActivity
import com.drarelin.mathgames.pyramid.PyramidActivity
import com.drarelin.mathgames.segment.SegmentActivity
import com.drarelin.mathgames.segment.SegmentActivity2
import com.drarelin.mathgames.sumtable.SumTableActivity

open class Levels2Activity: LevelsActivity() {

    /**
     * Changing any value here also requires reordering gameClass and gamesSettingNames to keep the
     * positions aligned.
     */
    companion object {
        const val SEGMENT1 = 0
        const val SEGMENT2 = 1
        const val PYRAMID1 = 2
        const val PYRAMID2 = 3
        const val PYRAMID3 = 4
        const val MENTAL = 5
        const val SUMTABLE1 = 6
        const val SUMTABLE2 = 7
        const val SUMTABLE3 = 8
        const val EQUATION = 9
        const val CHAIN = 10
    }


    override val gameClass: Array<Class<out AppCompatActivity>> = arrayOf(
        SegmentActivity::class.java,
        SegmentActivity2::class.java,
        PyramidActivity::class.java,
        PyramidActivity::class.java,
        PyramidActivity::class.java,
        MentalActivity::class.java,
        SumTableActivity::class.java,
        SumTableActivity::class.java,
        SumTableActivity::class.java,
        EquationsActivity::class.java,
        ChainActivity::class.java,
    )

    override val gamesSettingNames = arrayOf(
        "SEGMENT_SETTINGS",
        "SEGMENT2_SETTINGS",
        "PYRAMID_SETTINGS",
        "PYRAMID2_SETTINGS",
        "PYRAMID3_SETTINGS",
        "MENTAL_SETTINGS",
        "SUMTABLE1_SETTINGS",
        "SUMTABLE2_SETTINGS",
        "SUMTABLE3_SETTINGS",
        "EQUATION_SETTINGS",
        "CHAIN_SETTINGS",
    )

    override fun showCup() {
        // With currentProgress 10 and maxProgress 10, the coloured cup shows and the bar is
        // hidden; at 9, the grey cup and the bar show.
        if (currentProgress >= maxProgress){
            binding.levelsCup.setImageResource(R.drawable.ic_cup_new)
            binding.levelsProgressBar.visibility = View.INVISIBLE
        }
        else{
            binding.levelsCup.setImageResource(R.drawable.ic_cup_new_grey)
            binding.levelsProgressBar.visibility = View.VISIBLE
        }
    }

    /**
     * Level text and the change button stay hidden because this screen has no levels; only the bar
     * is updated.
     */
    override fun updateViews() {
        binding.levelsProgressBar.progress = currentProgress
        binding.levelsText.visibility = View.INVISIBLE
        binding.changeLevelButton.visibility = View.INVISIBLE
    }

    /**
     * changeLevel and initSpinner are left empty so the parent's level-switching controls do
     * nothing here.
     */
    override fun changeLevel() {}

    override fun initSpinner() {}

    /**
     * Exercise completion opens ExerciseCompleteActivity instead of the parent's completion
     * handling.
     */
    override fun levelCompleted() {
        val intent = Intent(this, ExerciseCompleteActivity::class.java)
        startActivity(intent)
    }

    override fun start() {
        // This is true only when progress already equals the maximum before the game starts, for
        // example 10 of 10.
        blockLevelCompleted = currentProgress == maxProgress
        val intent = Intent(
            this, gameClass[gameIndex]
        )

        sound?.play(4)
        // Pyramid games read the key "LEVEL" and sum tables read "level", so the casing of each
        // key must stay as it is. Other games get no level extra.
        when (gameIndex){
            PYRAMID1 -> intent.putExtra("LEVEL", 3)
            PYRAMID2 -> intent.putExtra("LEVEL", 5)
            PYRAMID3 -> intent.putExtra("LEVEL", 7)
            SUMTABLE1 -> intent.putExtra("level", 4)
            SUMTABLE2 -> intent.putExtra("level", 6)
            SUMTABLE3 -> intent.putExtra("level", 8)
        }

        // The result returns to the parent's result handling under the shared requestCode.
        startActivityForResult(intent, requestCode)
    }
}
