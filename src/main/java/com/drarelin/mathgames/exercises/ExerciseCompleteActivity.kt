/*
 * Shows a completion screen through view binding, playing one sound when it opens and two more
 * when its button is pressed, after which the activity closes. The SoundHelper is created once in
 * onCreate and released in onDestroy.
 */
package com.drarelin.mathgames.exercises

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.drarelin.mathgames.R
import com.drarelin.mathgames.databinding.ActivityExerciseCompleteBinding
import com.drarelin.mathgames.sound.SoundHelper

open class ExerciseCompleteActivity : AppCompatActivity() {

    /**
     * These ordinals are passed to play and follow the same order as the resources in sIds.
     */
    enum class SID { TAP, STAGE, SLIDE_BACK }

    lateinit var binding: ActivityExerciseCompleteBinding

    var sound: SoundHelper? = null
    var sIds = arrayOf( R.raw.tap_standart, R.raw.stage_passed, R.raw.slide_back )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExerciseCompleteBinding.inflate( layoutInflater)
        setContentView(binding.root)

        binding.exerciseCompleteBtn.setOnClickListener {
            sound?.play(SID.TAP.ordinal)
            sound?.play(SID.SLIDE_BACK.ordinal)
            finish()
        }
        // The helper is created after the click listener is set, and the stage sound is played
        // right away.
        sound = SoundHelper(this, sIds).also { it.play(SID.STAGE.ordinal) }
    }

    override fun onDestroy() {
        sound?.release()
        super.onDestroy()
    }
}
