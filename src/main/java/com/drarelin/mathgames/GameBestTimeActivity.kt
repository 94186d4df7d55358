/*
 * Shows the result of a timed game: the time and best time come from the launching intent's "time"
 * and "best_time" int extras (0 when absent) and fill string resources, a stage-passed sound plays
 * on open, and the exit button plays two sounds before closing.
 */
package com.drarelin.mathgames

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.drarelin.mathgames.databinding.ActivityGameBestTimeBinding
import com.drarelin.mathgames.sound.SoundHelper

class GameBestTimeActivity : AppCompatActivity() {
    private lateinit var binding:ActivityGameBestTimeBinding

    /**
     * Each constant's ordinal is the index of its resource in sIds, so both lists must keep the
     * same order.
     */
    enum class SID {STAGE_PASSED, TAP, SLIDE_BACK}
    var sound: SoundHelper? = null
    var sIds: Array<Int> = arrayOf(R.raw.stage_passed, R.raw.tap_standart, R.raw.slide_back)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGameBestTimeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val seconds = this.intent.getIntExtra( "time", 0)
        val bestTime = this.intent.getIntExtra( "best_time", 0)
        binding.time.text = getString(R.string.time, seconds)
        binding.bestTime.text = getString(R.string.best_time, bestTime)

        binding.btnExit.setOnClickListener {
            sound?.play(SID.TAP.ordinal)
            sound?.play(SID.SLIDE_BACK.ordinal)
            finish()
        }

        sound = SoundHelper(this, sIds)
        sound?.play(SID.STAGE_PASSED.ordinal)
    }

    override fun onDestroy() {
        sound?.release()
        super.onDestroy()
    }
}
