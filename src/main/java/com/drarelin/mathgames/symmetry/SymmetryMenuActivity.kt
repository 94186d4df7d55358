/*
 * Main menu of the symmetry game: it shows the stored best score, plays music and tap sounds, and
 * opens either the game or the help screen. The score is read from shared preferences at creation
 * and again one second after each resume. That delayed read goes through a main-thread handler
 * whose pending callbacks are removed in onDestroy, and the sound helper is released there too.
 * Music pauses in onPause and starts again in onResume.
 */
package com.drarelin.mathgames.symmetry

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.appcompat.app.AppCompatActivity

import com.drarelin.mathgames.R
import com.drarelin.mathgames.databinding.ActivitySymmetryMenuBinding
import com.drarelin.mathgames.sound.SoundHelper

open class SymmetryMenuActivity : AppCompatActivity() {
    private lateinit var binding: ActivitySymmetryMenuBinding
    private var bestScore = 0
    private val handler = Handler(Looper.getMainLooper())
    enum class SID {
        MUSIC,
        TAP,
        SLIDE_FORWARD
    }
    var sound: SoundHelper? = null

    private fun initBestScore(): Unit{
        val preferences: SharedPreferences = getSharedPreferences("SYMMETRY_SCORE", MODE_PRIVATE)
        bestScore = preferences.getInt("bestScore", 0)
        binding.bestScore.text = getString(R.string.best_score_d, bestScore)
    }

    /**
     * The order here must match SID, because sounds are played by SID ordinal: MUSIC is index 0,
     * TAP 1 and SLIDE_FORWARD 2.
     */
    var sIds = arrayOf(R.raw.main_theme, R.raw.tap_standart, R.raw.slide_forward)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySymmetryMenuBinding
            .inflate(layoutInflater)
        setContentView(binding.root)
        initBestScore()
        sound = SoundHelper(this, sIds)
        binding.btnStart.setOnClickListener {
            startGame()
        }
        binding.btnHelp.setOnClickListener {
            startActivity(Intent(this, SymmetryHelpActivity::class.java))
            val editor: SharedPreferences.Editor
            // Stores, in a preferences file separate from the score, that the help screen has been
            // opened.
            editor = getSharedPreferences("SYMMETRY_INSTRUCTION", MODE_PRIVATE).edit()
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
        // Cancels a pending delayed initBestScore, so it does not run after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null)
        sound?.release()
    }

    override fun onPause() {
        super.onPause()
        sound?.pauseMusic(SID.MUSIC.ordinal)
    }

    override fun onResume() {
        super.onResume()
        handler.postDelayed({ initBestScore() }, 1000)
        sound?.playMusic(SID.MUSIC.ordinal)
    }

    /**
     * Open, so a subclass can override how the game is started.
     */
    open fun startGame(){
        val intent = Intent(this@SymmetryMenuActivity, SymmetryActivity::class.java)
        sound?.play(SID.TAP.ordinal)
        sound?.play(SID.SLIDE_FORWARD.ordinal)
        startActivity(intent)
    }
}
