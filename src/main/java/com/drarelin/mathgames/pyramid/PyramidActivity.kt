/*
 * Builds the pyramid's views once, then fills in a random solution with one given cell per row. A
 * tap selects a cell, the on-screen keyboard edits the selected value, and enter checks it against
 * answers. numbers[i][j] is the view for answers[i][j]. A main-looper Handler ticks timeSec once a
 * second between onResume and onPause.
 */
package com.drarelin.mathgames.pyramid

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import com.drarelin.mathgames.DisplayMetricsHelper
import com.drarelin.mathgames.GameBestTimeActivity
import com.drarelin.mathgames.R
import com.drarelin.mathgames.databinding.ActivityPyramidBinding
import com.drarelin.mathgames.sound.SoundHelper
import java.util.Random

/**
 * A number pyramid of LEVEL rows: each cell is the sum of the two below it. One cell of each row
 * is given, which fixes every other cell; the player selects a free cell and types its value.
 * The clock runs while the screen is shown, and a full pyramid ends the game with result 5.
 */
open class PyramidActivity : AppCompatActivity() {

    /**
     * Ordinals index sIds, so the order of these constants must match the sound resources below.
     */
    enum class SID { MUSIC, TAP, SLIDE_BACK, TAP_D, ENTER, DELETE }

    protected lateinit var binding: ActivityPyramidBinding

    /**
     * The indexes follow SID: TAP_D.ordinal is 3, which picks digit_enter, and ENTER.ordinal is 4,
     * which picks tap_enter.
     */
    var sIds: Array<Int> = arrayOf(
        R.raw.main_theme,
        R.raw.tap_standart,
        R.raw.slide_back,
        R.raw.digit_enter,
        R.raw.tap_enter,
        R.raw.tap_delete)
    var sound: SoundHelper? = null

    /**
     * Replaced by the LEVEL extra in onCreate before any view is built; 3 is both the initial
     * value and the extra's default.
     */
    private var rows = 3
    /**
     * answers[i][j] is the value of cell j of row i, row 0 being the top.
     */
    private lateinit var answers: Array<IntArray>
    /**
     * Row i holds i + 1 views, indexed like answers, and is filled once by createViews.
     */
    private val numbers = ArrayList<Array<NumberView>>()
    private var selectedNumber: NumberView? = null
    /**
     * False right after a cell is selected or checked, so the next digit replaces its value.
     */
    private var continueInput = false
    private var timeSec = 0
    private val random = Random()
    private val handler = Handler(Looper.getMainLooper())

    private val numberClickListener = View.OnClickListener { view ->
        val number = view as NumberView
        // Given and solved cells are inactive and cannot be selected.
        if (!number.isActive) return@OnClickListener
        selectedNumber?.setState(NumberView.NORMAL)
        selectedNumber = number
        number.setState(NumberView.SELECTED)
        continueInput = false
        sound?.play(SID.TAP.ordinal)
    }

    private val keyNumberListener = View.OnClickListener { view ->
        val number = selectedNumber ?: return@OnClickListener
        number.setState(NumberView.SELECTED)
        // With 12 shown and continueInput true, pressing 5 gives 125; with it false, pressing 5
        // gives 5.
        val cur = if (continueInput) number.value else 0
        // Values have three digits at most.
        if (cur < 100) {
            // The key's label is parsed as the digit, so every number key's text must be a single
            // digit.
            number.setValue(cur * 10 + (view as Button).text.toString().toInt())
            continueInput = true
        }
        sound?.play(SID.TAP_D.ordinal)
    }

    private val keyBackspaceListener = View.OnClickListener {
        // The delete sound plays even when nothing is selected, unlike the digit keys, which
        // return first.
        sound?.play(SID.DELETE.ordinal)
        val number = selectedNumber ?: return@OnClickListener
        // Integer division drops the last digit: 125 becomes 12, and 0 stays 0.
        number.setValue(number.value / 10)
        number.setState(NumberView.SELECTED)
        // Appending continues after a delete, so deleting from 125 and then typing 7 gives 127.
        continueInput = true
    }

    private val keyEnterListener = View.OnClickListener {
        sound?.play(SID.ENTER.ordinal)
        val number = selectedNumber ?: return@OnClickListener
        continueInput = false
        // Compares against the generated solution, so each cell accepts exactly one value.
        if (number.value == answers[number.i][number.j]) {
            // A solved cell turns inactive, like the given ones.
            number.setState(NumberView.NORMAL)
            number.setActive(false)
            selectedNumber = null
            // gameOver runs once every view is inactive, the given cells included.
            if (numbers.all { row -> row.all { !it.isActive } }) gameOver()
        } else {
            // A wrong value stays selected and in place, and the next digit replaces it.
            number.setState(NumberView.ERROR)
        }
    }

    /**
     * The bottom row holds 1..9 and every other cell is the sum of the two below it. With one
     * known cell in each row, each row follows from the one above it.
     */
    private fun generate() {
        // Row i gets i + 1 entries, giving a triangle whose widest row is at the bottom.
        answers = Array(rows) { IntArray(it + 1) }
        for (j in 0 until rows) answers[rows - 1][j] = random.nextInt(9) + 1
        // Builds upward. For three rows with bottom 3, 5, 2, the middle row is 8, 7 and the top is
        // 15.
        for (i in rows - 2 downTo 0)
            for (j in 0..i) answers[i][j] = answers[i + 1][j] + answers[i + 1][j + 1]
        for (i in 0 until rows) {
            // random.nextInt(i + 1) picks one column of row i, so each row has exactly one given,
            // inactive cell.
            val given = numbers[i][random.nextInt(i + 1)]
            given.setValue(answers[i][given.j])
            given.setActive(false)
        }
    }

    private fun createViews() {
        val displayWidth = DisplayMetricsHelper().getMetrics(this).widthPixels -
                2 * resources.getDimensionPixelSize(R.dimen.size_2)
        // Small pyramids keep the cell size of a five-row one.
        val numberSize = displayWidth / maxOf(rows, 5)
        val top = resources.getDimensionPixelSize(R.dimen.size_64)
        for (i in 0 until rows) {
            val layout = LinearLayout(this)
            layout.orientation = LinearLayout.HORIZONTAL
            layout.gravity = Gravity.CENTER
            numbers.add(Array(i + 1) { j ->
                val number = NumberView(i, j, this)
                // Text height is a third of the cell, set in pixels so it follows the cell size
                // and not the user's font scale.
                number.setTextSize(TypedValue.COMPLEX_UNIT_PX, numberSize / 3f)
                number.setOnClickListener(numberClickListener)
                layout.addView(number, LinearLayout.LayoutParams(numberSize, numberSize))
                number
            })
            val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, numberSize)
            // Rows are stacked by top margin inside the RelativeLayout, one cell height apart,
            // below a size_64 offset.
            params.topMargin = top + i * numberSize
            binding.pyramidLayout.addView(layout, params)
        }

        // The last argument divides first: with 1000 px, 1000 / 6 * 2 gives 332, not 333.
        val keyboard = Keyboard(this, displayWidth, displayWidth / 6 * 2)
        val keyboardParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        keyboardParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        keyboardParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        binding.pyramidLayout.addView(keyboard, keyboardParams)
        keyboard.setNumberListener(keyNumberListener)
        keyboard.setCleanListener(keyBackspaceListener)
        keyboard.setEnterListener(keyEnterListener)

        binding.pyramidLevelsBtnHelp.setOnClickListener {
            sound?.play(SID.TAP.ordinal)
            startActivity(Intent(this, PyramidHelpActivity::class.java))
        }
    }

    /**
     * Keeps the lowest time for each pyramid size and returns it.
     */
    private fun saveBestTime(): Int {
        // A missing key reads as Int.MAX_VALUE, so the first finished game of each size always
        // becomes its best.
        val preferences = getSharedPreferences("PREFERENCES_PYRAMID", MODE_PRIVATE)
        val best = preferences.getInt("bestTime$rows", Int.MAX_VALUE)
        if (timeSec >= best) return best
        preferences.edit().putInt("bestTime$rows", timeSec).apply()
        return timeSec
    }

    private fun timerRun() {
        // Reschedules itself; onPause removes it, so paused time is not counted.
        handler.postDelayed({ timerRun() }, 1000)
        timeSec++
        binding.timer.text = timeSec.toString()
    }

    /**
     * Saves the best time before putting it and the current time on the intent. Result 5 is set
     * before finish so that the caller receives it.
     */
    open fun gameOver() {
        val intent = Intent(this, GameBestTimeActivity::class.java)
        intent.putExtra("best_time", saveBestTime())
        intent.putExtra("time", timeSec)
        sound?.play(SID.SLIDE_BACK.ordinal)
        startActivity(intent)
        setResult(5)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPyramidBinding.inflate(layoutInflater)
        setContentView(binding.root)

        rows = intent.getIntExtra("LEVEL", 3)
        createViews()
        // generate reads the views in numbers and marks the given cells on them, so createViews
        // must run first.
        generate()

        sound = SoundHelper(this, sIds)
    }

    override fun onDestroy() {
        sound?.release()
        super.onDestroy()
    }

    override fun onPause() {
        handler.removeCallbacksAndMessages(null)
        super.onPause()
        sound?.pauseMusic(SID.MUSIC.ordinal)
    }

    override fun onResume() {
        // Each resume starts one new tick chain; onPause has cleared the old one, so chains never
        // run side by side.
        handler.postDelayed({ timerRun() }, 1000)
        super.onResume()
        sound?.playMusic(SID.MUSIC.ordinal)
    }
}
