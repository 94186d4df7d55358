/*
 * Lists the five sudoku difficulty levels as tappable cards, each showing how many puzzles of that
 * level have been solved, and opens the game screen for the tapped level. onCreate loads the
 * counters from shared preferences before createViews builds the cards, because the cards read
 * solvedValues when they are created. A tap sends the level index as the "level" extra. When the
 * game returns RESULT_OK with that index, the counter and its label go up by one, and onStop
 * writes all counters back.
 */
package com.drarelin.mathgames.sudoku

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.drarelin.mathgames.R
import com.drarelin.mathgames.databinding.ActivitySudokuLevelsBinding
import com.drarelin.mathgames.sound.SoundHelper
import com.drarelin.mathgames.whichnew.WhichNewActivity

open class SudokuLevelsActivity: AppCompatActivity() {

    private lateinit var binding: ActivitySudokuLevelsBinding

    /**
     * The position in this array is the level index sent to the game and the suffix of the
     * preference keys, so reordering it reassigns the stored counts.
     */
    private val names = arrayOf(
        R.string.fast, R.string.easy, R.string.medium, R.string.hard, R.string.expert
    )

    private lateinit var solved: Array<TextView>
    /**
     * Solved counts indexed like names, filled from preferences before the views are built.
     */
    private val solvedValues = Array(names.size) { 0 }

    var sound: SoundHelper? = null
    val sIds = arrayOf(
        R.raw.main_theme,
        R.raw.tap_standart,
        R.raw.slide_back
    )
    /**
     * Each SID ordinal equals the position of the matching resource in sIds (MUSIC is 0,
     * main_theme), and those ordinals are what the sound helper receives, so keep both lists in
     * the same order.
     */
    enum class SID { MUSIC, TAP, SLIDE_BACK }

    /**
     * Open so a subclass can launch a different game activity from the same level screen.
     */
    open val activityGame: Class<out AppCompatActivity> = SudokuActivity::class.java

    /**
     * Registered in a property initializer so it exists before the activity starts, as the
     * Activity Result API requires.
     */
    private val startForResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data: Intent? = result.data
            data?.let {
                // The default of -1 is used when the extra is absent, and the check below skips
                // it.
                val level = it.getIntExtra("level", -1)
                if (level>=0) {
                    solvedValues[level]++
                    solved[level].text = getString(R.string.solved_d, solvedValues[level])
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun createViews() {
        val blue = ContextCompat.getColor(this, R.color.blue)

        // Placeholders so the array exists; the loop below replaces each slot.
        solved = Array(names.size) { TextView(this) }

        val padding = resources.getDimensionPixelSize(R.dimen.size_12)

        for (i in names.indices) {
            val l = LinearLayout(this)
            l.orientation = LinearLayout.VERTICAL
            l.setBackgroundResource(R.drawable.btn_rectangle_transparent)
            // The lambda captures this iteration's i, so each card starts its own level.
            l.setOnClickListener { startLevel(i) }
            l.gravity = Gravity.CENTER
            l.setPadding(padding, padding, padding, padding)

            val name = TextView(this)
            name.setTextColor(blue)
            name.setText(names[i])
            name.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.text_size_14).toFloat())

            solved[i] = TextView(this)
            solved[i].setTextColor(blue)
            solved[i].text = getString(R.string.solved_d, solvedValues[i])
            solved[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.text_size_10).toFloat())

            l.addView(name, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            l.addView(solved[i], LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))

            val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            lp.topMargin = resources.getDimensionPixelSize(R.dimen.size_12)

            binding.levelLayout.addView(l, lp)
        }

        binding.btnExit.setOnClickListener {
            finish()
            sound?.play(SID.SLIDE_BACK.ordinal)
        }
    }

    private fun loadPreferences() {
        val sp = getSharedPreferences("SUDOKU_GAME_LEVELS", Context.MODE_PRIVATE)
        for (i in solvedValues.indices) {
            // Keys run from "solved0" to "solved4"; a missing key reads as 0.
            solvedValues[i] = sp.getInt("solved"+i, 0)
        }
    }

    private fun savePreferences() {
        val sp = getSharedPreferences("SUDOKU_GAME_LEVELS", Context.MODE_PRIVATE).edit()
        for (i in solvedValues.indices) {
            sp.putInt("solved"+i, solvedValues[i])
        }
        // apply updates the in-memory preferences at once and writes to disk in the background.
        sp.apply()
    }

    private fun startLevel(id: Int) {
        val intent = Intent(this, activityGame)
        intent.putExtra("level", id)
        startForResult.launch(intent)
        sound?.play(SID.TAP.ordinal)
        sound?.play(SID.SLIDE_BACK.ordinal)
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySudokuLevelsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        sound = SoundHelper(this, sIds)

        loadPreferences()
        createViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        sound?.release()
    }

    override fun onPause() {
        super.onPause()
        sound?.pauseMusic(WhichNewActivity.SID.MUSIC.ordinal)
    }

    override fun onResume() {
        super.onResume()
        sound?.playMusic(WhichNewActivity.SID.MUSIC.ordinal)
    }

    override fun onStop() {
        super.onStop()
        // Counts raised by the result callback are saved the next time this screen stops.
        savePreferences()
    }
}
