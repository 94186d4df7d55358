/*
 * Runs a timed true-or-false arithmetic quiz: each round shows an equation whose right side is
 * either the correct result or a nearby wrong one, and the player taps the true or false button.
 * Intent extras decide which of the four operations appear and how large their numbers get.
 * onCreate reads the settings and builds the views, then each onResume and each correct tap leads
 * to nextQuestion, which fills the text, restarts the bar animation and schedules the
 * once-per-second countdown on the main-thread handler. A wrong tap or an expired countdown ends
 * in gameOver, which stores the best score and hands the result to TrueFalseScoreActivity.
 */
package com.drarelin.mathgames

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.drarelin.mathgames.databinding.ActivityTrueFalseBinding
import com.drarelin.mathgames.sound.SoundHelper

import java.util.Random

open class TrueFalseActivity : AppCompatActivity()
{
    /**
     * Milliseconds between countdown ticks; each tick takes one second off the shown number.
     */
    val timerDelay = 1000L

    protected lateinit var binding: ActivityTrueFalseBinding

    /**
     * Seconds allowed per question; changeLevelCount lowers it as correct answers pile up, and
     * resetTimer uses it for both the text and the bar duration.
     */
    private var settingTime = 10
    /**
     * Weighted points shown and saved, while progressVal counts correct answers only and is passed
     * to setResult.
     */
    private var score = 0
    private var progressVal = 0

    /**
     * Assigned by resetTimer; onPause and the click handlers cancel it, so they rely on
     * nextQuestion having run once, which onResume does.
     */
    lateinit var animation: ObjectAnimator

    private var sound:SoundHelper? = null

    // Colors
    private var green:Int = 0
    private var red:Int = 0
    private var gray:Int = 0
    private var white:Int = 0
    private var blue:Int = 0

    /**
     * Slot 0 is the red false button and slot 1 the green true button, as wired in createViews.
     */
    var btns = arrayOfNulls<ImageButton>(2)

    // Game question variables
    private var questionText:TextView? = null
    /**
     * Set by saveBestScore so onStop does not save a second time after gameOver.
     */
    private var bestScoreSaved = false
    /**
     * Correct answers so far, used by changeLevelCount to pick the time and score tier.
     */
    private var levelCount = 0
    /**
     * Number of enabled operations; nextQuestion draws from 0 until this value.
     */
    private var operationCount = 0
    private val random = Random()
    /**
     * Main-looper handler, so the countdown and posted runnables run on the UI thread and may
     * touch views.
     */
    private val handler:Handler = Handler(Looper.getMainLooper())
    var answer = 0
    /**
     * Per operation (plus, minus, multiply, divide) its draw number among the enabled ones, or -1
     * when disabled.
     */
    private val operations = IntArray(4)
    /**
     * Upper bounds for operand or result size: slots 0 and 1 take addLevel, slots 2 and 3 take
     * mulLevel.
     */
    private val maxNumber = IntArray(4)
    private val questionList = ArrayList<String>()
    private var questionString: String? = null
    /**
     * Whether the shown right side is the correct result; decides which button counts as right.
     */
    private var answerTrue = false
    /**
     * Blocks further taps once a question has been answered, until nextQuestion clears it.
     */
    private var answered = false

    /**
     * Ordinals are the indexes passed to SoundHelper, so the order here must match the order of
     * sIds.
     */
    enum class SID {
        MUSIC, TRUE, FALSE,
        TIMER,
        SLIDE_BACK,
        TIMER_ENDS,
        TIMER_END
    }

    /**
     * Raw sound resources in the same order as SID.
     */
    private val sIds: Array<Int> = arrayOf(
        R.raw.theme_2, // MUSIC
        R.raw.answer_true, // TRUE
        R.raw.answer_false, // FALSE
        R.raw.timer_count, // TIMER
        R.raw.slide_back,
        R.raw.timer_ends,
        R.raw.timer_end
    )

    /**
     * Gives enabled operations consecutive numbers: with plus and multiply enabled only,
     * operations becomes [0, -1, 1, -1] and operationCount 2.
     */
    fun init()
    {
        operationCount = 0
        for (i in 0..3)
        {
            if (intent.getBooleanExtra("operationChecked$i", true))
            {
                operations[i] = operationCount
                operationCount++
            }
            else
                operations[i] = -1
            if (i < 2)
                maxNumber[i] = intent.getIntExtra("addLevel", 20)
            else
                maxNumber[i] = intent.getIntExtra("mulLevel", 9)
        }
    }

    /**
     * Handles the true button: right when answerTrue holds, otherwise the game ends.
     */
    private val btnClickTrue = View.OnClickListener {
        if (answered)
            return@OnClickListener
        animation.cancel()
        if (answerTrue)
        {
            // Runs before the next question is built so that resetTimer already uses the new
            // settingTime.
            changeLevelCount()
            handler.removeCallbacks(timerRun)
            // Posted rather than called, so the question changes after this click handler returns.
            handler.post(nextQuestion)
            progressVal++
            sound?.play(SID.TRUE.ordinal)
            setResult(progressVal)
        }
        else
        {
            handler.removeCallbacks(timerRun)
            sound?.play(SID.FALSE.ordinal)
            handler.post(gameOver)
        }
        // Set in both branches so a second tap before the posted runnable runs is ignored.
        answered = true
    }

    /**
     * Mirror of btnClickTrue for the false button: right when answerTrue is false.
     */
    private val btnClickFalse = View.OnClickListener {
        if (answered)
            return@OnClickListener
        animation.cancel()
        if (!answerTrue)
        {
            changeLevelCount()
            handler.removeCallbacks(timerRun)
            handler.post(nextQuestion)
            progressVal++
            sound?.play(SID.TRUE.ordinal)
            setResult(progressVal)
        }
        else
        {
            handler.removeCallbacks(timerRun)
            sound?.play(SID.FALSE.ordinal)
            handler.post(gameOver)
        }
        answered = true
    }

    private val nextQuestion = Runnable { nextQuestion() }

    private fun nextQuestion()
    {
        questionText?.setTextColor(blue)
        binding.timerText.setTextColor(blue)
        // Regenerate while the question was among the recent ones
        do {
            // Only enabled operations hold numbers 0 until operationCount, so exactly one branch
            // below matches each draw.
            val operation = random.nextInt(operationCount)
            val list = arrayListOf<Int>()
            when (operation) {
                operations[0] -> levelPlus(list)
                operations[1] -> levelMinus(list)
                operations[2] -> levelMultiply(list)
                operations[3] -> levelDivide(list)
                else -> finish()
            }
        } while (questionList.contains(questionString))
        questionList.add(questionString!!)
        // Keeps only the last 10 questions as the no-repeat window, or fewer when the settings give
        // fewer: each task shows its answer or a wrong one, so there are at least twice as many
        // questions as tasks and one is always left.
        if (questionList.size > minOf(10, 2 * QuestGen.countQuestions(operations, maxNumber) - 1))
            questionList.removeAt(0)
        resetTimer()
        answered = false
    }

    /**
     * Puts the bar at full and the text at settingTime, then starts both the animation and the
     * countdown from scratch.
     */
    private fun resetTimer()
    {
        binding.progressBar.progress = 1000
        binding.timerText.text = settingTime.toString()
        // Animates from 1000 down to 0 over settingTime seconds, a visual that runs alongside
        // timerRun.
        animation = ObjectAnimator.ofInt(binding.progressBar, "progress", 0)
        animation.duration = (settingTime * 1000).toLong()
        animation.interpolator = LinearInterpolator()
        animation.start()
        // Removing first keeps a single countdown chain even when resetTimer runs while one is
        // pending.
        handler.removeCallbacks(timerRun)
        handler.postDelayed(timerRun, timerDelay)
    }

    var gameOver: Runnable = Runnable { gameOver(false) }

    /**
     * Open for subclasses; timeOver tells the score screen whether time ran out rather than a
     * wrong tap.
     */
    open fun gameOver(timeOver: Boolean)
    {
        // Stops pending countdown and game-over runnables so neither fires after this activity
        // finishes.
        handler.removeCallbacks(timerRun)
        handler.removeCallbacks(gameOver)
        val bestScore = saveBestScore()
        val intent = Intent(this@TrueFalseActivity, TrueFalseScoreActivity::class.java)
        intent.putExtra("questionString", questionString)
        intent.putExtra("score", score)
        intent.putExtra("bestScore", bestScore)
        intent.putExtra("timeOver", timeOver)
        intent.putExtra("answerBool", answerTrue)
        sound?.play(SID.SLIDE_BACK.ordinal)
        startActivity(intent)
        finish()
    }

    /**
     * Returns the larger of the stored best and the current score, writing only when the score
     * beats it.
     */
    private fun saveBestScore(): Int
    {
        val preferences = getSharedPreferences("PREFERENCES_TRUE_FALSE", Context.MODE_PRIVATE)
        var bestScore = preferences.getInt("bestScore", 0)
        if (score > bestScore)
        {
            bestScore = score
            val edit = preferences.edit()
            edit.putInt("bestScore", bestScore)
            edit.apply()
        }
        bestScoreSaved = true
        return bestScore
    }

    // Counts the shown seconds down once per timerDelay
    private val timerRun: Runnable = object:Runnable
    {
        override fun run()
        {
            // Reads the remaining seconds back from the text set by resetTimer.
            var d = binding.timerText.text.toString().toInt()
            // With settingTime 10 the ticks show 9 down to 0, turning red and using the ending
            // sound from 2; the tick after 0 ends the game.
            if (d > 0)
            {
                d--
                if (d < 3)
                {
                    binding.timerText.setTextColor(red)
                    sound?.play(SID.TIMER_ENDS.ordinal)
                }
                else
                    sound?.play(SID.TIMER.ordinal)
                binding.timerText.text = "$d"
                handler.postDelayed(this, timerDelay)
            }
            else
            {
                gameOver(true)
                sound?.play(SID.TIMER_END.ordinal)
            }
        }
    }

    /**
     * Builds a sum whose result lies between 2 and maxNumber[0], then chooses to show the true
     * result or a wrong one.
     */
    private fun levelPlus(otherNumbers: ArrayList<Int>)
    {
        answer = random.nextInt(maxNumber[0] - 1) + 2
        // num1 lies between 1 and answer-1, so num2 is always at least 1.
        val num1 = random.nextInt(answer - 1) + 1
        val num2 = answer - num1
        questionString = "$num1 + $num2 = "
        questionText?.setText(questionString)
        answer = num1 + num2
        // Wrong candidates never equal the answer and stay positive: answer 5 gives 3, 4, 6, 7, 2
        // and 8.
        if (answer > 2)
            otherNumbers.add(answer - 2)
        otherNumbers.add(answer - 1)
        otherNumbers.add(answer + 1)
        otherNumbers.add(answer + 2)
        if (answer > 20)
        {
            otherNumbers.add(answer + 10)
            otherNumbers.add(answer - 10)
        }
        else
        {
            if (answer > 3)
                otherNumbers.add(answer - 3)
            otherNumbers.add(answer + 3)
        }
        // Picks a wrong value from the candidate list.
        val r = otherNumbers[random.nextInt(otherNumbers.size - 1)]
        // Coin flip between a wrong and the true right side, recorded in answerTrue.
        if (random.nextBoolean())
        {
            questionString += "" + r
            answerTrue = false
        }
        else
        {
            questionString += "" + answer
            answerTrue = true
        }
        questionText?.text = questionString
    }

    private fun levelMinus(otherNumbers: ArrayList<Int>)
    {
        // b lies between 2 and maxNumber[1] and c between 1 and b-1, so the difference is at least
        // 1.
        val b = random.nextInt(maxNumber[1] - 1) + 2
        val c = random.nextInt(b - 1) + 1
        answer = b - c
        questionString = "$b − $c = " // minus
        questionText?.setText(questionString)
        if (answer > 2)
            otherNumbers.add(answer - 2)
        if (answer > 1)
            otherNumbers.add(answer - 1)
        otherNumbers.add(answer + 1)
        otherNumbers.add(answer + 2)
        if (answer > 20)
        {
            otherNumbers.add(answer + 10)
            otherNumbers.add(answer - 10)
        }
        else
        {
            if (answer > 3)
                otherNumbers.add(answer - 3)
            otherNumbers.add(answer + 3)
        }
        val r = otherNumbers[random.nextInt(otherNumbers.size - 1)]
        if (random.nextBoolean())
        {
            questionString += "" + r
            answerTrue = false
        }
        else
        {
            questionString += "" + answer
            answerTrue = true
        }
        questionText?.text = questionString
    }

    private fun levelMultiply(otherNumbers: ArrayList<Int>)
    {
        // Both factors lie between 2 and maxNumber[2].
        val b = random.nextInt(maxNumber[2] - 1) + 2
        val c = random.nextInt(maxNumber[2] - 1) + 2
        questionString = "$b × $c = " // multiply
        questionText?.setText(questionString)
        answer = b * c
        otherNumbers.add((b - 1) * (c - 1))
        otherNumbers.add(b * (c - 1))
        // (b+1)(c-1) equals bc-b+c-1, which is the true product when c-b is 1, e.g. 3×4 gives
        // 4×3=12, so it is skipped then.
        if (c - b != 1)
            otherNumbers.add((b + 1) * (c - 1))
        otherNumbers.add((b + 1) * c)
        otherNumbers.add((b + 1) * (c + 1))
        val r = otherNumbers[random.nextInt(otherNumbers.size - 1)]
        if (random.nextBoolean())
        {
            questionString += "" + r
            answerTrue = false
        }
        else
        {
            questionString += "" + answer
            answerTrue = true
        }
        questionText?.text = questionString
    }

    private fun levelDivide(otherNumbers: ArrayList<Int>)
    {
        // Shows a*b divided by b, so the quotient a is always whole and lies between 2 and
        // maxNumber[3].
        val a = random.nextInt(maxNumber[3] - 1) + 2
        val b = random.nextInt(maxNumber[3] - 1) + 2
        answer = a
        questionString = "${a * b} ${getString(R.string.divide)} $b = " // divide
        questionText?.setText(questionString)
        otherNumbers.add(answer - 1)
        otherNumbers.add(answer + 1)
        if (answer > 2)
            otherNumbers.add(answer - 2)
        otherNumbers.add(answer + 2)
        val r = otherNumbers[random.nextInt(otherNumbers.size - 1)]
        if (random.nextBoolean())
        {
            questionString += "" + r
            answerTrue = false
        }
        else
        {
            questionString += "" + answer
            answerTrue = true
        }
        questionText?.text = questionString
    }

    /**
     * Example: the 10th correct answer sets 8 seconds and adds 40; from the 30th on each adds 80
     * with 4 seconds.
     */
    fun changeLevelCount()
    {
        levelCount++
        val scoreValue: Int
        when {
            levelCount >= 30 -> {
                settingTime = 4
                scoreValue = 80
            }
            levelCount >= 20 -> {
                settingTime = 6
                scoreValue = 60
            }
            levelCount >= 10 -> {
                settingTime = 8
                scoreValue = 40
            }
            else -> {
                settingTime = 10
                scoreValue = 20
            }
        }
        score += scoreValue
        binding.scoreText.text = score.toString()
        // The bonus label appears only above the first tier's 20 points.
        if (scoreValue > 20)
        {
            binding.addText.visibility = View.VISIBLE
            binding.addText.text = getString(R.string.plus) + scoreValue
        }
    }

    /**
     * Sizes are derived from the usable screen width w: question text w/8 pixels, each button w/2
     * wide.
     */
    fun createViews()
    {
        green = ContextCompat.getColor(this, R.color.green)
        red = ContextCompat.getColor(this, R.color.red)
        gray = ContextCompat.getColor(this, R.color.gray_dark)
        white = ContextCompat.getColor(this, R.color.white_80)
        blue = ContextCompat.getColor(this, R.color.blue)
        val metrics = DisplayMetricsHelper().getMetrics(this)
        val padding = 2 * resources.getDimensionPixelSize(R.dimen.activity_horizontal_margin)
        val w = metrics.widthPixels - padding
        val h = metrics.heightPixels - padding
        val w2 = w / 2
        val w4 = w / 4
        val w8 = w / 8
        questionText = TextView(this).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, w8.toFloat())
            gravity = Gravity.CENTER
        }
        binding.gameLayout.addView(questionText, RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT).apply {
                // Places the question a quarter width above the vertical middle of the usable
                // height.
                topMargin = h / 2 - w4
            }
        )
        for (i in btns.indices)
        {
            btns[i] = ImageButton(this).apply {
                isSoundEffectsEnabled = false
            }
            binding.gameLayout.addView(btns[i], RelativeLayout.LayoutParams(w2,
                resources.getDimensionPixelSize(R.dimen.size_64)).apply {
                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                // Gives a left margin of 0 for slot 0 and w/2 for slot 1, so the buttons sit side
                // by side along the bottom.
                leftMargin = i % 2 * w2
            })
        }
        btns[0]?.run {
            setBackgroundResource(R.drawable.rectangle_red)
            setOnClickListener(btnClickFalse)
            setImageResource(R.drawable.ic_close_white)
        }
        btns[1]?.run {
            setBackgroundResource(R.drawable.rectangle_green)
            setOnClickListener(btnClickTrue)
            setImageResource(R.drawable.ic_check_white)
        }
        binding.addText.visibility = View.INVISIBLE
        binding.progressBar.max = 1000
        // Repeats the full value after layout, once the bar can draw it.
        binding.progressBar.post { binding.progressBar.progress = 1000 }
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // Binding must exist before createViews adds views to gameLayout.
        binding = ActivityTrueFalseBinding.inflate(layoutInflater).apply { setContentView(root) }
        init()
        createViews()
        sound = SoundHelper(this, sIds)
    }

    override fun onDestroy()
    {
        sound?.release()
        super.onDestroy()
    }

    override fun onPause()
    {
        super.onPause()
        handler.removeCallbacks(timerRun)
        animation.cancel()
        sound?.pauseMusic(SID.MUSIC.ordinal)
    }

    override fun onResume()
    {
        super.onResume()
        // Every resume starts a fresh question with a full timer; onPause stopped the previous
        // countdown.
        nextQuestion()
        sound?.playMusic(SID.MUSIC.ordinal)
    }

    override fun onStop() {
        // Saves when the activity stops before gameOver did, such as when the player leaves
        // mid-game.
        if (!bestScoreSaved)
            saveBestScore()
        super.onStop()
    }
}
