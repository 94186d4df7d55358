/*
 * Shows the screen announcing the completed level, using the "level" extra, which defaults to 1.
 * The stage sound plays once onCreate has built the helper. The button plays the tap and
 * slide-back sounds and closes the screen, and onDestroy releases the sound helper.
 */
package com.drarelin.mathgames

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.drarelin.mathgames.databinding.ActivityLevelCompletedBinding
import com.drarelin.mathgames.sound.SoundHelper

class LevelCompletedActivity : AppCompatActivity() {

    enum class SID { TAP, STAGE, SLIDE_BACK }
    private lateinit var binding: ActivityLevelCompletedBinding
    var sound: SoundHelper? = null

     /**
      * The order must match SID ordinals: TAP is 0, STAGE is 1 and SLIDE_BACK is 2.
      */
     var sIds = arrayOf(R.raw.tap_standart, R.raw.stage_passed, R.raw.slide_back)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityLevelCompletedBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        val level = intent.getIntExtra("level", 1)
        binding.levelCompletedText.text = "LEVEL " + level + " COMPLETE!"
        binding.levelCompletedText.setTextColor(
            ContextCompat.getColor(this, R.color.blue)
        )

        binding.levelCompletedBtn.setOnClickListener {
            sound?.play(SID.TAP.ordinal)
            sound?.play(SID.SLIDE_BACK.ordinal)
            finish()
        }

        // The button listener reads sound through null-safe calls, so creating it after the
        // listener is attached still works when the button is clicked.
        sound = SoundHelper(this, sIds)
        sound?.play(SID.STAGE.ordinal)
    }

    override fun onDestroy() {
        sound?.release()
        super.onDestroy()
    }
}
