/*
 * Shows the number-match menu with the saved best score and buttons that start the game, open the
 * tutorial or close the menu. Sounds are loaded once into a SoundHelper from sIds and played by
 * SID ordinal, so the enum and the resource array must stay in the same order. The best score is
 * read from shared preferences on creation and again one second after each resume. onDestroy drops
 * pending reloads and releases the sounds.
 */
package com.drarelin.mathgames.numbermatch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.drarelin.mathgames.R
import com.drarelin.mathgames.databinding.ActivityNumberMatchMenuBinding
import com.drarelin.mathgames.sound.SoundHelper

open class NumberMatchMenuActivity : AppCompatActivity() {

    enum class SID {
        MUSIC,
        TAP,
        SLIDE_FORWARD
    }

    private var bestScore = 0
    private lateinit var binding: ActivityNumberMatchMenuBinding
    var sound: SoundHelper? = null
    private var handler = Handler(Looper.getMainLooper())

    private fun initBestScore() {
        // A missing key yields 0, so a first launch shows a best score of 0.
        val sp = getSharedPreferences("NUMBER_MATCH_SCORE", Context.MODE_PRIVATE)
        bestScore = sp.getInt("bestScore", 0)
        binding.bestScore.text = getString(R.string.best_score_d, bestScore)
    }

    var sIds = arrayOf(R.raw.main_theme, R.raw.tap_standart, R.raw.slide_forward)

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        binding = ActivityNumberMatchMenuBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initBestScore()

        sound = SoundHelper(this, sIds)

        binding.btnStart.setOnClickListener {
            startGame()
            sound?.play(SID.TAP.ordinal)
            sound?.play(SID.SLIDE_FORWARD.ordinal)
        }

        binding.btnHelp.setOnClickListener {
            val intent = Intent(this, InstructionActivity::class.java)
            startActivity(intent)

            // Opening help clears the showInstruction flag in a separate preferences file from the
            // score.
            val spInstruction = getSharedPreferences("NUMBER_MATCH_INSTRUCTION", MODE_PRIVATE)
            val editor = spInstruction.edit()
            editor.putBoolean("showInstruction", false)
            editor.apply()

            sound?.play(SID.TAP.ordinal)
            sound?.play(SID.SLIDE_FORWARD.ordinal)
        }

        binding.exit.setOnClickListener {
            sound?.play(SID.TAP.ordinal)
            sound?.play(SID.SLIDE_FORWARD.ordinal)
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        sound?.release()
    }

    override fun onResume() {
        super.onResume()

        // Posted on the handler so onDestroy can cancel it if the activity closes within that
        // second.
        handler.postDelayed({ initBestScore() }, 1000)
    }

    /**
     * Open so subclasses can launch a different game screen.
     */
    open fun startGame() {
        val intent = Intent(this, NumberMatchActivity::class.java)
        startActivity(intent)
    }
}
