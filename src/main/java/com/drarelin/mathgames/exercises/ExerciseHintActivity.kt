/*
 * Shows help for one exercise: the hint and solution arrive as intent extras, and two buttons
 * reveal one of them in the same text view. Revealing either text hides both buttons, so only one
 * of the two can be seen per visit. OK plays sounds and finishes, returning to the game screen,
 * while background music follows pause and resume.
 */
package com.drarelin.mathgames.exercises

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.drarelin.mathgames.R
import com.drarelin.mathgames.databinding.ActivityExerciseHintBinding
import com.drarelin.mathgames.sound.SoundHelper

/*Класс экрана подсказки*/
open class ExerciseHintActivity : AppCompatActivity() {

    protected lateinit var binding: ActivityExerciseHintBinding
    var sound: SoundHelper? = null

    /**
     * Both become null if the game screen did not send the extra.
     */
    var hint: String? = ""
    var solution: String? = ""

    //Массив с ID аудио ресурсов
    var sIds = arrayOf(
        R.raw.theme_1,
        R.raw.tap_standart,
        R.raw.slide_back,
        R.raw.tap_element_hint
    )

    //Список звуков
    enum class SID {
        // Ordinals follow the order of sIds.
        MUSIC,
        TAP,
        SLIDE_BACK,
        HINT
    }

    //Показать подсказку
    open fun showHint(hint: String?) {
        binding.exerciseHintText.text = hint
        binding.exerciseHintText.visibility = View.VISIBLE
        // Both buttons are hidden so the other text cannot be revealed afterwards.
        binding.exerciseHintBtnHint.visibility = View.INVISIBLE
        binding.exerciseHintBtnSolution.visibility = View.INVISIBLE
    }

    //Показать ответ
    open fun showSolution(solution: String?) {
        binding.exerciseHintText.text = solution
        binding.exerciseHintText.visibility = View.VISIBLE
        binding.exerciseHintBtnSolution.visibility = View.INVISIBLE
        binding.exerciseHintBtnHint.visibility = View.INVISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExerciseHintBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //Получение данных с экрана уровня
        hint = intent.getStringExtra("hint")
        solution = intent.getStringExtra("solution")

        // Listeners are set before sound exists, but taps cannot arrive until onCreate has
        // returned.
        binding.exerciseHintBtnHint.setOnClickListener {
            sound?.play(SID.HINT.ordinal)
            showHint(hint)
        }

        binding.exerciseHintBtnSolution.setOnClickListener {
            sound?.play(SID.HINT.ordinal)
            showSolution(solution)
        }

        binding.exerciseHintBtnOk.setOnClickListener {
            sound?.play(SID.TAP.ordinal)
            sound?.play(SID.SLIDE_BACK.ordinal)
            // Finishing returns to the game screen, whose onResume then builds a new exercise
            // state.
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
    }
}
