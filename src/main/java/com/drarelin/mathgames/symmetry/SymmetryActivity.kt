/*
 * Runs the symmetry game, where a random dot pattern fills the left half of a SymmetryTable and
 * the player taps its mirror image on the right half. initGame builds each level from LevelArray,
 * and the click listener passes taps to checkNumber. Once every dot is matched, newLevel fades the
 * table out and calls initGame again after 500 ms. A one-second countdown runs alongside; when it
 * reaches zero it only sets gameOverFlag, and the next initGame ends the game through gameOver.
 */
package com.drarelin.mathgames.symmetry

import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.drarelin.mathgames.DisplayMetricsHelper
import com.drarelin.mathgames.GameScoreActivity
import com.drarelin.mathgames.R
import com.drarelin.mathgames.databinding.ActivitySymmetryBinding
import com.drarelin.mathgames.sound.SoundHelper
import java.util.Random

open class SymmetryActivity : AppCompatActivity() {

    protected lateinit var binding: ActivitySymmetryBinding
    enum class SID { MUSIC, TAP, TRUE, FALSE, SLIDE_FORWARD, HINT, TIMER, TIMER_END, TIMER_ENDS }
    var sound: SoundHelper? = null
    private var mHandler: Handler = Handler(Looper.getMainLooper())
    var mTimeHandler: Handler = Handler(Looper.getMainLooper())
    var table: SymmetryTable? = null

    var topMargin = 0
    /**
     * Set by newLevel and gameOver and cleared at the start of initGame; while true, the click
     * listener ignores taps, including those during the fade-out.
     */
    var block = false
    var score = 0
    var level = 0
    val levelTime = 80

    val random = Random()
    var rows = 8
    var columns = 8
    var levelSize = 0
    var currentSize = 0

    var gameOverFlag = false
    var red = 0

    var tableHeight = 0
    var tableWidth = 0

    var sIds: Array<Int> = arrayOf(
        R.raw.theme_2,
        R.raw.tap_standart,
        R.raw.answer_true,
        R.raw.answer_false,
        R.raw.slide_forward,
        R.raw.tap_hint,
        R.raw.timer_count,
        R.raw.timer_end,
        R.raw.timer_ends
    )

    private var error = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySymmetryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        sound = SoundHelper(this, sIds)
        createViews()
        initGame()
        showInstruction()
    }

    open fun createViews() {
        red = ContextCompat.getColor(this, R.color.red)
        binding.timer.text = levelTime.toString()
        val metrics = DisplayMetricsHelper().getMetrics(this@SymmetryActivity)
        val width = metrics.widthPixels
        val height = metrics.heightPixels

        val divider = View(this)
        divider.setBackgroundColor(ContextCompat.getColor(this, R.color.black_10_dn))
        val paramsView = RelativeLayout.LayoutParams(width / 2, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.symmetryLayout.addView(divider, paramsView)

        topMargin = resources.getDimensionPixelSize(R.dimen.size_96)
        tableHeight = height - topMargin * 2
        tableWidth = width - resources.getDimensionPixelSize(R.dimen.size_8)
    }

    open fun initGame() {

        // The time-up flag is acted on only here, so a level in progress when the timer hits zero
        // still has to be completed before the game ends.
        if (gameOverFlag) {
            gameOver()
            return
        }

        block = false
        error = false
        binding.level.text = "LEVEL: ${level+1}"

        val array = LevelArray(level)
        levelSize = array.size
        currentSize = 0
        rows = array.row
        columns = array.column
        // Picks levelSize distinct indices from the left half's rows*columns/2 cells by drawing
        // without replacement. For example, level 0 has 3 rows and 4 columns, so 3 of the indices
        // 0..5 are chosen.
        val list = (0 until rows*columns/2).toMutableList()
        val listRnd = mutableListOf<Int>()
        repeat(levelSize) {
            val rnd = random.nextInt(list.size)
            listRnd.add(list.removeAt(rnd))
        }
        table = SymmetryTable(this, tableWidth, tableHeight, rows, columns, btnClick)

        val params = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        val anim = ObjectAnimator.ofFloat(table, "alpha", 0f, 1f)
        anim.duration = 500
        anim.start()
        params.addRule(RelativeLayout.CENTER_IN_PARENT)
        binding.symmetryLayout.addView(table, params)

        // left half shows the pattern (5 = dot, 1 = empty), right half is tappable (2)
        for (i in 0 until rows) {
            for (j in 0 until columns) {
                if (j < columns / 2) {
                    // Left-half cell (i, j) has index columns/2*i + j, matching the indices drawn
                    // above; with 4 columns, cell (1, 1) is index 3.
                    if (listRnd.contains(columns / 2 * i + j)) {
                        table?.setState(i, j, 5)
                    } else {
                        table?.setState(i, j, 1)
                    }
                } else {
                    table?.setState(i, j, 2)
                }
            }
        }

    }

    /**
     * Checks a tap against the mirrored left-half cell. A dot there marks the tap 6 and counts it;
     * anything else marks it 3 and flags the level as having an error, which never ends the level.
     */
    private fun checkNumber(btn: SymmetryView) {

        val x = btn.i
        // mirrored column on the left half
        val y = -(btn.j - columns + 1)
        // y equals columns - 1 - j, so with 4 columns a tap in column 2 checks column 1 and a tap
        // in column 3 checks column 0.
        if (table?.getState(x, y) == 5) {
            btn.state = 6
            currentSize++
            if(currentSize == levelSize) {
                newLevel()
                sound?.play(SID.TRUE.ordinal)
            } else {
                sound?.play(SID.TAP.ordinal)
            }
        } else {
            btn.state = 3
            error = true
            sound?.play(SID.FALSE.ordinal)
        }

    }

    private fun newLevel() {
        block = true
        for(i in 0 until rows) {
            for(j in columns/2 until columns) {
                if(table?.getState(i, j) == 6) {
                    table?.setState(i, j, 4)
                }
            }
        }
        // Only an error-free level raises level and adds its new value to score, so finishing
        // level index 0 cleanly gives +1 and index 4 gives +5. After an error, the same LevelArray
        // entry is played again.
        if(!error) {
            score += ++level
            binding.scoreText.text = score.toString()
        }
        val anim = ObjectAnimator.ofFloat(table, "alpha", 1f, 0f)
        anim.duration = 500
        anim.start()
        // The old table is removed only after the 500 ms fade has run, and then initGame adds a
        // new one.
        mHandler.postDelayed({
            binding.symmetryLayout.removeView(table)
            initGame()
        }, (500L))
    }

    open fun gameOver() {
        block = true
        val bestScore = saveBestScore()
        val intent = Intent(this@SymmetryActivity, GameScoreActivity::class.java).apply {
            putExtra("score", score)
            putExtra("bestScore", bestScore)
        }
        sound?.play(SID.SLIDE_FORWARD.ordinal)
        startActivity(intent)
        finish()
    }

    open val btnClick: View.OnClickListener = View.OnClickListener { v ->
        if((v as SymmetryView).state == 2 && !block)
            checkNumber(v)
    }

    /**
     * Returns the larger of score and the stored best, writing score to SYMMETRY_SCORE only when
     * it is a new best.
     */
    private fun saveBestScore(): Int {
        val menuSettings = getSharedPreferences("SYMMETRY_SCORE", MODE_PRIVATE)
        val bestScore = menuSettings.getInt("bestScore", 0)
        if (score > bestScore) {
            val editor = menuSettings.edit()
            editor.putInt("bestScore", score)
            editor.apply()
            return score
        }
        return bestScore
    }

    private fun showInstruction() {
        // The help screen is shown only while the flag is unset, and the flag is written false
        // before the screen starts, so it appears once.
        val prefs  = getSharedPreferences("SYMMETRY_INSTRUCTION", MODE_PRIVATE)
        if(prefs.getBoolean("showInstruction", true)) {
            val editor = prefs.edit()
            editor.putBoolean("showInstruction", false)
            editor.apply()
            startActivity(Intent(this@SymmetryActivity, SymmetryHelpActivity::class.java))
        }
    }

    override fun onPause() {
        super.onPause()
        // The countdown stops while paused; onResume posts a new tick that continues from the
        // number shown.
        mTimeHandler.removeCallbacksAndMessages(null)
        sound?.pauseMusic(SID.MUSIC.ordinal)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The table swap runs on through a pause, so that the level in hand is not lost.
        mHandler.removeCallbacksAndMessages(null)
        sound?.release()
    }

    override fun onResume() {
        super.onResume()
        mTimeHandler.postDelayed(
            { timerRun() },
            (1000L)
        )
        sound?.playMusic(SID.MUSIC.ordinal)
    }

    /**
     * Each tick reads the remaining seconds from the timer text, lowers them by one and posts the
     * next tick a second later, so the countdown is not reset between levels. From 5 down the text
     * turns red and a different sound plays. At 0 no tick is posted and gameOverFlag is set.
     */
    open fun timerRun() {
        var time = binding.timer.text.toString().toInt()
        if (time > 0) {
            --time
            binding.timer.text = time.toString()
            mTimeHandler.postDelayed(
                { timerRun() },
                (1000L)
            )
            if (time <= 5) {
                binding.timer.setTextColor(red)
                sound?.play(SID.TIMER_ENDS.ordinal)
            } else
                sound?.play(SID.TIMER.ordinal)

        } else {
            sound?.play(SID.TIMER_END.ordinal)
            gameOverFlag = true
        }
    }

}
