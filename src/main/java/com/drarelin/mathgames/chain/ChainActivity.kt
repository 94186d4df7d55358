/*
 * Runs a memory game on a 5×5 grid. Numbers 1..level appear one per second in random free cells,
 * each sliding in from the previous cell; then all are covered and the player must tap them back
 * in order. A full correct chain adds level − 2 points and lengthens the next chain. A wrong tap
 * reveals the rest, costs a heart and shortens the next chain. Flow runs through delayed
 * main-thread posts: startLevel → insertNewNumber (repeating) → closeNumbers → taps → restart or
 * restartWrong → startLevel, until the hearts run out and gameOver opens the score screen.
 */
package com.drarelin.mathgames.chain

import android.animation.ObjectAnimator
import android.content.Context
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
import com.drarelin.mathgames.GameScoreActivity
import com.drarelin.mathgames.R
import com.drarelin.mathgames.chain.ChainNumber.Companion.CLOSED
import com.drarelin.mathgames.chain.ChainNumber.Companion.INVISIBLE
import com.drarelin.mathgames.chain.ChainNumber.Companion.OPEN
import com.drarelin.mathgames.chain.ChainNumber.Companion.RIGHT
import com.drarelin.mathgames.chain.ChainNumber.Companion.WRONG
import com.drarelin.mathgames.databinding.ActivityChainBinding
import com.drarelin.mathgames.sound.SoundHelper
import java.util.Random

open class ChainActivity: AppCompatActivity() {
    var btnWidth = 0

    /**
     * Sound resources in the same order as the SID enum (nine entries each); play calls pass SID
     * ordinals, so both lists must stay aligned.
     */
    var sIds : Array<Int> = arrayOf(
        R.raw.theme_2,
        R.raw.tap_standart,
        R.raw.slide_back,
        R.raw.answer_true,
        R.raw.answer_false,
        R.raw.slide_forward,
        R.raw.tap_hint,
        R.raw.blocks_merge,
        R.raw.tiles_hide_appearance,
    )
    var sound: SoundHelper? = null

    private val size = 5
    /**
     * Grid cells indexed [row][column]; createViews fills them, and they are null before that.
     */
    var btns = Array(size,{Array<ChainNumber?>(size,{null}) })
    /**
     * How many numbers have been shown this round, which is also the value given to the next one.
     */
    private var levelCount = 0
    /**
     * Chain length for the next round, kept between 3 and 25, and 25 is every cell of the grid.
     */
    private var level = 3
    /**
     * Covered cells tapped this round; a tap is right only when this count equals the tapped
     * cell's number.
     */
    private var clickCount = 0
    private var levelProgress = 0
    private var score = 0

    private var red = 0
    private var green = 0
    private var gray = 0
    private var white = 0
    private var blue = 0

    /**
     * Makes the second instruction appear only once, after the first round's numbers are covered.
     */
    private var firstQuestion = true

    /**
     * Flat indices of free cells (row * size + column), refilled each round so no cell is used
     * twice.
     */
    private var positions = MutableList(size * size) {it}
    private var currentNumbers = mutableListOf<ChainNumber>()

    private val rand = Random()
    private val handler = Handler(Looper.getMainLooper())

    /**
     * While true, taps are ignored; it is set while numbers are shown and after a wrong tap, and
     * cleared by closeNumbers.
     */
    private var block = true

    /**
     * Row and column of the last number placed; a row of -1 means none yet this round, so the
     * first number does not slide.
     */
    private var iLast = -1
    private var jLast = 0

    protected lateinit var binding: ActivityChainBinding

    /**
     * Stores the best score, then opens the score screen with both scores and closes this
     * activity.
     */
    open fun gameOver() {
        val best = saveBestScore()
        val intent = Intent(this, GameScoreActivity::class.java)
        intent.putExtra("score",score)
        intent.putExtra("bestScore",best)
        sound?.play(SID.SLIDE_BACK.ordinal)
        startActivity(intent)
        finish()
    }

    /**
     * Only CLOSED cells count, and a counted cell turns RIGHT, so it cannot be counted twice. With
     * level 4, tapping 1, 2, 3, 4 ends the round; tapping 3 second gives clickCount 2 ≠ 3 and
     * fails.
     */
    private val numberClickListener = View.OnClickListener {
        val button = it as ChainNumber
        if (!block && button.type == CLOSED) {
            clickCount++
            if (clickCount == button.number) {
                button.setNumberType(RIGHT)
                if (clickCount == level) {
                    // restart only posts delayed work, so the score and level change below land
                    // before its startLevel reads level a second later.
                    restart()
                    // Finishing a chain of 3 gives 1 point; a chain of 10 gives 8.
                    score += level - 2
                    binding.scoreText.text = score.toString()
                    if (level < 25) level++
                    sound?.play(SID.TRUE.ordinal)
                    levelProgress++
                    setResult(levelProgress)
                } else sound?.play(SID.TAP.ordinal)
            } else {
                // Taps stay blocked until the next round's closeNumbers.
                block = true
                button.setNumberType(WRONG)
                restartWrong()
                sound?.play(SID.FALSE.ordinal)
            }
        }
    }

    fun createViews() {
        binding.gameLayout.run {
            red = ContextCompat.getColor(this@ChainActivity,R.color.red)
            green = ContextCompat.getColor(this@ChainActivity,R.color.green)
            gray = ContextCompat.getColor(this@ChainActivity,R.color.gray_dark)
            white = ContextCompat.getColor(this@ChainActivity,R.color.white_80)
            blue = ContextCompat.getColor(this@ChainActivity,R.color.blue)
            val mDisplayMetricsHelper = DisplayMetricsHelper()

            val metrics = mDisplayMetricsHelper.getMetrics(this@ChainActivity)
            val margin = this@ChainActivity.resources.getDimensionPixelSize(R.dimen.activity_horizontal_margin)
            val displayWidth = metrics.widthPixels - 2 * margin
            val displayHeight = metrics.heightPixels - 2 * margin
            // Space kept above the grid, twice the size_96 dimension, used as the grid's top
            // offset.
            val card = this@ChainActivity.resources.getDimensionPixelSize(R.dimen.size_96)*2
            // The cell side is the smaller of width/(size+1) and leftover height/size, so the
            // square grid fits both ways.
            btnWidth = displayWidth / (size + 1)
            var distHeight = displayHeight - card
            var distWidth = displayWidth
            var felt =  distHeight / size
            // A usable width of 1000 px gives 166 px cells unless the height under the top area is
            // below 830 px.
            if (felt < btnWidth) btnWidth = felt

            // horizontal offset that centers the grid
            felt = (distWidth - btnWidth * size)/2

            // Cell (i, j) goes at left j * btnWidth + felt and top i * btnWidth + card; 166 px
            // cells in 1000 px give an 85 px offset.
            for (i in 0 until size)
                for (j in 0 until size) {
                    val params = RelativeLayout.LayoutParams (btnWidth,btnWidth)
                    btns[i][j] = ChainNumber(this@ChainActivity)
                    // The label is one third of the cell side, in pixels.
                    btns[i][j]?.setTextSize(TypedValue.COMPLEX_UNIT_PX,btnWidth/3f)
                    btns[i][j]?.setOnClickListener(numberClickListener)
                    params.leftMargin = btnWidth * j + felt
                    params.topMargin = btnWidth * i + card
                    binding.gameLayout.addView(btns[i][j],params)
                }

            binding.instruction2.visibility = View.INVISIBLE

            // The OK button starts the first round and hides itself along with the instruction.
            binding.btnOk.setOnClickListener {
                startLevel()
                binding.instruction.visibility = View.INVISIBLE
                it.visibility = View.INVISIBLE
                sound?.play(SID.TAP.ordinal)
            }
        }
    }

    /**
     * After a wrong tap, uncovers the numbers still hidden and takes a heart. After one second it
     * either ends the game or replays with a chain one shorter, never below 3.
     */
    private fun restartWrong() {
        for (ch in currentNumbers)
            if (ch.type == CLOSED)
                ch.setNumberType(OPEN)

        binding.hearts.decreaseStars()
        if (binding.hearts.heartsCount <= 0) {
            handler.postDelayed({ gameOver() }, 1000)
        } else {
            if (level > 3) level--
            handler.postDelayed({restart()},1000)
        }
    }

    /**
     * Returns the larger of the stored best and the current score, and stores the current score
     * when it is higher.
     */
    private fun saveBestScore() : Int {
        val pref = getSharedPreferences("PREFERENCES_CHAIN", Context.MODE_PRIVATE)
        var best = pref.getInt("bestScore",0)
        if (score > best) {
            pref.edit().run {
                best = score
                putInt("bestScore",best)
                apply()
            }
        }
        return best
    }

    /**
     * Moves a cell from offset (x, y) back to its place while fading it in, with all three
     * animations lasting 500 ms.
     */
    private fun translateNumber(ch: ChainNumber, x: Float, y: Float) {
        ObjectAnimator.ofFloat(ch, "translationY", y, 0f).apply {
            duration = 500
            start()
        }
        ObjectAnimator.ofFloat(ch, "translationX", x, 0f).apply {
            duration = 500
            start()
        }
        ObjectAnimator.ofFloat(ch,"alpha",0f, 1f).apply {
            duration = 500
            start()
        }
    }

    /**
     * Shows the next number in a random free cell. It posts itself again each second until level
     * numbers are shown, then posts closeNumbers; an empty free list covers the numbers at once.
     */
    private fun insertNewNumber() {
        if (positions.isEmpty()) { closeNumbers(); return }
        val r = positions.removeAt(rand.nextInt(positions.size))
        val i = r / size
        val j = r % size
        levelCount++
        btns[i][j]?.setNumberType(OPEN)
        btns[i][j]?.changeNumber(levelCount)
        sound?.play(SID.BLOCKS_MERGE.ordinal)

        // slide the new number in from the previous one's cell
        if (iLast != -1) {
            // The offsets point back to the previous cell: with previous (1,1) and new (1,3), x
            // starts at −2 cell widths, so the number slides right into place.
            btns[i][j]?.let { translateNumber(it, -(j-jLast).toFloat()*btnWidth,-(i-iLast).toFloat()*btnWidth) }
        }
        btns[i][j]?.let { currentNumbers.add(it) }

        iLast = i
        jLast = j

        if (levelCount < level)
            handler.postDelayed({insertNewNumber()},1000)
        else
            handler.postDelayed({closeNumbers()},1000)
    }

    /**
     * Resets the round state and posts the first insertNewNumber after one second; alpha is
     * restored because restart faded the old cells out.
     */
    private fun startLevel() {
        block = true
        levelCount = 0
        positions.clear()
        positions.addAll(0 until size * size)
        currentNumbers.forEach { it.setAlpha(1f) }
        currentNumbers.clear()
        binding.level.text = "MAX: " + level
        handler.postDelayed({insertNewNumber()},1000)
        // Resetting here still comes before the posted insertNewNumber, which runs a second later.
        iLast = -1
        if (!firstQuestion) binding.instruction2.visibility = View.INVISIBLE
    }

    /**
     * Covers every shown number and opens the grid to taps; the numbers stay stored so taps can be
     * checked.
     */
    private fun closeNumbers() {
        currentNumbers.forEach { it.setNumberType(CLOSED) }
        block = false
        clickCount = 0
        if (firstQuestion) {
            binding.instruction2.visibility = View.VISIBLE
            firstQuestion = false
        }

        sound?.play(SID.TILES_HIDE.ordinal)
    }

    /**
     * Ends a round. It pulses and fades the round's cells over 500 ms, hides them at 500 ms and
     * starts the next round at 1000 ms.
     */
    private fun restart() {
        currentNumbers.forEach { btn ->
            ObjectAnimator.ofFloat(btn, "scaleX", 1f, 1.1f, 1f).apply {
                duration = 500
                start()
            }
            ObjectAnimator.ofFloat(btn, "scaleY", 1f, 1.1f, 1f).apply {
                duration = 500
                start()
            }
            ObjectAnimator.ofFloat(btn,"alpha", 1f, 0f).apply {
                duration = 500
                start()
            }
        }
        sound?.play(SID.TILES_HIDE.ordinal)

        handler.postDelayed({startLevel()},1000)
        handler.postDelayed({clearNumbers() },500)
    }

    private fun clearNumbers() {
        // INVISIBLE also resets each cell's number to 0.
        currentNumbers.forEach { it.setNumberType(INVISIBLE) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        createViews()

        sound = SoundHelper(this, sIds)
    }

    override fun onDestroy() {
        sound?.release()
        super.onDestroy()
    }

    /**
     * Leaving the screen drops all pending posts and finishes the activity, so an interrupted game
     * is not resumed and no score screen appears.
     */
    override fun onPause() {
        super.onPause()
        sound?.pauseMusic(SID.MUSIC.ordinal)
        handler.removeCallbacksAndMessages(null)
        finish()
    }

    override fun onResume() {
        super.onResume()
        sound?.playMusic(SID.MUSIC.ordinal)
    }

    /**
     * Ordinals index sIds, with MUSIC at 0.
     */
    enum class SID {MUSIC, TAP, SLIDE_BACK, TRUE, FALSE, SLIDE_FORWARD, HINT, BLOCKS_MERGE, TILES_HIDE}
}
