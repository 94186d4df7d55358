/*
 * Shows the Blockdoku menu with the best score read from the "BLOCKDOKU_SCORE" preferences. The
 * start button launches the game through startGame, which subclasses can override, with a gameMode
 * extra. Each resume reloads the best score one second later, so a score saved during play appears
 * on return. Music plays on resume, pauses on pause and is released with the activity, and a
 * shared handler carries the delayed reload.
 */
package com.drarelin.mathgames.blockdoku

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.drarelin.mathgames.R
import com.drarelin.mathgames.databinding.ActivityBlockdokuMenuBinding
import com.drarelin.mathgames.numbermatch.NumberMatchMenuActivity
import com.drarelin.mathgames.sound.SoundHelper

open class BlockdokuMenuActivity: AppCompatActivity() {

    /**
     * Each ordinal indexes sIds: 0 is the music, 1 the tap and 2 the slide_forward sound.
     */
    enum class SID {
        MUSIC,
        TAP,
        SLIDE_FORWARD
    }

    private lateinit var binding: ActivityBlockdokuMenuBinding
    private var bestScore = 0
    var sound: SoundHelper? = null
    private var handler: Handler = Handler(Looper.getMainLooper())
    var sIds: Array<Int> = arrayOf(R.raw.main_theme,R.raw.tap_standart,R.raw.slide_forward)

    private  fun initBestScore(){
        // A missing key gives 0, which is what a first launch shows.
        val sp = getSharedPreferences("BLOCKDOKU_SCORE", Context.MODE_PRIVATE)
        bestScore  = sp.getInt("bestScore",0)
        binding.bestScore.text =
            getString(R.string.best_score_d, bestScore)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBlockdokuMenuBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initBestScore()

        sound = SoundHelper(this,sIds)

        binding.btnStart.setOnClickListener{
            startGame(0)
            sound?.play(NumberMatchMenuActivity.SID.TAP.ordinal)
            sound?.play(NumberMatchMenuActivity.SID.SLIDE_FORWARD.ordinal)
        }
        binding.exit.setOnClickListener {
            sound?.play(NumberMatchMenuActivity.SID.TAP.ordinal)
            sound?.play(NumberMatchMenuActivity.SID.SLIDE_FORWARD.ordinal)
            finish()
        }
    }

    /**
     * Pending reloads are dropped so none runs after the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        sound?.release()
    }

    override fun onPause() {
        super.onPause()
        sound?.pauseMusic(SID.MUSIC.ordinal)
    }

    override fun onResume() {
        super.onResume()
        sound?.playMusic(SID.MUSIC.ordinal)
        // Each resume posts one reload 1000 ms later.
        handler.postDelayed({initBestScore()},1000)
    }

    /**
     * The start button passes mode 0, and the game reads it from the "gameMode" extra.
     */
    open fun startGame(mode: Int){
        val intent = Intent(this,BlockdokuActivity::class.java)
        intent.putExtra("gameMode", mode)
        startActivity(intent)
    }

}
