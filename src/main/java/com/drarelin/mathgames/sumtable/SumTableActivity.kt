/*
 * Runs a timed puzzle on a square grid of random digits 1–9. A target sum built from up to four of
 * the remaining tiles is shown, and the player taps tiles to reach it. Taps go from btnClick
 * through btnClickFun to check. An exact match removes the tiles and calls nextValue or gameOver;
 * an overshoot clears the selection. A one-second tick posted on handler counts seconds only
 * between onResume and onPause. Subclasses override btnClickFun, nextValue and gameOver and share
 * buttons, selectedButtons, currentSum and handler.
 */
package com.drarelin.mathgames.sumtable

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.drarelin.mathgames.DisplayMetricsHelper
import com.drarelin.mathgames.GameBestTimeActivity
import com.drarelin.mathgames.R
import com.drarelin.mathgames.databinding.ActivitySumTableBinding
import com.drarelin.mathgames.sound.SoundHelper
import java.util.Random

open class SumTableActivity : AppCompatActivity() {

    /**
     * Each ordinal is passed to the sound helper as the id. The entries are listed in the same
     * order as sIds.
     */
    enum class SID { MUSIC, TAP, HINT, SLIDE_BACK, TRUE, FALSE, TIMER  }

    /**
     * Side length of the grid, so the board holds size × size tiles.
     */
    var size = 0
    protected lateinit var binding: ActivitySumTableBinding
    private var timeSec = 0
    private var blue = 0

    /**
     * Running total of the tiles now selected.
     */
    protected var currentSum = 0
    /**
     * Always the sum of tiles still in buttons, so it can be reached.
     */
    private var targetSum = 0

    /**
     * Tiles still on the board. A tile leaves this list only when it is matched, and an empty list
     * ends the game.
     */
    protected val buttons = ArrayList<NumberView>()
    protected val selectedButtons = ArrayList<NumberView>()

    private val random = Random()
    protected var handler = Handler(Looper.getMainLooper())
    private var hintText = ""

    var sound: SoundHelper? = null
    var sIds = arrayOf(R.raw.theme_2, R.raw.digit_enter, R.raw.tap_hint, R.raw.slide_back, R.raw.answer_true, R.raw.answer_false, R.raw.timer_count)


    /**
     * Runs after each new selection. A sum below the target waits for more taps. Example: target
     * 12, taps 5 then 9 give 14, so both tiles return to NORMAL. On a match, currentSum is reset
     * by nextValue, not here.
     */
    private fun check() {

        if (currentSum == targetSum) {

            sound?.play(SID.TRUE.ordinal)

            selectedButtons.forEach {
                it.state = NumberView.INVISIBLE
                buttons.remove(it)
            }

            selectedButtons.clear()

            if (buttons.isEmpty()) {
                gameOver()

            }
            else nextValue()

        }

        else if (currentSum > targetSum) {
            sound?.play(SID.FALSE.ordinal)
            selectedButtons.forEach {
                it.state = NumberView.NORMAL
            }
            currentSum = 0
            selectedButtons.clear()
        }

    }


    private fun createViews() {

        size = intent.getIntExtra("level", 4)

        blue = ContextCompat.getColor(this, R.color.blue)

        val metrics = DisplayMetricsHelper().getMetrics(this)
        val dis = resources.getDimensionPixelSize(R.dimen.size_2)
        val bW = metrics.widthPixels - 2 * dis

        // The height left after the margins and the space reserved for the header.
        val hT = metrics.heightPixels - 2 * dis - resources.getDimensionPixelSize(R.dimen.size_120)

        var btnSize: Int
        var xMargin = 0

        // The tile size comes from the smaller side so the board stays square. Example: bW 1000,
        // hT 800, size 4 gives 200 px tiles and a 100 px left margin that centres the board.
        if (hT < bW) {
            btnSize = hT / size
            xMargin = (bW - hT) / 2
        } else btnSize = bW / size

        val radius = btnSize / 2f

        for (i in 0 until size) {
            for (j in 0 until size) {

                val btn = NumberView(this)

                val params = RelativeLayout.LayoutParams(btnSize, btnSize)

                params.leftMargin = xMargin + j * btnSize
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                // Row 0 sits highest and the last row touches the bottom. Tiles are added row by
                // row, so index i*size+j runs from top-left to bottom-right.
                params.bottomMargin = (size - i - 1) * btnSize

                btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, radius)
                btn.value = random.nextInt(9) + 1
                btn.setOnClickListener(btnClick)

                binding.sumTableLayout.addView(btn, params)
                buttons.add(btn)

            }
        }

        binding.sumtableBtnHelp.setOnClickListener {
            sound?.play(SID.HINT.ordinal)
            val intent = Intent(this, SumTableInstructionActivity::class.java)
            startActivity(intent)

        }
    }

    /**
     * The best time is stored per grid size. The Int.MAX_VALUE default means the first finish is
     * always saved. Returns the new best or the earlier, lower one.
     */
    private fun saveBestScore(): Int {
        val preferences = getSharedPreferences("PREFERENCES_SUM_TABLE", MODE_PRIVATE)
        var bestScore = preferences.getInt("bestTime" + size, Int.MAX_VALUE)

        if (timeSec < bestScore) {
            bestScore = timeSec
            val editor = preferences.edit()
            editor.putInt("bestTime" + size, bestScore)
            editor.apply()
        }
        return bestScore
    }

    private fun timerRun() {
        // The next tick is posted before counting, so the loop keeps going until onPause clears
        // the handler.
        handler.postDelayed( { timerRun() }, 1000)
        timeSec++
        binding.timer.text = timeSec.toString()

        sound?.play(SID.TIMER.ordinal)

    }

    /**
     * Toggles a tile. Only a selection can raise the sum, so only that path calls check.
     */
    protected open fun btnClickFun(btn: NumberView){
        if (btn.state == NumberView.SELECTED) {
            btn.state = NumberView.NORMAL
            selectedButtons.remove(btn)
            currentSum -= btn.value

        }
        else {
            btn.state = NumberView.SELECTED
            selectedButtons.add(btn)
            currentSum += btn.value
            check()

        }
    }

    /**
     * One listener shared by every tile; the cast holds because only NumberView tiles get it.
     */
    val btnClick: View.OnClickListener = View.OnClickListener {
        btnClickFun(it as NumberView)
        sound?.play(SID.TAP.ordinal)
    }

    open fun gameOver(){

        val bestTime = saveBestScore()

        val intent = Intent(this, GameBestTimeActivity::class.java)
        intent.putExtra("time", timeSec)
        intent.putExtra("best_time", bestTime)
        sound?.play(SID.SLIDE_BACK.ordinal)
        startActivity(intent)
        // Code 5 is set before finish so the calling screen can receive it.
        setResult(5)

        this.finish()
    }


    /**
     * Picks min(4, tiles left) distinct tiles. It removes each pick from buttons while drawing so
     * none repeats, then appends the picks back at the end of the list. Example: three tiles left
     * means the target is their whole sum.
     */
    protected open fun nextValue(){

        var max = 4
        if (buttons.size < 4) {
            max = buttons.size
        }

        targetSum = 0

        currentSum = 0
        hintText = ""

        val picked = ArrayList<NumberView>()

        for (i in 1..max) {
            val button = buttons.removeAt(random.nextInt(buttons.size))
            picked.add(button)
            targetSum += button.value
            hintText += if (i == 1) button.value.toString() else " + ${button.value}"
        }

        picked.forEach{
            buttons.add(it)
        }

        binding.sumTableValue.text = targetSum.toString()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySumTableBinding.inflate(layoutInflater)
        val root = binding.root
        setContentView(root)

        // createViews needs binding, and nextValue needs the filled buttons list. Sounds requested
        // before the helper exists are skipped by the ?. calls.
        createViews()
        nextValue()

        sound = SoundHelper(this, sIds)

    }

    override fun onDestroy() {
        sound?.release()
        super.onDestroy()
    }

    override fun onPause() {
        // This drops every pending post, both the timer tick and any loops a subclass scheduled.
        handler.removeCallbacksAndMessages(null)
        super.onPause()
        sound?.pauseMusic(SID.MUSIC.ordinal)
    }

    override fun onResume() {
        // The first tick comes one second after each resume, so paused time is not counted.
        handler.postDelayed( { timerRun() }, 1000)
        super.onResume()
        sound?.playMusic(SID.MUSIC.ordinal)
    }

}
