/*
 * Runs a timed arithmetic puzzle where the player picks the two operands of a shown formula from
 * six buttons. onCreate builds the views and reads the level settings from the intent, and
 * onResume calls nextQuestion, which fills the formula and buttons and starts both the countdown
 * text and the progress-bar animation. Button taps go through btnClick into checkNumbers, which
 * either schedules the next question or ends the game. The block flag, currentNumber and the
 * shared main-looper handler coordinate the taps, timer ticks and the delayed gameOver. gameOver
 * stores the best score and hands the results to GameScoreActivity.
 */
package com.drarelin.mathgames.formula

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.drarelin.mathgames.DisplayMetricsHelper
import com.drarelin.mathgames.GameScoreActivity
import com.drarelin.mathgames.NumberView
import com.drarelin.mathgames.R
import com.drarelin.mathgames.databinding.ActivityFormulaGameBinding
import com.drarelin.mathgames.signs.ExerciseGen
import com.drarelin.mathgames.sound.SoundHelper

import java.util.Random

open class FormulaGameActivity : AppCompatActivity() {
    private lateinit var binding: ActivityFormulaGameBinding

    private val btnSize = 6
    private val btns = arrayOfNulls<Button>(btnSize)
    private val numbers = arrayOfNulls<NumberView>(2)
    private lateinit var sign: TextView
    private lateinit var result: TextView
    var animation: ObjectAnimator? = null
    private lateinit var linearLayout: LinearLayout
    private val exerciseGen = ExerciseGen()
    private val random = Random()
    private val handler = Handler(Looper.getMainLooper())

    private var score = 0
    private var currentNumber = 0
    private var block = false
    private var bestScoreSaved = false
    private var white = 0
    private var blue = 0
    private var gray = 0
    private var green = 0
    private var red = 0
    internal var progress = 0

    private lateinit var mSignPlus: String
    private lateinit var mSignMinus: String
    private lateinit var mSignMultiply: String
    private lateinit var mSignDivide: String

    private val settingTime = 15

    /**
     * Each ordinal is passed to the sound helper that was built from sIds, so every entry must sit
     * at the same position as its resource in sIds.
     */
    enum class SID { MUSIC, TRUE, FALSE, TIMER, SLIDE_BACK, TIMER_ENDS, TIMER_END, TAP } // must be ordered

    var sIds = arrayOf(R.raw.theme_2, R.raw.answer_true, R.raw.answer_false, R.raw.timer_count, R.raw.slide_back, R.raw.timer_ends, R.raw.timer_end, R.raw.digit_enter)
    var sound: SoundHelper? = null

    /**
     * Fills the first operand on the first tap and the second on the next tap, then checks the
     * answer; taps are ignored while block is set.
     */
    internal var btnClick: View.OnClickListener = View.OnClickListener { v ->
        if (block) return@OnClickListener
        val number = (v as Button).text.toString().toInt()
        if (currentNumber == 0) {
            numbers[0]?.setNumberWithText(number)
            numbers[1]?.state = 2
            currentNumber = 1
            sound?.play(SID.TAP.ordinal)
        } else {
            numbers[1]?.setNumberWithText(number)
            checkNumbers()
        }
    }

    /**
     * Tapping the first operand while the second is awaited clears it so it can be entered again;
     * it does nothing in any other state.
     */
    private var numberClick: View.OnClickListener = View.OnClickListener { v ->
        if (block || currentNumber != 1) return@OnClickListener
        numbers[0]?.setNumberWithText(0)
        numbers[0]?.state = 2
        numbers[1]?.state = 1
        currentNumber = 0
        sound?.play(SID.TAP.ordinal)
    }

    private val timerRun = TimerRun()

    internal var gameOver = Runnable { this@FormulaGameActivity.gameOver() }

    /**
     * Each tick lowers the on-screen count by one and reschedules itself; the text itself is the
     * timer state. From 15, the count reaches 0 after 15 ticks and the next tick ends the game,
     * about 16 seconds after resetTimer. Once the new value drops below 3 (2, 1 and 0), it turns
     * red and plays the warning sound.
     */
    inner class TimerRun : Runnable {override fun run() {
        val timer = binding.textTimer.text.toString().toInt()
        if (timer > 0) {
            if (timer - 1 < 3) {
                binding.textTimer.setTextColor(red)
                sound?.play(SID.TIMER_ENDS.ordinal)
            } else
                sound?.play(SID.TIMER.ordinal)
            binding.textTimer.text = (timer - 1).toString()
            handler.postDelayed(timerRun, 1000)

        } else {
            sound?.play(SID.TIMER_END.ordinal)
            gameOver()
        }
    }
    }

    /**
     * Clears both operands, generates a new exercise and places n1 and n2 on two random buttons.
     * Each of the other four buttons gets a random decoy.
     */
    private fun nextQuestion() {
        for (n in numbers) {
            n?.setNumberWithText(0)
        }
        numbers[0]?.state = 2
        numbers[1]?.state = 1

        exerciseGen.gen()
        sign.text = " " + exerciseGen.s1 + " "
        result.text = " = " + exerciseGen.n3 + " "

        // Picking positions by removing them from a list keeps n1 and n2 off the same button.
        val indices = ArrayList<Int>(btnSize)
        for (i in 0 until btnSize) {
            indices.add(i)
        }
        val n1Index = indices.removeAt(random.nextInt(indices.size))
        val n2Index = indices.removeAt(random.nextInt(indices.size))
        btns[n1Index]?.text = exerciseGen.n1.toString()
        btns[n2Index]?.text = exerciseGen.n2.toString()
        val currentNumbers = ArrayList<Int>()
        currentNumbers.add(exerciseGen.n1)
        currentNumbers.add(exerciseGen.n2)
        var max = exerciseGen.maxAdd
        // Division decoys range up to maxMul squared, for example 81 when maxMul is 9, instead of
        // up to maxAdd.
        if (exerciseGen.s1 == mSignDivide) max = exerciseGen.maxMul * exerciseGen.maxMul

        // fill the remaining buttons with distinct decoy numbers
        for (i in indices) {
            var n: Int
            do {
                // nextInt(max) + 1 gives values from 1 to max; a value is redrawn until it differs
                // from the answer numbers and from earlier decoys.
                n = random.nextInt(max) + 1
            } while (currentNumbers.contains(n))
            btns[i]?.text = n.toString()
            currentNumbers.add(n)
        }
        currentNumber = 0
        block = false
        resetTimer()
        val fadeIn = ObjectAnimator.ofFloat(linearLayout, "alpha", 0f, 1f)
        fadeIn.duration = 500
        fadeIn.start()
    }

    /**
     * The sign text is compared with the same space-padded form that nextQuestion writes, so the
     * operation is recognised only if s1 equals one of the four localised sign strings. Any pair
     * that satisfies the formula counts, not just n1 and n2.
     */
    private fun checkNumbers() {
        val n1 = numbers[0]?.number
        val n2 = numbers[1]?.number
        var result = false
        if (sign.text == " " + mSignPlus + " ") {
            if (n1!! + n2!! == exerciseGen.n3) {
                result = true
            }
        }
        if (sign.text == " " + mSignMinus + " ") {
            if (n1!! - n2!! == exerciseGen.n3) {
                result = true
            }
        }
        if (sign.text == " " + mSignMultiply + " ") {
            if (n1!! * n2!! == exerciseGen.n3) {
                result = true
            }
        }
        if (sign.text == " " + mSignDivide + " ") {
            // Integer division alone would accept 7 / 2 = 3, so the remainder must also be 0.
            if (n1!! / n2!! == exerciseGen.n3 && n1 % n2 == 0) {
                result = true
            }
        }

        // Stops the progress bar on either outcome. The correct branch then restarts it through
        // nextQuestion.
        animation?.cancel()

        if (result) {
            handler.removeCallbacks(timerRun)
            // Posting the call runs nextQuestion after this click handler has returned.
            handler.post { nextQuestion() }
            score++
            binding.scoreText.text = score.toString()
            // Passes the running score to Activity.setResult as the result code.
            setResult(score)
            sound?.play(SID.TRUE.ordinal)
        } else {
            numbers[0]?.setColorState(3)
            numbers[1]?.setColorState(3)
            sign.setTextColor(red)
            this.result.setTextColor(red)
            // Blocks input and shows the red state for one second before gameOver runs.
            block = true
            handler.removeCallbacks(timerRun)
            handler.postDelayed(gameOver, 1000)
            sound?.play(SID.FALSE.ordinal)
        }
    }

    private fun createViews() {
        green = ContextCompat.getColor(this, R.color.green)
        red = ContextCompat.getColor(this, R.color.red)
        gray = ContextCompat.getColor(this, R.color.gray_dark)
        white = ContextCompat.getColor(this, R.color.white_80)
        blue = ContextCompat.getColor(this, R.color.blue)

        mSignPlus = getString(R.string.plus)
        mSignMinus = getString(R.string.minus)
        mSignMultiply = getString(R.string.multiply)
        mSignDivide = getString(R.string.divide)

        val metrics = DisplayMetricsHelper().getMetrics(this)
        val layoutMargin = resources.getDimensionPixelSize(R.dimen.activity_horizontal_margin)
        val scrWidth = metrics.widthPixels - layoutMargin * 2
        // With a usable width of 900 px, each button is 300 by 225 px with 75 px text.
        val btnWidth = scrWidth / 3
        val btnHeight = scrWidth / 4
        val textSize = btnHeight / 3
        for (i in 0 until btnSize) {
            btns[i] = Button(this)
            btns[i]?.isSoundEffectsEnabled = false
            btns[i]?.setOnClickListener(btnClick)
            btns[i]?.setBackgroundResource(R.drawable.btn_rectangle_blue)
            btns[i]?.setTextColor(ContextCompat.getColor(this, R.color.white_80))
            btns[i]?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
            val params = RelativeLayout.LayoutParams(btnWidth, btnHeight)
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            // Buttons 0 to 2 get a bottom margin of one button height and buttons 3 to 5 get none,
            // which gives two rows of three. The left margin picks the column.
            params.bottomMargin = (1 - i / 3) * btnHeight
            params.leftMargin = i % 3 * btnWidth
            binding.mainLayout.addView(btns[i], params)
        }
        val numberSize = scrWidth / 5
        val numberTextSize = numberSize * 2 / 5
        linearLayout = LinearLayout(this)
        sign = TextView(this)
        result = TextView(this)
        // Adds the views in the order number 0, sign, number 1, result, so the row reads as a
        // formula.
        for (i in 0..1) {
            numbers[i] = NumberView(this, 1, i, 0)
            numbers[i]?.setTextSize(TypedValue.COMPLEX_UNIT_PX, numberTextSize.toFloat())
            var layoutParams = LinearLayout.LayoutParams(numberSize, numberSize)
            linearLayout.addView(numbers[i], layoutParams)
            layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, numberSize)

            val tv = if (i == 0) sign else result
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, numberTextSize.toFloat())
            tv.gravity = Gravity.CENTER
            tv.setTextColor(blue)
            linearLayout.addView(tv, layoutParams)
        }
        numbers[0]?.setOnClickListener(numberClick)
        val params = RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        params.addRule(RelativeLayout.CENTER_IN_PARENT)
        binding.mainLayout.addView(linearLayout, params)

        binding.progressBar.max = 1000
        // Fills the bar only after the view has been laid out.
        binding.progressBar.post { binding.progressBar.progress = 1000 }
    }

    private fun init() {
        // Defaults are 20 for addLevel and 9 for mulLevel. Each of the four operations stays
        // enabled unless the extra operationCheckedN is false.
        exerciseGen.maxAdd = intent.getIntExtra("addLevel", 20)
        exerciseGen.maxMul = intent.getIntExtra("mulLevel", 9)
        val operationChecked = Array(4) { true }
        for (n in operationChecked.indices) {
            operationChecked[n] = true
        }
        for (n in operationChecked.indices) {
            operationChecked[n] = intent.getBooleanExtra("operationChecked$n", true)
        }
        exerciseGen.changeOperations(operationChecked)
    }

    private fun resetTimer() {
        binding.progressBar.progress = 1000
        binding.textTimer.text = settingTime.toString()
        binding.textTimer.setTextColor(blue)
        // With a single value, the animator runs progress from its current 1000 down to 0,
        // linearly over the 15 seconds shown in the text.
        animation = ObjectAnimator.ofInt(binding.progressBar, "progress", 0)
        animation?.duration = (settingTime * 1000).toLong()
        animation?.interpolator = LinearInterpolator()
        animation?.start()
        // Removing the callback first keeps a single tick chain running.
        handler.removeCallbacks(timerRun)
        handler.postDelayed(timerRun, 1000)
    }

    /**
     * Returns the higher of the stored and current scores and writes only when the current score
     * is higher. With 12 stored, a score of 15 writes and returns 15, while a score of 10 returns
     * 12.
     */
    private fun saveBestScore(): Int {
        val sharedPreferences = getSharedPreferences("PREFERENCES_FORMULA_GAME", Context.MODE_PRIVATE)
        var bestScore = sharedPreferences.getInt("bestScore", 0)
        if (score > bestScore) {
            val ed = sharedPreferences.edit()
            ed.putInt("bestScore", score)
            ed.apply()
            bestScore = score
        }
        bestScoreSaved = true
        return bestScore
    }

    /**
     * Removing both callbacks means whichever path ends the game first, timer or wrong answer,
     * stops the other from calling gameOver again.
     */
    open fun gameOver() {
        block = true
        handler.removeCallbacks(timerRun)
        handler.removeCallbacks(gameOver)
        val bestScore = saveBestScore()
        val intent = Intent(this, GameScoreActivity::class.java)
        intent.putExtra("signsPuzzle", true)
        intent.putExtra("score", score)
        intent.putExtra("bestScore", bestScore)

        intent.putExtra("answerString", "? " + exerciseGen.s1 + " ? = " + exerciseGen.n3)
        intent.putExtra("answer", exerciseGen.str)

        // 0 is the value nextQuestion resets operands to, so it is shown as "?" in the entered
        // answer.
        val n1 = if (numbers[0]?.number == 0) "?" else numbers[0]?.number.toString()
        val n2 = if (numbers[1]?.number == 0) "?" else numbers[1]?.number.toString()
        intent.putExtra("inputAnswer", "$n1 ${exerciseGen.s1} $n2 = ${exerciseGen.n3}")
        sound?.play(SID.SLIDE_BACK.ordinal)
        startActivity(intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFormulaGameBinding.inflate(layoutInflater)
        setContentView(binding.root)
        sound = SoundHelper(this, sIds)
        createViews()
        init()
    }

    override fun onDestroy() {
        sound?.release()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(timerRun)
        animation?.cancel()
        sound?.pauseMusic(SID.MUSIC.ordinal)
    }

    override fun onResume() {
        super.onResume()
        // Every resume starts a fresh question and timer, so a pause replaces the current
        // exercise.
        nextQuestion()
        sound?.playMusic(SID.MUSIC.ordinal)
    }

    override fun onStop() {
        // Stores the best score when the activity stops without having reached gameOver.
        if (!bestScoreSaved) {
            saveBestScore()
        }
        super.onStop()
    }
}
