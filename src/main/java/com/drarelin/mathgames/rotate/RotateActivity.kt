package com.drarelin.mathgames.rotate

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import com.drarelin.mathgames.DisplayMetricsHelper
import com.drarelin.mathgames.GameScoreActivity
import com.drarelin.mathgames.R
import com.drarelin.mathgames.databinding.ActivityRotateBinding
import com.drarelin.mathgames.sound.SoundHelper
import java.util.Random

open class RotateActivity : AppCompatActivity() {

    private val mHandler = Handler(Looper.getMainLooper())
    protected lateinit var binding: ActivityRotateBinding
    private lateinit var table: RotateTable
    var tableWidth = 0
    var tableHeight = 0
    /**
     * Holds the filled cells not yet tapped. An empty list means the level is won.
     */
    protected var filledButtons = mutableListOf<RotateButton?>()
    private var rightButtons = mutableListOf<RotateButton?>()
    var level = 0
    private var lifes = 3 // количество жизней
    protected var score = 0
    /**
     * Starts true so taps are ignored until the first rotation has finished.
     */
    protected var block = true
    val rand = Random()
    var sIds = arrayOf(R.raw.theme_1, R.raw.tap_standart, R.raw.answer_true,
        R.raw.answer_false, R.raw.slide_forward, R.raw.tiles_hide_appearance)
    var sound: SoundHelper? = null
    var topMargin = 0

    private val btnClick = View.OnClickListener { v ->
        val btn: RotateButton = v as RotateButton
        // Taps are ignored while cells are shown, rotating or being replaced, and on cells already
        // in state 5.
        if (block) return@OnClickListener
        if (btn.state == 5) return@OnClickListener
        val index = filledButtons.indexOf(btn)
        if (index != -1) {
            // верная клетка
            sound?.play(SID.TAP.ordinal)
            btn.state = 5
            // Removing the found cell is what lets the empty check below end the level.
            filledButtons.remove(btn)
            rightButtons.add(btn)
        } else {
            // ошибка
            sound?.play(SID.FALSE.ordinal)
            btn.state = 3
            errorState()
        }
        // все закрашенные клетки найдены
        if (filledButtons.isEmpty()) {
            sound?.play(SID.TRUE.ordinal)
            nextLevel()
        }
    }

    private fun createViews() {
        val metrics = DisplayMetricsHelper().getMetrics(this)
        tableWidth = metrics.widthPixels
        topMargin = resources.getDimensionPixelSize(R.dimen.size_96)
        // The top margin is subtracted twice, leaving room above and below the table.
        tableHeight = metrics.heightPixels - topMargin * 2
        tableWidth -= resources.getDimensionPixelSize(R.dimen.size_8)
    }

    open fun initLevelArray(): LevelArray{
        return LevelArray(level)
    }

    private fun errorState() {
        for (btn in filledButtons) {
            if (btn == null) continue
            btn.state = 2
        }
        block = true
        binding.hearts.decreaseStars()
        // With 3 lives and a pre-decrement, the first two errors rebuild the same level after 2000
        // ms and the third ends the game.
        if (--lifes > 0) {
            mHandler.postDelayed({
                // The old table is removed first so the new one is not stacked over it.
                binding.rotateLayout.removeView(table)
                initGame()
            }, 2000)
        } else {
            mHandler.postDelayed({ gameOver() }, 2000)
        }
    }

    private fun initGame() {
        val array = initLevelArray()
        // This is the number of grid cells. Every LEVELS entry keeps its filled count at or below
        // it.
        val count = array.size * array.size
        // создаём список, состоящий из нескольких элементов (count),
        // каждый элемент имеет уникальное значение вцелых чисел 0, 1, 2, ... count-1.
        val values = (0..count - 1).toMutableList()

        // удаляем все данные из массива filled...
        filledButtons.clear()
        rightButtons.clear()
        // создаём новую таблицу
        table = RotateTable(this, tableWidth, tableHeight, array.size, btnClick)

        // Добавим столько клеток, сколько просят
        for (j in 0..array.count - 1) {

            // Случайным образом выбираем клетку из массива чисел
            val value = values.removeAt(rand.nextInt(values.size))
            // определяем X и Y соответствующей клетки
            val x = (value / array.size)
            // Each drawn value is removed, so a cell is never picked twice. Value 9 on a 4-wide
            // grid gives x=2, y=1, and x is the row, placed by top margin in RotateTable.
            val y = (value % array.size)

            table.btns[x][y]?.state = 5

            filledButtons.add(table.btns[x][y])
        }
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT)

        // The fade-in takes 1000 ms, which fits inside the 2500 ms the filled cells stay visible
        // before hideButtons.
        val anim = ObjectAnimator.ofFloat(table, "alpha", 0f, 1f)
        anim.duration = 1000
        anim.start()

        params.addRule(RelativeLayout.CENTER_IN_PARENT)

        // добавляем таблицу на экран.
        binding.rotateLayout.addView(table, params)

        // запускаем задержку для скрытия клеток
        mHandler.postDelayed({ hideButtons() }, 2500)

        binding.instruction.setVisibility(View.GONE)

        sound?.play(SID.HIDE.ordinal)
    }

    private fun nextLevel() {
        block = true
        for (btn in rightButtons) {
            if (btn == null) continue
            btn.state = 4
        }

        level += 1
        // The level is incremented first, so finishing level 0 scores 1 and finishing level 1 adds
        // 2.
        score += level
        binding.level.text = "LEVEL: " + (level + 1)
        binding.scoreText.text = score.toString()

        // плавно скрываем таблицу, затем создаём новую
        mHandler.postDelayed({
            val anim: Animator = ObjectAnimator.ofFloat(table, "alpha", 1f, 0f)
            anim.setDuration(500)
            anim.start()
        }, 500)

        // The fade starts at 500 ms and lasts 500 ms, so the table is already invisible when it is
        // replaced at 1000 ms.
        mHandler.postDelayed({
            binding.rotateLayout.removeView(table)
            initGame()
            }, 1000)
    }

    /**
     * Levels 0 to 3 always turn one quarter turn, levels 4 to 7 turn 1 or 2, and level 8 and up
     * turn 1 to 3.
     */
    private fun rotateTable() {

        // Число поворотов на 90 градусов зависит от уровня
        val quarterTurns: Int = if (level > 7) {
            rand.nextInt(3) + 1
        }else if(level > 3) {
            rand.nextInt(2) + 1
        }else{
            1}

        // направление поворота выбирается случайно
        val angle = quarterTurns - 2 * quarterTurns * rand.nextInt(2)
        // A quarter turn takes 1500 ms. The same duration delays unblocking, so taps resume only
        // after the rotation ends.
        val duration: Long = (quarterTurns * 1500).toLong()
        // The angle is quarterTurns or -quarterTurns, which picks the direction: 2 quarter turns give
        // +180 or -180 degrees.
        val anim: ObjectAnimator =
            ObjectAnimator.ofFloat(table, View.ROTATION, 0f, (angle * 90).toFloat())
        anim.setDuration(duration)
        anim.start()

        // через время, запущенное анимацией, разблокируем интерфейс игры,
        // чтобы игрок смог нажать на клетки
        mHandler.postDelayed({
            block = false
            if (level == 0) binding.instruction.visibility = View.VISIBLE
        }, duration)
    }

    open fun gameOver() {
        block = true

        // сохраняем лучший результат в данном конкретном уровне
        val bestScore: Int = saveBestScore()

        // переходим на экран результата
        val intent = Intent(this, GameScoreActivity::class.java)
        intent.putExtra("score", score)
        intent.putExtra("bestScore", bestScore)
        sound?.play(SID.SLIDE_FORWARD.ordinal)
        startActivity(intent)
        finish()
    }

    override fun onPause() {

        super.onPause()

        // ставим музыку на паузу, когда игрок перевёл приложение в фон
        sound?.pauseMusic(SID.MUSIC.ordinal)
    }

    override fun onResume() {

        super.onResume()

        // возобновляем воспроизведение при возвращении игрока в приложение
        sound?.playMusic(SID.MUSIC.ordinal)
    }

    open fun hideButtons() {
        sound?.play(SID.HIDE.ordinal)

        for (btn in filledButtons) {
            if (btn == null) continue
            btn.state = 1
        }
        rotateTable()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRotateBinding.inflate(layoutInflater)
        setContentView(binding.root)

        sound = SoundHelper(this, sIds)
        createViews()
        initGame()
    }

    override fun onDestroy() {
        // Pending level, replay and game-over steps are dropped once the player has left.
        mHandler.removeCallbacksAndMessages(null)
        sound?.release()
        super.onDestroy()
    }

    open fun saveBestScore(): Int {
        // Получаем настройки с именем ROTATE_SCORE
        val settings = getSharedPreferences("ROTATE_SCORE", MODE_PRIVATE)
        // Создаём переменную bestScore, берём в ней значение атрибута bestScore
        var bestScore = settings.getInt("bestScore", 0)
        // Only a higher score is stored, and the returned value is the larger of the stored best
        // and this score.
        if (score > bestScore) {
            val editor = settings.edit()
            editor.putInt("bestScore", score)
            editor.apply()
            bestScore = score
        }
        return bestScore
    }

    enum class SID{ MUSIC, TAP, TRUE, FALSE, SLIDE_FORWARD, HIDE}
}
