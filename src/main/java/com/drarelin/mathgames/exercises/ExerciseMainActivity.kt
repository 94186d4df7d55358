/*
 * Runs the exercises main menu. Play opens the game at the level stored under "LEVEL" in the
 * "EXERCISES_LEVELS" preferences, which the game screen raises in onStop. Levels opens the level
 * list and Exit finishes the menu. onResume refreshes the cup image from the "SHOW_CUP" flag that
 * the game sets after the last level, so the cup is coloured as soon as the player comes back.
 */
package com.drarelin.mathgames.exercises

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.drarelin.mathgames.R
import com.drarelin.mathgames.databinding.ActivityExerciseMainBinding
import com.drarelin.mathgames.sound.SoundHelper

/*Класс главного меню*/
open class ExerciseMainActivity : AppCompatActivity() {

    protected lateinit var binding: ActivityExerciseMainBinding
    var sound: SoundHelper? = null

    //Массив с ID аудио ресурсов
    var sIds = arrayOf(
        R.raw.main_theme,
        R.raw.tap_standart,
        R.raw.slide_back,
        R.raw.slide_forward,
    )

    //Список звуков
    enum class SID {
        // Ordinals follow the order of sIds.
        MUSIC,
        TAP,
        SLIDE_BACK,
        SLIDE_FORWARD,
    }

    //Переход на следующий экран в зависимости от текущего уровня
    open fun play() {
        val sharedPreferences = getSharedPreferences("EXERCISES_LEVELS", MODE_PRIVATE)
        // Falls back to level 1 when nothing has been saved yet.
        var level = sharedPreferences.getInt("LEVEL", 1)
        val playIntent = Intent(this, ExerciseGameActivity::class.java)

        playIntent.putExtra("LEVEL", level)
        startActivity(playIntent)
    }

    //Переход к экрану уровней
    open fun startLevels() {
        val startLevelsIntent = Intent(this, ExercisesLevelsActivity::class.java)
        startActivity(startLevelsIntent)
    }

    //Праздничный кубок, когда пройдены все уровни
    private fun showCup() {
        val sharedPreferences = getSharedPreferences("EXERCISES_LEVELS", MODE_PRIVATE)
        // The cup stays grey until the game has stored the flag.
        val showCup = sharedPreferences.getBoolean("SHOW_CUP", false)
        if (showCup) {
            binding.cup.setImageResource(R.drawable.ic_cup_new)
        } else {
            binding.cup.setImageResource(R.drawable.ic_cup_new_grey)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExerciseMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.exerciseMainBtnPlay.setOnClickListener {
            sound?.play(SID.TAP.ordinal)
            sound?.play(SID.SLIDE_FORWARD.ordinal)
            play()
        }

        binding.exerciseMainBtnLevels.setOnClickListener {
            sound?.play(SID.TAP.ordinal)
            sound?.play(SID.SLIDE_FORWARD.ordinal)
            startLevels()
        }

        binding.exerciseMainBtnExit.setOnClickListener {
            sound?.play(SID.TAP.ordinal)
            sound?.play(SID.SLIDE_BACK.ordinal)
            finish()
        }

        sound = SoundHelper(this, sIds)
    }

    //Бэкграунд музыка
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
        // Checked in onResume rather than onCreate so the cup updates when the player returns from
        // the game.
        showCup()
    }
}
