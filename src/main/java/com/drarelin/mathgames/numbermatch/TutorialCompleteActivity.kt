/*
 * Reuses the exercise completion screen and only swaps its text. This must happen after the
 * parent's onCreate, which sets up binding.
 */
package com.drarelin.mathgames.numbermatch

import android.os.Bundle
import com.drarelin.mathgames.R
import com.drarelin.mathgames.exercises.ExerciseCompleteActivity

/**
 * Shown at the end of a tutorial: tells that it is done and closes on its button.
 */
class TutorialCompleteActivity : ExerciseCompleteActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.exerciseCompleteText.text = getString(R.string.tutorial_complete)
    }
}
