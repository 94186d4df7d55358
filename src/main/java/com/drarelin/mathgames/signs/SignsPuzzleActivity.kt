/*
 * Runs a timed puzzle in which the player picks the missing arithmetic sign or signs in an
 * equation. onCreate builds the views and sound. onResume calls nextQuestion, which gets an
 * exercise from ExerciseGen, shows it and restarts the countdown; TimerRun then ticks once a
 * second on the main-thread handler. btnClick checks each pick with computeValue: a right answer
 * raises the score and queues the next question, and a wrong one schedules gameOver. Once
 * COMPLEX_COUNT answers are right, exercises need two signs and get a longer timer. gameOver
 * stores the best score and passes the results to GameScoreActivity.
 */
package com.drarelin.mathgames.signs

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
import android.widget.Button
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.drarelin.mathgames.DisplayMetricsHelper
import com.drarelin.mathgames.GameScoreActivity
import com.drarelin.mathgames.R
import com.drarelin.mathgames.databinding.ActivitySignsPuzzleBinding
import com.drarelin.mathgames.sound.SoundHelper
import java.util.Random

/**
 * Open so that gameOver can be overridden.
 */
open class SignsPuzzleActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySignsPuzzleBinding

    companion object {
        const val DELAY = 500L
        /**
         * Time between countdown ticks, in milliseconds.
         */
        const val TIMER_DELAY = 1000L
        /**
         * Score at which two-sign exercises begin: the fifteenth right answer switches
         * complexLevel on, and nothing in this class switches it off again.
         */
        const val COMPLEX_COUNT = 15
    }

    /**
     * Set after any checked pick, right or wrong, so later taps are ignored until nextQuestion
     * clears it.
     */
    private var answered = false
    private var complexLevel = false
    /**
     * True on the complex level between the first and the second sign pick.
     */
    private var secondInput = false
    private var score = 0
    /**
     * Raised once per right answer and passed to setResult as the result code.
     */
    internal var progress = 0
    /**
     * Countdown length in seconds, used both for the timer text and for the progress bar duration.
     */
    private var settingTime = 10
    /**
     * Colour ints are resolved in createViews and stay zero until then.
     */
    var green = 0; var red = 0; private var gray = 0; private var white = 0; var blue = 0
    var animation: ObjectAnimator? = null
    private var bestScoreSaved = false
    var text: TextView? = null
    private var btnReset: ImageButton? = null
    var sound: SoundHelper? = null
    /**
     * The four sign buttons; indexes 0 to 3 get the labels plus, minus, multiply and divide.
     */
    private var btns = arrayOfNulls<Button>(4)
    var random = Random()
    var handler = Handler(Looper.getMainLooper())
    private val exerciseGen = ExerciseGen()

    /**
     * Button labels are set from these same strings, and computeValue matches a button's text
     * against them, so the two must stay identical.
     */
    private val sPlus = "+"
    private val sMinus = "\u2212"
    private val sMultiply = "\u00d7"
    private val sDivide = "\u00f7"
    /**
     * Picks for the current exercise, also sent to the score screen; nextQuestion clears them.
     */
    private var firstInputAnswer = ""
    private var secondInputAnswer = ""


    /**
     * Each ordinal is used as an index into sIds, so the order of the constants must match the
     * order of the resources.
     */
    enum class SID {
        MUSIC, TRUE, FALSE, TIMER, SLIDE_BACK, TIMER_ENDS, TIMER_END, TAP, TAP_DELETE
    }

    var sIds = arrayOf(
        R.raw.theme_2,
        R.raw.answer_true,
        R.raw.answer_false,
        R.raw.timer_count,
        R.raw.slide_back,
        R.raw.timer_ends,
        R.raw.timer_end,
        R.raw.digit_enter,
        R.raw.tap_delete
    )

    /**
     * Reads the remaining seconds back from the timer text instead of a field, so that text must
     * always hold an integer. With "3" shown, it writes "2" in red and plays TIMER_ENDS; with "0"
     * shown, it ends the game.
     */
    inner class TimerRun : Runnable {
        override fun run() {
            val timeCurrent = binding.timerText.getText().toString().toInt()
            if (timeCurrent > 0) {
                if (timeCurrent - 1 < 3) {
                    binding.timerText.setTextColor(red)
                    sound?.play(SID.TIMER_ENDS.ordinal)
                } else {
                    sound?.play(SID.TIMER.ordinal)
                }
                binding.timerText.setText((timeCurrent - 1).toString())
                // Reposts through the timerRun field, so that removeCallbacks(timerRun) elsewhere
                // cancels this chain.
                handler.postDelayed(timerRun, TIMER_DELAY)
            } else {
                sound?.play(SID.TIMER_END.ordinal)
                gameOver()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySignsPuzzleBinding.inflate(layoutInflater)
        val contentView = binding.root
        setContentView(contentView)

        init()
        createViews()
        sound = SoundHelper(this, sIds)
    }


    override fun onDestroy() {
        // Drops a gameOver still pending from a wrong answer, so it cannot start the score screen
        // after this activity is destroyed.
        handler.removeCallbacks(gameOver)
        sound?.release()
        super.onDestroy()
    }


    override fun onPause() {
        super.onPause()
        // Stops the countdown and the bar; because onResume calls nextQuestion, coming back gives
        // a new question with a full timer.
        handler.removeCallbacks(timerRun)
        animation?.cancel()
        sound?.pauseMusic(SID.MUSIC.ordinal)
    }


    override fun onResume() {
        super.onResume()
        nextQuestion()
        sound?.playMusic(SID.MUSIC.ordinal)
    }


    override fun onStop() {
        if (!bestScoreSaved) saveBestScore()
        super.onStop()
    }

    /**
     * On the complex level the first tap only records a sign; the second tap checks both. A right
     * answer moves on at once, and a wrong one shows the full equation in red and ends the game
     * after a second.
     */
    internal var btnClick = View.OnClickListener {
        if (answered) {
            return@OnClickListener
        }
        val answer = (it as Button).text.toString()
        var correct = false
        if (complexLevel) {
            if (!secondInput) {
                // Shows the first pick in place, with "?" standing for the sign still missing.
                text?.text = "(${exerciseGen.n1} $answer ${exerciseGen.n2}) ? ${exerciseGen.n3} = ${exerciseGen.n4}"
                firstInputAnswer = answer
                secondInput = true
                btnReset?.visibility = View.VISIBLE
                sound?.play(SID.TAP.ordinal)
                return@OnClickListener
            } else {
                secondInputAnswer = answer
                if (!checkComplexExercise()) {
                    text?.text =
                        "(${exerciseGen.n1} $firstInputAnswer ${exerciseGen.n2}) $answer ${exerciseGen.n3} = ${exerciseGen.n4}"
                } else {
                    correct = true
                }
            }
        } else {
            firstInputAnswer = answer
            if (!checkExercise()) {
                text?.text = "${exerciseGen.n1} $answer ${exerciseGen.n2} = ${exerciseGen.n3}"
            } else {
                correct = true
            }
        }
        if (correct) {
            changeLevelCount()
            handler.removeCallbacks(timerRun)
            // Posted rather than called, so nextQuestion runs after this click handler has
            // finished.
            handler.post { nextQuestion() }
            setResult(++progress)
            sound?.play(SID.TRUE.ordinal)
        } else {
            it.setBackgroundResource(R.drawable.rectangle_red)
            text?.setTextColor(red)
            handler.removeCallbacks(timerRun)
            // The one-second delay leaves the red button and equation on screen before the score
            // screen opens.
            handler.postDelayed(gameOver, 1000)
            sound?.play(SID.FALSE.ordinal)
        }
        answered = true
        animation?.cancel()
    }


    /**
     * Undoes only the first pick of a two-sign exercise by showing the question again; it does
     * nothing once an answer has been checked.
     */
    private fun backSpaceClick() {
        if (!answered) {
            if (secondInput) {
                text?.text = exerciseGen.question
                secondInput = false
            }
        }
    }


    /**
     * When score reaches 15, later exercises get 20 seconds and addition limits of at most 30.
     */
    private fun changeLevelCount() {
        score++
        bestScoreSaved = false
        if (score >= COMPLEX_COUNT) {
            complexLevel = true
            settingTime = 20
            if (exerciseGen.maxAdd > 30) {
                exerciseGen.maxAdd = 30
            }
        }
        binding.signsPuzzleScoreText.text = score.toString()
    }


    private fun checkExercise(): Boolean {
        return computeValue(exerciseGen.n1, exerciseGen.n2, firstInputAnswer) == exerciseGen.n3
    }


    private fun checkComplexExercise(): Boolean {
        // Works the bracketed pair first, as the text shows it: for (6 ? 2) ? 3 = 24 with + then
        // ×, the middle value is 8, and 8 × 3 gives 24.
        val midValue = computeValue(exerciseGen.n1, exerciseGen.n2, firstInputAnswer)
        return computeValue(midValue, exerciseGen.n3, secondInputAnswer) == exerciseGen.n4
    }


    /**
     * Division is integer division, so 7 ÷ 2 gives 3; text that matches no sign yields 0.
     */
    private fun computeValue(n1: Int, n2: Int, answer: String): Int {
        return when (answer) {
            sPlus -> n1 + n2
            sMinus -> n1 - n2
            sMultiply -> n1 * n2
            sDivide -> n1 / n2
            else -> 0
        }
    }


    private fun createViews() {

        green = ContextCompat.getColor(this, R.color.green)
        red = ContextCompat.getColor(this, R.color.red)
        gray = ContextCompat.getColor(this, R.color.gray_dark)
        white = ContextCompat.getColor(this, R.color.white_80)
        blue = ContextCompat.getColor(this, R.color.blue)

        val displayMetrics = DisplayMetricsHelper().getMetrics(this)
        val margin = resources.getDimensionPixelSize(R.dimen.activity_horizontal_margin)
        // With widthPixels 1080 and a 40 px margin, actualWidth is 1000, buttonHeight is 250 and
        // the text size is 100 px.
        val actualWidth = displayMetrics.widthPixels - 2 * margin
        val actualHeight = displayMetrics.heightPixels - 2 * margin
        val buttonHeight = actualWidth / 4
        val textSize = (actualWidth / 10).toFloat()
        text = TextView(this)
        text?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        text?.gravity = Gravity.CENTER
        var params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // Places the equation half a screen down, minus one button height.
        params.topMargin = actualHeight / 2 - buttonHeight
        binding.signsPuzzleLayout.addView(text, params)

        for (i in 0..3) {
            btns[i] = Button(this)
            btns[i]?.isSoundEffectsEnabled = false
            btns[i]?.setOnClickListener(btnClick)
            btns[i]?.setTextColor(ContextCompat.getColor(this, R.color.white_80))
            btns[i]?.setTextSize(TypedValue.COMPLEX_UNIT_PX, (actualWidth / 8).toFloat())
            params = RelativeLayout.LayoutParams(actualWidth / 2, actualWidth / 4)
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            // These margins build a 2×2 grid at the bottom: i=0 and i=1 have bottom margin 250 and
            // left 0 or 500, and i=2 and i=3 have bottom 0. Plus and minus form the upper row.
            params.bottomMargin = (1 - (i / 2)) * buttonHeight
            params.leftMargin = (i % 2) * (actualWidth / 2)
            binding.signsPuzzleLayout.addView(btns[i], params)
        }
        btns[0]?.text = sPlus
        btns[1]?.text = sMinus
        btns[2]?.text = sMultiply
        btns[3]?.text = sDivide

        btnReset = ImageButton(this)
        btnReset?.isSoundEffectsEnabled = false
        btnReset?.setBackgroundResource(R.drawable.btn_rectangle_blue)
        btnReset?.setImageResource(R.drawable.ic_backspace)
        btnReset?.setOnClickListener {
            sound?.play(SID.TAP_DELETE.ordinal)
            backSpaceClick()
        }
        params = RelativeLayout.LayoutParams(actualWidth / 2, actualWidth / 4)
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        // Sits just above the grid, half as wide as the area and centred by a quarter-width left
        // margin.
        params.bottomMargin = buttonHeight * 2
        params.leftMargin = actualWidth / 4
        binding.signsPuzzleLayout.addView(btnReset, params)
        btnReset?.visibility = View.INVISIBLE

        // The bar runs from 0 to 1000; the fill is posted so that it applies after layout.
        binding.progressBar.max = 1000
        binding.progressBar.post { binding.progressBar.progress = 1000 }
    }


    private fun init() {
        // Limits come from the launching intent, falling back to 20 and 9.
        exerciseGen.maxAdd = intent.getIntExtra("addLevel", 20)
        exerciseGen.maxMul = intent.getIntExtra("mulLevel", 9)
    }


    private fun nextQuestion() {
        // Clears the red left by a wrong answer on the text, the timer and the button backgrounds.
        text?.setTextColor(blue)
        binding.timerText.setTextColor(blue)
        for (i in 0..3) {
            btns[i]?.setBackgroundResource(R.drawable.btn_rectangle_blue)
        }
        if (complexLevel) {
            exerciseGen.genComplex()
        } else {
            exerciseGen.gen()
        }
        text?.text = exerciseGen.question

        resetTimer()

        answered = false
        secondInput = false
        firstInputAnswer = ""
        secondInputAnswer = ""
    }


    /**
     * Animates the bar from 1000 to 0 over settingTime seconds, for example 10 000 ms, while
     * TimerRun counts the text down.
     */
    private fun resetTimer() {
        binding.progressBar.progress = 1000
        binding.timerText.text = settingTime.toString()
        animation = ObjectAnimator.ofInt(binding.progressBar, "progress", 0);
        animation?.duration = (settingTime * 1000).toLong()
        animation?.interpolator = LinearInterpolator()
        animation?.start()
        // Removing first keeps two tick chains from running together.
        handler.removeCallbacks(timerRun)
        handler.postDelayed(timerRun, TIMER_DELAY)
    }


    /**
     * Returns the larger of the stored and current score. Marking it saved stops onStop from
     * writing it again until the score rises.
     */
    private fun saveBestScore(): Int {
        val sharedPreferences = getSharedPreferences("PREFERENCES_SIGNS_PUZZLE", Context.MODE_PRIVATE)
        var bestScore = sharedPreferences.getInt("bestScore", 0)
        if (score > bestScore) {
            val editor = sharedPreferences.edit()
            editor.putInt("bestScore", score)
            editor.apply()
            bestScore = score
        }
        bestScoreSaved = true
        return bestScore
    }


    /**
     * Removes both runnables so that neither the timer nor a delayed gameOver can call this again.
     * It then stores the best score, sends the exercise with the expected and given signs, and
     * finishes.
     */
    open fun gameOver() {

        handler.removeCallbacks(timerRun)
        handler.removeCallbacks(gameOver)
        val bestScore = saveBestScore()

        val intent = Intent(this, GameScoreActivity::class.java)
        intent.putExtra("signsPuzzle", true)
        intent.putExtra("score", score)
        intent.putExtra("bestScore", bestScore)
        intent.putExtra("answerString", exerciseGen.question)

        if (complexLevel) {
            intent.putExtra("answer", "${exerciseGen.s1} ${exerciseGen.s2}")
            intent.putExtra("inputAnswer", "$firstInputAnswer $secondInputAnswer")
        } else {
            intent.putExtra("answer", exerciseGen.s1)
            intent.putExtra("inputAnswer", firstInputAnswer)
        }

        sound?.play(SID.SLIDE_BACK.ordinal)
        startActivity(intent)
        finish()
    }


    /**
     * One shared instance, so that the posts and the removals refer to the same Runnable.
     */
    private var timerRun: Runnable = TimerRun()


    /**
     * Kept as a field so that onDestroy and gameOver can cancel the delayed post made in btnClick.
     */
    internal var gameOver = Runnable { gameOver() }


}
