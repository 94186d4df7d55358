/*
 * Runs a mental-arithmetic game screen: a random start digit appears, then a chain of plus and
 * minus steps is shown one at a time, and the player types the running result on a number
 * keyboard. onCreate builds the views and sound, then calls startLevel. startLevel seeds value and
 * schedules runNextValue, which reschedules itself until runCount reaches maxLevelCount and then
 * reveals the keyboard. Enter calls checkValue, which schedules either another startLevel or
 * gameOver. The shared fields value, runCount and keyBlock tie these handler-driven steps
 * together.
 */
package com.drarelin.mathgames

import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.drarelin.mathgames.databinding.ActivityMentalBinding
import com.drarelin.mathgames.sound.SoundHelper
import java.util.Random

open class MentalActivity : AppCompatActivity() {
    /**
     * play and playMusic receive these ordinals, which line up by position with the clips in sIds,
     * so the two must keep the same order.
     */
    enum class SID {
        MUSIC,
        TAP,
        ENTER,
        DELETE,
        SLIDE_BACK,
        TRUE,
        FALSE,
        TIMER,
        TIMER_ENDS
    }

    /**
     * operation is the symbol shown on screen and value the operand applied to the hidden running
     * value.
     */
    data class OperationValue(val operation: String, val value: Int)

    protected lateinit var binding: ActivityMentalBinding
    private lateinit var keyboard: NineKeyboard
    private val rand = Random()
    private var score: Int = 0
    /**
     * The hidden running result the player must type; it stays between 1 and 999.
     */
    private var value: Int = 0
    /**
     * Counts shown values per round including the start digit: with 4, startLevel shows one digit
     * and runNextValue adds three steps.
     */
    private var maxLevelCount = 4
    private var runCount: Int = 0
    /**
     * Set after an answer is checked and cleared only when the keyboard reappears, so no input is
     * taken in between.
     */
    private var keyBlock: Boolean = false
    var sIds: Array<Int> = arrayOf(
        R.raw.theme_1,
        R.raw.digit_enter,
        R.raw.tap_enter,
        R.raw.tap_delete,
        R.raw.slide_back,
        R.raw.answer_true,
        R.raw.answer_false,
        R.raw.timer_count,
        R.raw.timer_ends
    )
    var sound: SoundHelper? = null

    private val handler = Handler(Looper.getMainLooper())
    private val questionDelay = 2500L
    private val animationDuration = 500L
    private var red = 0
    private var green = 0
    private var blue = 0
    /**
     * Counts finished rounds toward the next increase of maxLevelCount.
     */
    private var changeCount = 0

    private fun animate() {
        val animator = ObjectAnimator.ofFloat(binding.mentalValue, View.ALPHA, 0f, 1f)
        animator.duration = animationDuration
        animator.start()
    }

    /**
     * Empty input parses as 0, which never matches because value is at least 1. Example: value 7,
     * typed 7 gives one more point, green text and a new round 2.5 s later. Any other input shows
     * the right answer in green and the typed one in red, then ends the game.
     */
    private fun checkValue() {
        val uValue = binding.mentalValue.text.toString().toIntOrNull() ?: 0
        if (value == uValue) {
            binding.mentalValue.setText(value.toString())
            score++
            binding.mentalCount.setText(score.toString())
            binding.mentalValue.setTextColor(green)
            sound?.play(SID.TRUE.ordinal)
            handler.postDelayed({ startLevel() }, questionDelay)
        } else {
            binding.mentalRightValue.setText(value.toString())
            binding.mentalRightValue.visibility = View.VISIBLE
            binding.mentalRightValue.setTextColor(green)
            binding.mentalValue.setTextColor(red)
            sound?.play(SID.FALSE.ordinal)
            handler.postDelayed({ gameOver() }, questionDelay)
        }
        keyBlock = true
    }

    /**
     * The keyboard is as wide as the display minus two size_2 margins and half as tall as the
     * remaining height, anchored to the bottom and hidden until the first answer is due.
     */
    private fun createViews() {
        val metrics = DisplayMetricsHelper().getMetrics(this)
        val displayWidth = metrics.widthPixels
        val displayHeight = metrics.heightPixels
        val keyboardWidth = displayWidth - resources.getDimensionPixelSize(R.dimen.size_2) * 2
        val keyboardHeight = (displayHeight - resources.getDimensionPixelSize(R.dimen.size_2) * 2) / 2
        keyboard = NineKeyboard(this, keyboardWidth, keyboardHeight)
        val keyboardParams = RelativeLayout.LayoutParams(keyboardWidth, keyboardHeight)
        keyboardParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        binding.mentalLayout.addView(keyboard, keyboardParams)
        keyboard.setNumberOnClickListener(keyNumberListener)
        keyboard.setBackspaceOnClickListener(keyBackspaceListener)
        keyboard.setReturnOnClickListener(keyEnterListener)
        keyboard.visibility = View.INVISIBLE
        binding.mentalRightValue.visibility = View.INVISIBLE
    }

    private fun hideKeyboard() {
        val animator = ObjectAnimator.ofFloat(keyboard, View.ALPHA, 1f, 0f)
        animator.duration = animationDuration
        animator.start()
        // Hides the keyboard only after the fade has finished, so the fade stays visible.
        handler.postDelayed({ keyboard.visibility = View.INVISIBLE }, animationDuration)
    }

    private val keyNumberListener = View.OnClickListener {
        if (keyBlock) return@OnClickListener
        // This local value is the typed number, not the hidden running value.
        var value = binding.mentalValue.text.toString().toIntOrNull() ?: 0
        val inputValue = (it as Button).text.toString().toInt()

        // Answers have at most three digits
        if (value < 100) {
            value = value * 10 + inputValue
            binding.mentalValue.setText(value.toString())
        }

        sound?.play(SID.TAP.ordinal)
    }

    private val keyBackspaceListener = View.OnClickListener {
        if (keyBlock) return@OnClickListener
        // Integer division drops the last digit: 125 becomes 12, and 7 becomes 0, which clears the
        // field.
        val textValue = (binding.mentalValue.text.toString().toIntOrNull() ?: 0) / 10
        if (textValue > 0) {
            binding.mentalValue.setText(textValue.toString())
        } else {
            binding.mentalValue.setText("")
        }
        sound?.play(SID.DELETE.ordinal)
    }

    private val keyEnterListener = View.OnClickListener {
        if (!keyBlock) {
            checkValue()
        }
        // The enter sound plays even while input is blocked.
        sound?.play(SID.ENTER.ordinal)
    }

    private fun runNextValue() {
        if (runCount >= maxLevelCount) {
            binding.mentalValue.setText("")
            showKeyboard()
            keyBlock = false
            // Every third completed level adds one more step
            changeCount++
            if (changeCount >= 3) {
                maxLevelCount++
                changeCount = 0
            }
            sound?.play(SID.TIMER_ENDS.ordinal)
            return
        }

        sound?.play(SID.TIMER.ordinal)

        // Only offer steps that keep the running value between 1 and 999
        val arrOperation = mutableListOf<OperationValue>()
        // Example: at 995, only +1 to +4 pass, while all of −1 to −20 do. At 1, all twenty
        // additions pass and no subtraction does, so the list is never empty.
        for (i in 1..20) {
            if (value + i < 1000) {
                arrOperation.add(OperationValue("+", i))
            }
            if (value - i > 0) {
                arrOperation.add(OperationValue("\u2212", i))
            }
        }

        // Each allowed entry is equally likely, so near a limit the other operation is picked more
        // often.
        val index = rand.nextInt(arrOperation.size)

        val operationValue = arrOperation[index]
        when (operationValue.operation) {
            "+" -> value += operationValue.value
            "\u2212" -> value -= operationValue.value
            "\u00D7" -> value *= operationValue.value
            "\u00F7" -> value /= operationValue.value
        }

        animate()
        // Only the step, such as +7, is shown; the player must keep the running total.
        binding.mentalValue.setText("${operationValue.operation}${operationValue.value}")
        runCount++

        handler.postDelayed({ runNextValue() }, questionDelay)
    }

    private fun showKeyboard() {
        val animator = ObjectAnimator.ofFloat(keyboard, View.ALPHA, 0f, 1f)
        animator.duration = animationDuration
        animator.start()
        // Made visible at once so the fade-in can be seen.
        keyboard.visibility = View.VISIBLE
    }

    private fun startLevel() {
        hideKeyboard()
        binding.mentalValue.setTextColor(blue)
        value = rand.nextInt(9) + 1
        animate()
        binding.mentalValue.setText(value.toString())
        handler.postDelayed({ runNextValue() }, questionDelay)
        // Counts the start digit as the first shown value of the round.
        runCount = 1
        sound?.play(SID.TIMER.ordinal)
    }

    /**
     * The stored best changes only when this score beats it; the score is also passed back as the
     * result code.
     */
    open fun gameOver() {
        val preferences = getSharedPreferences("PREFERENCES_MENTAL_GAME", MODE_PRIVATE)
        var best = preferences.getInt("bestScore", 0)
        if (score > best) {
            val editor = preferences.edit()
            editor.putInt("bestScore", score)
            editor.apply()
            best = score
        }
        val intent = Intent(this, GameScoreActivity::class.java)
        intent.putExtra("score", score)
        intent.putExtra("bestScore", best)
        if (sound != null)
            sound!!.play(SID.SLIDE_BACK.ordinal)
        setResult(score)
        startActivity(intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMentalBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        // The colors must be loaded before startLevel, which sets the text to blue.
        red = ContextCompat.getColor(this, R.color.red)
        green = ContextCompat.getColor(this, R.color.green)
        blue = ContextCompat.getColor(this, R.color.blue)

        // createViews must run before startLevel, because hideKeyboard uses the keyboard field.
        createViews()
        sound = SoundHelper(this, sIds)

        startLevel()
    }

    override fun onDestroy() {
        // Drops the pending steps, next round or game over, so none runs after the user left.
        handler.removeCallbacksAndMessages(null)
        sound?.release()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Music is paused here and resumed in onResume, so it plays only while the screen is in
        // the foreground.
        sound?.pauseMusic(SID.MUSIC.ordinal)
    }

    override fun onResume() {
        super.onResume()
        sound?.playMusic(SID.MUSIC.ordinal)
    }

}
