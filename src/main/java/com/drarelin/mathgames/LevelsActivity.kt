/*
 * Shows the level screen for one game, chosen by the "GAME" intent extra, and keeps that game's
 * level and progress in its own SharedPreferences file. Start launches the matching game activity
 * for a result and passes it the number limits for the current level. The returned result code is
 * turned into progress; a full bar opens the level-completed screen and moves to the next level. A
 * spinner jumps to any level, a dialog resets progress, and a SoundHelper created after init plays
 * taps, transitions and the theme music, which follows pause and resume.
 */
package com.drarelin.mathgames

import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.drarelin.mathgames.databinding.ActivityLevelsBinding
import com.drarelin.mathgames.formula.FormulaGameActivity
import com.drarelin.mathgames.signs.SignsPuzzleActivity
import com.drarelin.mathgames.sound.SoundHelper

open class LevelsActivity : AppCompatActivity() {

    protected lateinit var binding: ActivityLevelsBinding
    protected var sound: SoundHelper? = null
    var level = 0
    var gameIndex = 0
    var currentProgress = 0
    var blockLevelCompleted = false
    /**
     * addLevels and mulLevels are both indexed by level, so both must be at least as long as
     * spinnerArray's ten entries; the last index, 9, is the final level.
     */
    private val addLevels = arrayOf(20, 30, 40, 50, 60, 70, 80, 90, 100, 100)
    private val mulLevels = arrayOf(5, 6, 7, 8, 9, 10, 10, 10, 11, 12)
    private val spinnerArray = Array(10) { (it + 1).toString() }
    /**
     * Progress runs from 0 to 1000, and each unit of a game's result code adds 10, so twenty games
     * returning 5 fill one level.
     */
    val maxProgress = 1000
    val requestCode = 888
    var animation: ObjectAnimator? = null

    /**
     * gameClass and gamesSettingNames are parallel arrays picked by the same gameIndex, so
     * subclasses that override one must keep the other in the same order and length.
     */
    open val gameClass = arrayOf(
        LongGameActivity::class.java, GameActivity::class.java,
        TrainTimelessActivity::class.java, ConnectActivity::class.java,
        PuzzleActivity::class.java, SortActivity::class.java,
        MemoryTrainActivity::class.java, SignsPuzzleActivity::class.java,
        TrueFalseActivity::class.java, MoreLessActivity::class.java,
        HurdGameActivity::class.java, FormulaGameActivity::class.java
    )

    open val gamesSettingNames = arrayOf(
        "LONG_GAME_SETTINGS", "GAME2_SETTINGS",
        "TRAIN_TIMELESS_SETTING", "CONNECT_GAME_SETTINGS",
        "PUZZLE_GAME_SETTINGS", "SORT_GAME_SETTINGS",
        "MEMORY_GAME_SETTINGS", "SIGNS_PUZZLE_GAME_SETTINGS",
        "TRUE_FALSE_SETTING", "MORE_LESS_SETTING", "HURD_GAME_SETTINGS",
        "FORMULA_GAME_SETTINGS"
    )

    private fun init() {
        // A missing extra falls back to the first game.
        gameIndex = intent.getIntExtra("GAME", 0)
        val sp = getSharedPreferences(gamesSettingNames[gameIndex], MODE_PRIVATE)
        level = sp.getInt("level", 0)
        // Caps a stored level at the final index so addLevels and mulLevels lookups stay in range.
        if (level >= addLevels.size)
            level = addLevels.size - 1
        currentProgress = sp.getInt("progress", 0)

        binding.levelsProgressBar.max = maxProgress

        // sound is still null here because initSound runs after init, so no sound plays during
        // setup.
        updateViews()
        showCup()
        binding.levelsBtnStart.setOnClickListener {

            sound?.play(1)
            start()
        }

        binding.levelsBtnReset.setOnClickListener { resetProgressDialog() }

        binding.levelsBtnExit.setOnClickListener {

            sound?.play(1)
            sound?.play(2)

            finish()
        }

        binding.changeLevelButton.setOnClickListener { changeLevelClick() }

        initSpinner()
    }

    private fun initSound() {

        // indices: 0 theme, 1 tap, 2 slide back, 3 progress load, 4 slide forward, 5 progress reset
        val sounds = arrayOf(
            R.raw.main_theme,
            R.raw.tap_standart,
            R.raw.slide_back,
            R.raw.progress_load,
            R.raw.slide_forward,
            R.raw.progress_reset,
        )

        sound = SoundHelper(this, sounds)
    }

    /**
     * Changes the in-memory state first and then writes it, so the stored file matches what the
     * screen shows.
     */
    private fun resetProgress() {

        level = 0
        currentProgress = 0
        updateViews()
        showCup()
        savePreferences()

        sound?.play(5)
    }

    private fun resetProgressDialog() {

        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setMessage("Reset progress?")

        alertDialogBuilder.setPositiveButton("RESET") { _, _ -> resetProgress() }

        alertDialogBuilder.setNegativeButton("CANCEL") { dialog, _ ->
            dialog.cancel()
            sound?.play(1)
        }
        val alertDialog = alertDialogBuilder.create()

        sound?.play(1)
        alertDialog.show()
    }

    private fun savePreferences() {

        val sp = getSharedPreferences(gamesSettingNames[gameIndex], MODE_PRIVATE)
        val editor = sp.edit()
        editor.putInt("level", level)
        editor.putInt("progress", currentProgress)
        editor.apply()
    }

    /**
     * At the final level nothing changes, and currentProgress stays at maxProgress, which is what
     * lets showCup show the gold cup.
     */
    open fun changeLevel() {

        if (level < addLevels.size - 1) {
            level += 1
            binding.levelsText.text = "LEVEL ${level + 1}"
            currentProgress = 0
        }
    }

    open fun changeLevelClick() {

        sound?.play(1)
        binding.spinner.visibility = View.VISIBLE
        binding.changeLevelButton.visibility = View.INVISIBLE
    }

    open fun initSpinner() {

        val printAdapter =
            ArrayAdapter(this, R.layout.spinner_item, spinnerArray)
        binding.spinner.adapter = printAdapter
        binding.spinner.setSelection(level)
        binding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

                // setSelection(level) in initSpinner can deliver a selection equal to the current
                // level; this check keeps that selection, or picking the same level again, from
                // wiping progress.
                if (position != level) {
                    level = position
                    currentProgress = 0
                    updateViews()
                    showCup()
                    savePreferences()
                }

                binding.spinner.visibility = View.INVISIBLE
                binding.changeLevelButton.visibility =
                    View.VISIBLE
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

                binding.spinner.visibility = View.INVISIBLE
                binding.changeLevelButton.visibility = View.VISIBLE
            }
        }
    }

    // performed when 1 level completed
    open fun levelCompleted() {

        val intent = Intent(this, LevelCompletedActivity::class.java)
        intent.putExtra("level", level + 1)
        startActivity(intent)
    }

    private fun changeProgress(result: Int) {

        // A code of 0 is Activity.RESULT_CANCELED; any other code is scaled by 10, so 7 adds 70.
        if (result == 0) //result canceled
            return

        val delta = result * 10
        currentProgress += delta

        // Example: at 960, a result of 5 gives 1010, which is capped to 1000.
        if (currentProgress >= maxProgress) {
            currentProgress = maxProgress
            // start sets the block when the final level was already full, so replaying it does not
            // open the completion screen again.
            if (blockLevelCompleted==false)
                levelCompleted()

            // Runs after levelCompleted, so the completion screen gets the level number from
            // before the increment.
            changeLevel()
        } else {

            sound?.play(3)
        }
        // Saves after changeLevel, so a finished level is stored as the next level with progress
        // 0.
        savePreferences()

        // Animates the bar from its shown value to the new one over 500 ms; after a level change
        // that target is 0.
        animation =
            ObjectAnimator.ofInt(binding.levelsProgressBar, "progress", currentProgress)
        animation?.duration = 500
        animation?.interpolator = LinearInterpolator()
        animation?.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLevelsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
        initSound()
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The requestCode parameter hides the field, so this.requestCode is needed to compare
        // against 888.
        if (requestCode == this.requestCode) {
            changeProgress(resultCode)
            // Called again so that filling the final level hides the bar and shows the gold cup.
            showCup()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        sound?.release()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Index 0 is the theme track, which resumes in onResume.
        sound?.pauseMusic(0)
    }


    override fun onResume() {
        super.onResume()
        sound?.playMusic(0)
    }

    open fun showCup() {

        // The gold cup only shows once the final level's bar is full; in every other case the grey
        // cup shows with the level text and bar.
        if (level >= addLevels.size - 1 && currentProgress>=maxProgress) {
            binding.levelsCup.setImageResource(R.drawable.ic_cup_new)
            binding.levelsText.visibility = View.INVISIBLE
            binding.levelsProgressBar.visibility = View.INVISIBLE
        } else {
            binding.levelsCup.setImageResource(R.drawable.ic_cup_new_grey)
            binding.levelsText.visibility = View.VISIBLE
            binding.levelsProgressBar.visibility = View.VISIBLE
        }
    }

    open fun start() {

        // The completion screen is suppressed only when replaying an already finished final level.
        blockLevelCompleted = (level==addLevels.size-1 && currentProgress==maxProgress)

        val intent = Intent(this, gameClass[gameIndex])
        intent.putExtra("addLevel", addLevels[level])
        intent.putExtra("mulLevel", mulLevels[level])
        sound?.play(4)
        startActivityForResult(intent, requestCode)
    }

    open fun updateViews() {
        binding.levelsProgressBar.progress = currentProgress
        binding.levelsText.text = "LEVEL ${level + 1}"
    }
}
