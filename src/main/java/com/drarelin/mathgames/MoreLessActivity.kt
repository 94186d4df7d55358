/*
 * Runs a timed comparison game: each round draws two expressions from questGen, shows them stacked
 * around a "?", and the player taps >, = or < on three buttons built in code. A correct tap adds a
 * level-dependent score and posts the next round on the main-thread handler, while a wrong tap or
 * a countdown reaching zero ends the game. Two timers run side by side: timerRun lowers the
 * visible number once a second, and an ObjectAnimator drains the progress bar over the same span.
 * Since onResume starts a round, createViews must already have run in onCreate, and gameOver saves
 * the best score before handing results to GameScoreActivity.
 */
package com.drarelin.mathgames

import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.drarelin.mathgames.sound.SoundHelper

open class MoreLessActivity : AppCompatActivity() {

    /**
     * Milliseconds between timer ticks, and also the pause before gameOver after a wrong tap.
     */
    val TIMER_DELAY = 1000.toLong()
    private var addText: TextView? = null
    var animation: ObjectAnimator? = null
    /**
     * Set by the first tap in a round so later taps are ignored until nextQuestion clears it.
     */
    var answered = false
    /**
     * Lets onStop skip saving when gameOver has already saved.
     */
    var bestScoreSaved = false

    /**
     * Colour ints are resolved in createViews and stay zero before that.
     */
    var blue = 0
    var gray = 0
    var green = 0
    var red = 0
    var white = 0
    var currentProgress = 0
    var levelCount = 0
    var progressBar: ProgressBar? = null
    var score = 0
    var scoreText: TextView? = null
    var sound: SoundHelper? = null
    var text: TextView? = null
    var timerText: TextView? = null
    /**
     * Seconds per round, which changeLevelCount shortens as levelCount grows and resetTimer reads
     * for the next round.
     */
    private var settingTime = 10
    var quest: Array<String?> = arrayOfNulls(2)
    var answer: IntArray = IntArray(2)
    private var inputAnswer = ""
    private var rightAnswer = ""
    /**
     * createViews fills only indices 0 to 2, for >, = and <.
     */
    var btns: Array<Button?> = arrayOfNulls(4)
    var handler: Handler = Handler(Looper.getMainLooper())
    var questGen: QuestGen = QuestGen()

    // Sound indices refer to the order of the list passed to SoundHelper in onCreate
    private var timerRun: Runnable = object : Runnable {
        // The remaining seconds are read back from timerText instead of a counter, so resetTimer
        // must set that text first. For example, from "3" t becomes 2, which is below 3, so the
        // displayed 2, 1 and 0 turn red with warning sound 5 instead of tick sound 3. At zero
        // inputAnswer is cleared, so the score screen shows no choice.
        override fun run() {
            var t = checkNotNull(timerText).text.toString().toInt()
            if (t > 0) {
                t -= 1
                if (t < 3) {
                    checkNotNull(timerText).setTextColor(red)
                    if (sound != null) sound!!.play(5)
                } else {
                    if (sound != null) sound!!.play(3)
                }
                timerText?.setText(t.toString())
                handler.postDelayed(this, TIMER_DELAY)
            } else {
                inputAnswer = ""
                gameOver()
                if (sound != null) sound!!.play(6)
            }
        }
    }

    /**
     * Kept as one instance so the same runnable can be posted after a wrong tap and removed later.
     */
    var gameOver = Runnable { gameOver() }

    //region LIFECYCLE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_more_less)
        init()
        createViews()
        val sIds = arrayOf(
            R.raw.theme_2,
            R.raw.answer_true,
            R.raw.answer_false,
            R.raw.timer_count,
            R.raw.slide_back,
            R.raw.timer_ends,
            R.raw.timer_end
        )
        sound = SoundHelper(this, sIds)
    }

    override fun onDestroy() {
        // Only the delayed gameOver is removed here, because onPause has already cleared timerRun.
        handler.removeCallbacks(gameOver)
        checkNotNull(sound).release()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Both the tick and the bar animation stop, and onResume starts a fresh round instead of
        // resuming this one.
        handler.removeCallbacks(timerRun)
        animation?.cancel()
        checkNotNull(sound).pauseMusic(0)
    }

    override fun onResume() {
        super.onResume()
        // Each resume draws new questions and restarts the timer, so the round in progress is
        // replaced.
        nextQuestion()
        checkNotNull(sound).playMusic(0)
    }

    override fun onStop() {
        // Records the score when the screen is left without going through gameOver.
        if (!bestScoreSaved) saveBestScore()
        super.onStop()
    }

    //endregion

    private fun btnClick(i: Int) {
        if (answered) return
        // Relies on resetTimer, run from onResume, having created the animator.
        animation!!.cancel()
        // Indices 0, 1 and 2 are the >, = and < buttons, so a branch matches only when the tapped
        // symbol agrees with answer[0] compared to answer[1].
        when {
            i == 0 && answer[0] > answer[1] -> {
                changeLevelCount()
                handler.removeCallbacks(timerRun)
                // Posted rather than called directly, so answered = true below runs first and
                // nextQuestion then clears it; a direct call would leave the next round locked.
                handler.post { nextQuestion() }
                currentProgress += 1
                checkNotNull(sound).play(1)
                // Reports the running count of correct answers as the activity result code.
                setResult(currentProgress)
            }
            i == 1 && answer[0] == answer[1] -> {
                changeLevelCount()
                handler.removeCallbacks(timerRun)
                handler.post { nextQuestion() }
                currentProgress += 1
                checkNotNull(sound).play(1)
                setResult(currentProgress)
            }
            i == 2 && answer[0] < answer[1] -> {
                changeLevelCount()
                handler.removeCallbacks(timerRun)
                handler.post { nextQuestion() }
                currentProgress += 1
                checkNotNull(sound).play(1)
                setResult(currentProgress)
            }
            else -> {
                // The tapped button turns red and the tick stops, with gameOver running one
                // TIMER_DELAY later.
                btns[i]?.setBackgroundResource(R.drawable.rectangle_red)
                handler.removeCallbacks(timerRun)
                if (sound != null) sound!!.play(2)
                handler.postDelayed(gameOver, TIMER_DELAY)
            }
        }
        answered = true
        // Stores the tapped symbol for the score screen.
        inputAnswer = btns[i]?.text.toString()
    }

    /**
     * For example, the 10th correct answer makes levelCount 10, earning 2 points and an 8-second
     * next round, while the 30th and later earn 4 points with 4 seconds.
     */
    private fun changeLevelCount() {
        val scoreCount: Int
        levelCount++
        when {
            levelCount >= 30 -> {
                scoreCount = 4
                settingTime = 4
            }
            levelCount >= 20 -> {
                scoreCount = 3
                settingTime = 6
            }
            levelCount >= 10 -> {
                scoreCount = 2
                settingTime = 8
            }
            else -> {
                scoreCount = 1
                settingTime = 10
            }
        }
        score += scoreCount
        val ms = score.toString()
        scoreText?.text = ms
        // Nothing after createViews hides addText again, so once shown it keeps the latest bonus.
        if (scoreCount > 1) {
            addText?.visibility = View.VISIBLE
            addText?.text = (getString(R.string.plus) + scoreCount)
        }
    }

    private fun nextQuestion() {
        timerText?.setTextColor(blue)
        // Repaints the buttons blue, clearing any red background.
        for (i in 0..2) {
            btns[i]?.setBackgroundResource(R.drawable.btn_rectangle_blue)
        }
        // Each call replaces questGen.answer and shortQuestion, so the values are copied out on
        // every pass.
        for (i in 0..1) {
            questGen.nextQuestion()
            answer[i] = questGen.answer
            quest[i] = questGen.shortQuestion
        }
        text?.text = (quest[0] + "\n?\n" + quest[1])
        // The correct symbol is kept for the score screen.
        rightAnswer = when {
            answer[0] == answer[1] -> "="
            answer[0] > answer[1] -> ">"
            else -> "<"
        }
        resetTimer()
        // Cleared last, so taps count only once the new round and timer are set.
        answered = false
    }

    /**
     * The bar, whose max is 1000, is refilled and animated down to 0 over settingTime seconds. The
     * first tick of timerRun, one second later, shows settingTime minus 1.
     */
    private fun resetTimer() {
        progressBar?.progress = 1000
        timerText?.text = settingTime.toString()
        animation = ObjectAnimator.ofInt(progressBar, "progress", 0)
        animation?.duration = (settingTime * 1000).toLong()
        animation?.interpolator = LinearInterpolator()
        animation?.start()
        // Removes any pending tick so that two countdown loops never overlap.
        handler.removeCallbacks(timerRun)
        handler.postDelayed(timerRun, TIMER_DELAY)
    }

    /**
     * Writes only when the score beats the stored best, and returns the larger of the two. With a
     * stored 12, a score of 15 writes and returns 15, while a score of 9 returns 12.
     */
    private fun saveBestScore(): Int {
        val sharedPref = getSharedPreferences("PREFERENCES_MORE_LESS_GAME", MODE_PRIVATE)
        var val_best = sharedPref.getInt("bestScore", 0)
        val val_score = score
        if (val_score > val_best) {
            val_best = val_score
            val editor = sharedPref.edit()
            editor.putInt("bestScore", val_best)
            editor.apply()
        }
        bestScoreSaved = true
        return val_best
    }

    /**
     * The screen width minus both horizontal margins is split into three button columns, and
     * heights and text sizes come from the same width. With SCR_W 900, buttons are 300×225 px and
     * both text sizes are 112 px.
     */
    fun createViews() {
        val context = this
        green = ContextCompat.getColor(context, R.color.green)
        red = ContextCompat.getColor(context, R.color.red)
        gray = ContextCompat.getColor(context, R.color.gray_dark)
        white = ContextCompat.getColor(context, R.color.white_80)
        blue = ContextCompat.getColor(context, R.color.blue)
        val d = DisplayMetricsHelper().getMetrics(this)
        val MAR = resources.getDimensionPixelSize(R.dimen.activity_horizontal_margin)
        val SCR_W = d.widthPixels - MAR * 2
        val layout: RelativeLayout = findViewById(R.id.game_layout)
        val btnWidth = SCR_W / 3
        val btnHeight = SCR_W / 4
        val btnTextSize = SCR_W / 4 / 2
            text = TextView(context)
            text?.setTextSize(TypedValue.COMPLEX_UNIT_PX, (SCR_W / 8).toFloat())
            // This text is replaced by nextQuestion before play starts.
            text?.text = "$1 \u00d7 9"
            text?.gravity = Gravity.CENTER
            text?.setTextColor(blue)
            var p = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            p.addRule(RelativeLayout.CENTER_IN_PARENT)
            layout.addView(text, p)
            for (i in 0..2) {
                btns[i] = Button(context)
                btns[i]?.isSoundEffectsEnabled = false
                btns[i]?.setOnClickListener { btnClick(i) }
                when (i) {
                    0 -> btns[i]?.text = ">"
                    1 -> btns[i]?.text = "="
                    else -> btns[i]?.text = "<"
                }
                btns[i]?.setTextColor(ContextCompat.getColor(context, R.color.white_80))
                btns[i]?.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize.toFloat())
                p = RelativeLayout.LayoutParams(btnWidth, btnHeight)
                p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                // The left margins 0, btnWidth and 2×btnWidth place the buttons side by side.
                p.leftMargin = btnWidth * i
                layout.addView(btns[i], p)
            }
            timerText = findViewById(R.id.textTimer)
            progressBar = findViewById(R.id.long_game_progressBar)
            // The max of 1000 matches the value resetTimer refills to, and without the bar the
            // activity finishes.
            if (progressBar != null) {
                progressBar!!.max = 1000
                // Posted so that the fill applies after layout.
                progressBar!!.post { progressBar!!.progress = 1000 }
            } else {
                finish()
            }
            scoreText = findViewById(R.id.scoreText)
            addText = findViewById(R.id.addText)
            addText?.visibility = View.INVISIBLE

    }

    /**
     * Removing both runnables keeps a tick and a delayed call from repeating this method.
     * saveBestScore also sets bestScoreSaved, so onStop does not save again.
     */
    open fun gameOver() {
        handler.removeCallbacks(timerRun)
        handler.removeCallbacks(gameOver)
        val bestScore = saveBestScore()
        val i = Intent(this, GameScoreActivity::class.java)
        i.putExtra("signsPuzzle", true)
        i.putExtra("score", score)
        i.putExtra("bestScore", bestScore)
        i.putExtra("answerString", text?.text)
        i.putExtra("answer", rightAnswer)
        i.putExtra("inputAnswer", inputAnswer)
        if (sound != null) sound!!.play(4)
        startActivity(i)
        finish()
    }

    /**
     * Called in onCreate before any round is drawn.
     */
    fun init() {
        questGen.init(intent)
    }

}
