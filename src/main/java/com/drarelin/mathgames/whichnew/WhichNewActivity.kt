/*
 * Runs a memory game on an 8 by 8 grid: each round shows every cell found so far plus one newly
 * drawn cell, and the player must tap the new one. Unused cells sit in emptyBtns as flat indices.
 * Found buttons collect in filledBtns, and lastButton holds the current target. Rounds are chained
 * through delayed posts on a main-looper Handler, and block makes taps be ignored between rounds.
 * A wrong tap costs one of three lives, and losing the last one saves the best score and opens
 * GameScoreActivity.
 */
package com.drarelin.mathgames.whichnew

import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import com.drarelin.mathgames.DisplayMetricsHelper
import com.drarelin.mathgames.GameScoreActivity
import com.drarelin.mathgames.R
import com.drarelin.mathgames.databinding.ActivityWhichNewBinding
import com.drarelin.mathgames.sound.SoundHelper
import java.util.Random

open class WhichNewActivity : AppCompatActivity() {
    /**
     * Flat indices (row * columns + column) that can still be drawn as the next target; for
     * example, row 2, column 3 on the 8-column table is index 19.
     */
    private val emptyBtns: MutableList<Int> = ArrayList()
    /**
     * Buttons already found, shown again every round; the list is cleared when the pool of empty
     * indices runs out.
     */
    private val filledBtns: MutableList<WhichNewBtn?> = ArrayList()
    lateinit var table: WhichNewTable
    private var lastButton: WhichNewBtn? = null
    private var mHandler = Handler(Looper.getMainLooper())
    var level = 1
    /**
     * Starts true so taps are ignored until the first round's target is drawn; it is set again on
     * every answer so only one tap per round counts.
     */
    private var block = true
    private var lifes = 3
    private var score = 0
    /**
     * The order must match SID, whose ordinal is passed to SoundHelper as the sound index.
     */
    var sIds = arrayOf(
        R.raw.theme_1,
        R.raw.tap_standart,
        R.raw.answer_true,
        R.raw.answer_false,
        R.raw.slide_forward,
        R.raw.tiles_hide_appearance
    )
    enum class SID { MUSIC, TAP, TRUE, FALSE, SLIDE_FORWARD, HIDE }
    var sound: SoundHelper? = null
    val rand = Random()
    protected lateinit var binding: ActivityWhichNewBinding

    /**
     * Only buttons in state 5 react. A correct tap on lastButton sets it to state 4, keeps it in
     * filledBtns and adds the current level before raising it, so a tap at level 3 adds 3 points.
     * A wrong tap sets the target to 2 and the tapped button to 3, and costs a life.
     */
    val btnClick = View.OnClickListener {
        if (block) return@OnClickListener
        val btn = it as WhichNewBtn
        if (btn.state != 5) return@OnClickListener
        block = true
        if (it == lastButton) {
            sound?.play(SID.TRUE.ordinal)
            lastButton?.state = 4
            filledBtns.add(lastButton)
            score += level
            binding.scoreText.text = score.toString()
            binding.level.text = "LEVEL ${++level}"
            nextLevel()
        } else {
            sound?.play(SID.FALSE.ordinal)
            lastButton?.state = 2
            btn.state = 3
            binding.hearts.decreaseStars()
            lifes--
            if (lifes <= 0) {
                mHandler.postDelayed(Runnable { this.gameOver() }, 1000)
            } else {
                // the missed button goes back into the pool of unused cells
                lastButton?.let { lb -> emptyBtns.add(lb.i * table.columns + lb.j) }
                // nextLevel is delayed 2 s and then waits up to 2 s more, so the runnable below
                // resets both marked cells 1 s after the tap, before the next round begins.
                mHandler.postDelayed(Runnable { this.nextLevel() }, 2000)
                mHandler.postDelayed(Runnable {
                    lastButton?.let { lb -> lb.state = 1 }
                    btn.state = 5
                }, 1000)
            }
        }
    }

    private fun createViews() {
        val helper = DisplayMetricsHelper()
        val metrics = helper.getMetrics(this)
        val panelMargin = resources.getDimensionPixelSize(R.dimen.size_8)
        val screenWidth = metrics.widthPixels - panelMargin
        val mainMargin = resources.getDimensionPixelSize(R.dimen.size_96) * 2
        val screenHeight = metrics.heightPixels - mainMargin

        table = WhichNewTable(this, screenWidth, screenHeight, btnClick)

        val lP = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        lP.addRule(RelativeLayout.CENTER_IN_PARENT)
        binding.whichNewLayout.addView(table, lP)
    }

    /**
     * Fills the pool with all 64 indices, draws the first cell and counts it as found straight
     * away, so the first target the player must tap is the second cell drawn.
     */
    private fun initGames() {
        for (i in 0 until (table.rows * table.columns)) emptyBtns.add(i)
        selectNewButton()
        filledBtns.add(lastButton)
        nextLevel()
        binding.instruction.visibility = View.INVISIBLE
    }

    /**
     * At +1 s every found cell goes to state 1, and at +2 s they become tappable again (state 5)
     * along with a new target. If the pool is empty, every index is refilled and the found list is
     * cleared, so the board starts over without showing old cells again.
     */
    private fun nextLevel() {
        mHandler.postDelayed(Runnable { setStates(1) }, 1000)
        mHandler.postDelayed(Runnable {
            if (emptyBtns.isEmpty()) {
                for (i in 0 until (table.rows * table.columns)) emptyBtns.add(i)
                filledBtns.clear()
            } else {
                setStates(5)
                sound?.apply { play(SID.HIDE.ordinal) }
            }
            selectNewButton()
            block = false
        }, 2000)
    }

    /**
     * Reads the stored best score from private preferences, overwrites it only when the current
     * score beats it, and returns the larger of the two.
     */
    private fun saveBestScore(): Int {
        val prefs = getSharedPreferences("WHICH_NEW_SCORE", MODE_PRIVATE)
        var bestScore = prefs.getInt("bestScore", 0)
        if (score > bestScore) {
            val editor = prefs.edit()
            editor.putInt("bestScore", score)
            editor.apply()
            bestScore = score
        }
        return bestScore
    }

    /**
     * Removing the index means a cell is not drawn twice until it is returned or the pool is
     * refilled; index 19 maps to row 19 / 8 = 2, column 19 % 8 = 3. The callers fill the pool
     * before calling, so it is not empty here.
     */
    private fun selectNewButton() {
        val i = emptyBtns.removeAt(rand.nextInt(emptyBtns.size))
        val i_ = i / table.columns
        val j_ = i % table.columns
        table.btns[i_][j_]?.state = 5
        lastButton = table.btns[i_][j_]
        val animator = ObjectAnimator.ofFloat(table.btns[i_][j_], "alpha", 0.5f, 1f)
        animator.duration = 500
        animator.start()

        if (level == 1) binding.instruction.visibility = View.VISIBLE
    }

    /**
     * Applies one state to every found button and fades them in only when making them tappable.
     */
    private fun setStates(state: Int) {
        for (i in filledBtns) {
            i?.state = state
            if (state == 5) {
                val animator = ObjectAnimator.ofFloat(i, "alpha", 0.5f, 1f)
                animator.duration = 500
                animator.start()
            }
        }
    }

    open fun gameOver() {
        block = true
        val bestScore = saveBestScore()
        val intent = Intent(this, GameScoreActivity::class.java)
        intent.putExtra("score", score)
        intent.putExtra("bestScore", bestScore)
        sound?.apply { play(SID.SLIDE_FORWARD.ordinal) }
        startActivity(intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWhichNewBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        // The sound helper and the table must exist before initGames, which draws from the table
        // and plays sounds.
        sound = SoundHelper(this, sIds)
        createViews()
        initGames()
    }

    override fun onPause() {
        super.onPause()
        sound?.apply { pauseMusic(SID.MUSIC.ordinal) }
    }

    override fun onResume() {
        super.onResume()
        sound?.apply { playMusic(SID.MUSIC.ordinal) }
    }
}
