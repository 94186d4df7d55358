/*
 * Shows the end-of-round screen for a true/false game, filling it from intent extras: score, best
 * score, a time-over flag, the correct answer flag and the question text. The answer and time-over
 * flags together decide which of four true/false marker views stay visible. A SoundHelper created
 * in onCreate plays tap and slide sounds from the exit button. Its looping music follows the
 * lifecycle: it plays in onResume, pauses in onPause and is released in onDestroy.
 */
package com.drarelin.mathgames

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.drarelin.mathgames.databinding.ActivityTrueFalseScoreBinding
import com.drarelin.mathgames.sound.SoundHelper

class TrueFalseScoreActivity: AppCompatActivity() {

    /**
     * Each ordinal indexes sIds, so the enum order must match the array: MUSIC 0 is main_theme,
     * TAP 1 is tap_standart, SLIDE_BACK 2 is slide_back.
     */
    enum class SID {
        MUSIC,
        TAP,
        SLIDE_BACK
    }

    private lateinit var binding: ActivityTrueFalseScoreBinding
    var sound: SoundHelper? = null
    var sIds: Array<Int> = arrayOf(R.raw.main_theme,R.raw.tap_standart, R.raw.slide_back)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding =  ActivityTrueFalseScoreBinding.inflate(layoutInflater)
        setContentView(binding.root)

        sound = SoundHelper(this,sIds)

        binding.btnExit.setOnClickListener{
            sound?.play(SID.TAP.ordinal)
            sound?.play(SID.SLIDE_BACK.ordinal)
            finish()
        }

        val best = intent.getIntExtra("bestScore",0)
        val score = intent.getIntExtra("score",0)
        val timeOver = intent.getBooleanExtra("timeOver",false)
        val answerBool = intent.getBooleanExtra("answerBool",false)
        val answerString = intent.getStringExtra("questionString")


        binding.answerString.text = answerString

        // A true answer hides falseView2 and trueView1; a false answer hides falseView1 and
        // trueView2.
        if(answerBool){
            binding.falseView2.visibility = View.GONE
            binding.trueView1.visibility = View.GONE
        }else{
            binding.falseView1.visibility = View.GONE
            binding.trueView2.visibility = View.GONE
        }
        // Timeout then also hides both "1" views. For example, a true answer with timeOver leaves
        // only trueView2 showing.
        if(timeOver){
            binding.trueView1.visibility = View.GONE
            binding.falseView1.visibility = View.GONE
        }
        binding.scoreText.text = score.toString()
        binding.bestScoreText.text = best.toString()

        // Touches outside the activity window do not finish it, so only the exit button closes the
        // screen.
        setFinishOnTouchOutside(false)
    }

    override fun onDestroy() {
        sound?.release()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        sound?.pauseMusic(SID.MUSIC.ordinal)
    }

    override fun onResume() {
        super.onResume()
        sound?.playMusic(SID.MUSIC.ordinal)
    }
}
