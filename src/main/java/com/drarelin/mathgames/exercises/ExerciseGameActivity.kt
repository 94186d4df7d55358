/*
 * Runs the exercise screen: it builds the level labels and an on-screen keyboard in code, collects
 * typed digits into one integer and compares it with the solution that ExerciseArray gives for the
 * current level. onCreate reads the starting level from the intent, resolves the colours, builds
 * the views and only then creates the sound helper. Every onResume rebuilds the exercise and
 * clears the input, so coming back from the hint or completion screen always shows a fresh state.
 * A correct answer raises the level and opens the completion screen, and onStop stores the highest
 * level reached in the shared preferences that the main menu reads.
 */
package com.drarelin.mathgames.exercises

import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.drarelin.mathgames.DisplayMetricsHelper
import com.drarelin.mathgames.R
import com.drarelin.mathgames.databinding.ActivityExerciseGameBinding
import com.drarelin.mathgames.sound.SoundHelper

/*Класс экрана Игра: ввод и проверка результата, вывод сообщений*/
open class ExerciseGameActivity : AppCompatActivity() {

    /**
     * Inflated in onCreate, so it must not be touched before that call.
     */
    private lateinit var binding: ActivityExerciseGameBinding
    var sound: SoundHelper? = null

    private var level = 1 //Номер текущего уровня
    /**
     * Digits are kept as a number, so leading zeros vanish; updateLevel resets it to 0.
     */
    private var inputValue = 0 //Набранное значение
    /**
     * Filled by generateLevel on each resume and passed to the hint screen as text.
     */
    var solution = 0 //Ответ для текущего уровня
    var hint = "" //Подсказка для уровня

    private var levelNumberView: TextView? = null //Номер уровня на экране
    private var levelTextView: TextView? = null //Текст уровня на экране

    private var keyboard: Keyboard? = null //Экранная клавиатура

    private var blue = 0 //Синий цвет из ресурсов
    private var red = 0 //Красный цвет из ресурсов

    //Массив с ID аудио ресурсов
    var sIds = arrayOf(
        R.raw.theme_1,
        R.raw.digit_enter,
        R.raw.tap_delete,
        R.raw.slide_back,
        R.raw.slide_forward,
        R.raw.answer_true,
        R.raw.answer_false,
        R.raw.tap_element_hint
    )

    //Список звуков
    enum class SID {
        // Entries follow the order of sIds, and their ordinals are the values handed to the sound
        // helper, so both lists must change together.
        MUSIC,
        TAP,
        DELETE,
        SLIDE_BACK,
        SLIDE_FORWARD,
        TRUE,
        FALSE,
        HINT
    }

    //Переход к экрану подсказки
    open fun showHint() {
        // The hint screen reads these two extras back under the keys "hint" and "solution".
        val hintIntent = Intent(this, ExerciseHintActivity::class.java)
        hintIntent.putExtra("hint", hint)
        hintIntent.putExtra("solution", solution.toString())
        startActivity(hintIntent)
    }

    //Переход к экрану выполнения уровня
    open fun levelComplete() {
        // No extras are sent and this screen stays open; level was already raised, so the next
        // onResume builds the following exercise.
        val completeIntent = Intent(this, ExerciseCompleteActivity::class.java)
        startActivity(completeIntent)
    }

    //Создание экрана
    private fun createViews() {
        // Sizes come from the screen width less two size_2 margins. For example, 1080 px with a 20
        // px margin gives scrWidth 1040, row height 173, level text 86.5 px, level number about
        // 57.7 px and a keyboard 1040 by 519 px.
        val scrMetrics: DisplayMetrics = DisplayMetricsHelper().getMetrics(this)
        val scrWidth: Int = scrMetrics.widthPixels - resources.getDimensionPixelSize(R.dimen.size_2) * 2
        val scrHeight = scrWidth / 6
        val textSize = scrHeight.toFloat()
        val levelTextSize = textSize / 2
        val levelNumberSize = textSize / 3

        //Экранная клавиатура
        keyboard = Keyboard(this, scrWidth, scrHeight * 3)
        val keyboardParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT)
        keyboardParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        keyboardParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        binding.exerciseGameLayout.addView(keyboard, keyboardParams)

        // The listener properties are declared further down, but property initializers finish
        // before onCreate runs, so they are already set here.
        keyboard?.setNumberListener(keyNumberListener)
        keyboard?.setCleanListener(keyBackspaceListener)
        keyboard?.setEnterListener(keyEnterListener)
        keyboard?.setHintListener(keyHintListener)

        //Номер уровня
        levelNumberView = TextView(this)
        // Shows the level from the intent; updateLevel rewrites it on every resume.
        levelNumberView?.text = "LEVEL $level"
        levelNumberView?.setTextColor(blue)
        levelNumberView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, levelNumberSize)
        val levelNumberParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT)
        levelNumberParams.leftMargin = resources.getDimensionPixelSize(R.dimen.size_4)
        binding.exerciseGameLayout.addView(levelNumberView, levelNumberParams)

        //Текст уровня
        levelTextView = TextView(this)
        // levelText is still empty here because generateLevel first runs in onResume.
        levelTextView?.text = levelText
        levelTextView?.setTextColor(blue)
        levelTextView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, levelTextSize)
        val textViewParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT)
        // Places the exercise text two rows below the top of the layout.
        textViewParams.topMargin = scrHeight * 2
        textViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        binding.exerciseGameLayout.addView(levelTextView, textViewParams)
    }

    //Ввод цифры, синий цвет при вводе
    private val keyNumberListener = View.OnClickListener {
        sound?.play(SID.TAP.ordinal)
        // Typing replaces the red of a wrong answer with the blue_dn colour.
        keyboard?.inputText?.setTextColor(ContextCompat.getColor(this, R.color.blue_dn))
        // Assumes each number key is labelled with a single digit.
        val value = (it as Button).text.toString().toInt()
        // A digit is added only while the value is below 10000, so at most five digits fit. For
        // example, 1234 becomes 12345, and the next digit is ignored.
        if (inputValue < 10000) {
            inputValue = inputValue * 10 + value
            keyboard?.inputText?.text = "$inputValue"
        }
    }

    //Удаление последней цифры, синий цвет при удалении
    private val keyBackspaceListener = View.OnClickListener {
        sound?.play(SID.DELETE.ordinal)
        keyboard?.inputText?.setTextColor(ContextCompat.getColor(this, R.color.blue_dn))
        // Integer division drops the last digit: 123 becomes 12, and 7 becomes 0, which shows as
        // an empty field.
        inputValue /= 10
        if (inputValue == 0) {
            keyboard?.inputText?.text = ""
        } else {
            keyboard?.inputText?.text = "$inputValue"
        }
    }

    //Проверка результата
    private val keyEnterListener = View.OnClickListener {
        // An empty field counts as 0, so it matches a solution of 0.
        if (inputValue == solution) {
            sound?.play(SID.TRUE.ordinal)
            sound?.play(SID.SLIDE_FORWARD.ordinal)
            // On the last level the increment is undone, so the saved level stays at LEVELS_SIZE.
            // The cup flag is then written and this screen finished, and levelComplete still runs
            // afterwards.
            level++
            if (level > ExercisesLevelsActivity.LEVELS_SIZE) {
                level--
                showCup()
                finish()
            }
            levelComplete()
        } else {
            // The typed value stays in place, coloured red, until the next key press.
            sound?.play(SID.FALSE.ordinal)
            keyboard?.inputText?.setTextColor(red) //Красный цвет при неверном результате
        }
    }

    //Нажатие на кнопку подсказки
    private val keyHintListener = View.OnClickListener {
        sound?.play(SID.HINT.ordinal)
        sound?.play(SID.SLIDE_FORWARD.ordinal)
        showHint()
    }

    /**
     * Holds the exercise text from generateLevel, which both createViews and updateLevel display.
     */
    private var levelText = "" //Текст уровня

    //Генерация уровня с помощью класс-генератора
    private fun generateLevel() {
        // Passes level - 1, so level 1 maps to index 0.
        val exerciseGenerator = ExerciseArray(level - 1)
        levelText = exerciseGenerator.exerciseText //Получаем выражение из генератора
        hint = exerciseGenerator.hint //Получаем подсказку из генератора
        solution = exerciseGenerator.solution //Получаем решение из генератора
    }

    //Сохранение текущего уровня игры
    private fun savePreferences() {
        // Only raises the stored value. For example, if 5 is stored and the player is on level 3,
        // nothing is written. The local level shadows the field, which is why this.level is used.
        val sharedPreferences = getSharedPreferences("EXERCISES_LEVELS", MODE_PRIVATE)
        val level = sharedPreferences.getInt("LEVEL", 1)
        if (this.level > level) {
            val ed = sharedPreferences.edit()
            ed.putInt("LEVEL", this.level)
            ed.apply()
        }
    }

    //Показать кубок в главном меню
    private fun showCup() {
        // The main menu reads this flag in its onResume to colour the cup.
        val sharedPreferences = getSharedPreferences("EXERCISES_LEVELS", MODE_PRIVATE)
        val ed = sharedPreferences.edit()
        ed.putBoolean("SHOW_CUP", true)
        ed.apply()
    }

    //Обновление данных на экране
    private fun updateLevel() {
        levelTextView?.text = levelText
        levelNumberView?.text = "LEVEL $level"
        // Also clears anything typed before opening the hint screen.
        inputValue = 0
        keyboard?.inputText?.text = ""
        keyboard?.inputText?.setTextColor(blue) //Исходный цвет текста при вводе
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExerciseGameBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //Получение данных с главного меню
        level = intent.getIntExtra("LEVEL", 1)

        // Resolved before createViews because the new views take the blue colour.
        blue = ContextCompat.getColor(this, R.color.blue)
        red = ContextCompat.getColor(this, R.color.red)

        createViews()

        // Created after the views; until then the listeners' sound?. calls do nothing.
        sound = SoundHelper(this, sIds)
    }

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
        // Runs on every return to the foreground, rebuilding the exercise from ExerciseArray for
        // the current level.
        generateLevel()
        updateLevel()
        sound?.playMusic(SID.MUSIC.ordinal)
    }

    override fun onStop() {
        // Saving in onStop also records progress when the player leaves the screen without
        // finishing.
        savePreferences()
        super.onStop()
    }
}
