/*
 * Starts the free exercise game at the level saved in EXERCISES_LEVELS, or at level 1 when none is
 * stored yet.
 */
package com.drarelin.mathgames.free.exercises

import android.content.Intent
import com.drarelin.mathgames.exercises.ExerciseMainActivity

/**
 * The exercises menu, continuing in the free game.
 */
class ExerciseMainActivityFree : ExerciseMainActivity() {

    override fun play() {
        val level = getSharedPreferences("EXERCISES_LEVELS", MODE_PRIVATE).getInt("LEVEL", 1)
        val playIntent = Intent(this, ExerciseGameActivityFree::class.java)
        playIntent.putExtra("LEVEL", level)
        startActivity(playIntent)
    }
}
