/*
 * Runs a timed quiz of maxCount equations. createViews builds the equation and answer lines above
 * a NineKeyboard, generate shows each new equation from EquationGen and stores its answer in
 * xValue, and the key listeners edit inputValue and compare it on Enter. The inputBlock flag shuts
 * the keyboard between a correct answer and the next generate call. A main-thread timer counts
 * timeSec from onResume until onPause, and once count reaches maxCount, gameOver stores the best
 * time, opens GameBestTimeActivity and finishes.
 */
package com.drarelin.mathgames.equations

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.drarelin.mathgames.DisplayMetricsHelper
import com.drarelin.mathgames.GameBestTimeActivity
import com.drarelin.mathgames.NineKeyboard
import com.drarelin.mathgames.R
import com.drarelin.mathgames.databinding.ActivityEquationsBinding
import com.drarelin.mathgames.sound.SoundHelper

import java.util.Random

open class EquationsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityEquationsBinding

    private var red = 0
    private var green = 0
    private var blue = 0

    private val maxCount = 5
    private var count = 0
    private var xValue = 0
    private var inputValue = 0
    private var inputBlock = false
    private var timeSec = 0

    private var animation: ObjectAnimator? = null
    private val handler = Handler(Looper.getMainLooper())
    private val handlerTimer = Handler(Looper.getMainLooper())

    private lateinit var str: TextView
    private lateinit var strX: TextView

    // Sound ids
    enum class SID {MUSIC, TAP, DELETE, SLIDE_BACK, TRUE, FALSE, TIMER}
    /**
     * Entries sit in the same order as the SID constants, whose ordinals are passed to sound, so
     * keep the two lists in step.
     */
    var sIds: Array<Int> = arrayOf(R.raw.theme_2, R.raw.digit_enter,
        R.raw.tap_delete, R.raw.slide_back, R.raw.answer_true, R.raw.answer_false, R.raw.timer_count)
    var sound: SoundHelper? = null

    private val keyNumberListener = View.OnClickListener { view ->
        if (inputBlock) return@OnClickListener
        val digit = (view as Button).text.toString().toInt()
        // Only appends while the value is under 1000, capping input at four digits (9999); extra
        // presses still play the tap sound.
        if (inputValue < 1000) {
            inputValue = inputValue * 10 + digit
            strX.text = "x = $inputValue"
        }
        strX.setTextColor(blue)
        sound?.play(SID.TAP.ordinal)
    }

    private val keyBackspaceListener = View.OnClickListener {
        if (inputBlock) return@OnClickListener
        // Integer division drops the last digit; at zero the line shows just "x =".
        inputValue /= 10
        if (inputValue != 0)
            strX.text = "x = $inputValue"
        else
            strX.text = "x ="
        strX.setTextColor(blue)
        sound?.play(SID.DELETE.ordinal)
    }

    private val keyEnterListener = View.OnClickListener {
        if (inputBlock) return@OnClickListener
        if (inputValue == xValue) {
            count++
            binding.equationsProgressBar.incrementProgressBy(1)
            animation = ObjectAnimator.ofInt(binding.equationsProgressBar, "progress", count * 100)
            animation?.duration = 500
            animation?.interpolator = LinearInterpolator()
            animation?.start()
            // Blocks further keys until generate clears the flag; generate is posted rather than
            // called, so it runs after this click finishes.
            inputBlock = true
            handler.postDelayed({ generate() }, 0)
            sound?.play(SID.TRUE.ordinal)
        }
        else {
            // A wrong answer only turns the line red; inputValue is kept so the player can edit
            // it.
            strX.setTextColor(red)
            sound?.play(SID.FALSE.ordinal)
        }
    }

    private fun createViews() {
        red = ContextCompat.getColor(this, R.color.red)
        green = ContextCompat.getColor(this, R.color.green)
        blue = ContextCompat.getColor(this, R.color.blue)

        val metrics = DisplayMetricsHelper().getMetrics(this)
        val width = metrics.widthPixels - resources.getDimensionPixelSize(R.dimen.size_2) * 2
        val height = metrics.heightPixels - resources.getDimensionPixelSize(R.dimen.size_2) * 2
        // Text size is a tenth of the usable width; the keyboard takes the lower half (p4), and y
        // centres the three text-size rows of equation, gap and answer in the upper half. E.g.
        // width 1000 and height 1800 give xy 100, p4 900 and y 300.
        val xy = width / 10
        val p4 = height / 2
        val y = (p4 - xy * 3) / 2

        str = TextView(this)
        str.setTextSize(TypedValue.COMPLEX_UNIT_PX, xy.toFloat())
        str.setTextColor(blue)
        strX = TextView(this)
        strX.setTextSize(TypedValue.COMPLEX_UNIT_PX, xy.toFloat())
        strX.setTextColor(blue)

        var param = RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        param.topMargin = y
        param.addRule(RelativeLayout.CENTER_HORIZONTAL)
        binding.equationLayout.addView(str, param)

        param = RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        param.topMargin = y + xy * 2
        param.addRule(RelativeLayout.CENTER_HORIZONTAL)
        binding.equationLayout.addView(strX, param)

        val keyboard = NineKeyboard(this, width, p4)
        param = RelativeLayout.LayoutParams(width, p4)
        param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        binding.equationLayout.addView(keyboard, param)

        keyboard.setNumberOnClickListener(keyNumberListener)
        keyboard.setBackspaceOnClickListener(keyBackspaceListener)
        keyboard.setReturnOnClickListener(keyEnterListener)

        binding.equationsProgressBar.post { binding.equationsProgressBar.progress = 0 }
        binding.equationsProgressBar.max = maxCount * 100
    }

    private fun generate() {
        // Reached when count hits maxCount, since Enter increments count before posting generate.
        if (count >= maxCount) {
            gameOver()
            return
        }
        // nextInt(2) yields only 0 or 1, so only the first two EquationGen forms appear here.
        val type = Random().nextInt(2)
        val newGenEq = EquationGen(type)
        str.text = newGenEq.str
        xValue = newGenEq.x
        inputValue = 0
        strX.text = "x = ?"
        strX.setTextColor(blue)
        inputBlock = false
    }

    // Сохраняет результат в SharedPreferences("PREFERENCES_EQUATION")
    // возвращает лучшее время (меньшее)
    private fun saveBestScore(): Int {
        val sharedPref = getSharedPreferences("PREFERENCES_EQUATION", Context.MODE_PRIVATE)
        // Int.MAX_VALUE as the default makes the first finished game always count as a best time;
        // ties keep the stored value.
        val time = sharedPref.getInt("bestTime", Int.MAX_VALUE)
        if (timeSec < time) {
            with(sharedPref.edit()) {
                putInt("bestTime", timeSec)
                apply()
            }
            return timeSec
        } else return time
    }

    private fun timerRun() {
        sound?.play(SID.TIMER.ordinal)
        // Reschedules itself each second, so the timer runs until onPause clears handlerTimer.
        handlerTimer.postDelayed({ timerRun() }, 1000)
        timeSec++
        binding.timer.text = timeSec.toString()
    }

    open fun gameOver() {
        val bestTime = saveBestScore()
        val intent = Intent(this, GameBestTimeActivity::class.java)
        intent.putExtra("time", timeSec)
        intent.putExtra("best_time", bestTime)
        sound?.play(SID.SLIDE_BACK.ordinal)
        startActivity(intent)
        setResult(5)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEquationsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        createViews()
        generate()

        // Created after the first generate; the sound?. calls elsewhere skip playback while it is
        // null.
        sound = SoundHelper(this, sIds)
    }

    override fun onDestroy() {
        sound?.release()
        super.onDestroy()
    }

    override fun onPause() {
        // Clears only timer callbacks; a generate already posted on handler still runs.
        handlerTimer.removeCallbacksAndMessages(null)
        super.onPause()
        sound?.pauseMusic(SID.MUSIC.ordinal)
    }

    override fun onResume() {
        // Restarts the one-second tick, so timeSec pauses while the activity is in the background.
        handlerTimer.postDelayed({ timerRun() }, 1000)
        super.onResume()
        sound?.playMusic(SID.MUSIC.ordinal)
    }
}
