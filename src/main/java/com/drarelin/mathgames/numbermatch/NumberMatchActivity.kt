/*
 * Runs a number-matching board game whose nine-column rows of NumberView cells are kept in
 * `numbers`, in step with the row layouts inside binding.gameContainer. A tap selects a cell. A
 * second tap on a cell that checkNumbers accepts removes both cells after a short delay.
 * checkLines then drops empty rows, and checkGame looks for any remaining pair, ending the game
 * when none is left and no adds remain. addNumbers appends copies of the surviving values as new
 * rows, and clearing the board calls newLevel. Level, score, add count and every cell value go to
 * SharedPreferences in onStop, and createViews restores them on the next launch.
 */
package com.drarelin.mathgames.numbermatch

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.drarelin.mathgames.DisplayMetricsHelper
import com.drarelin.mathgames.R
import com.drarelin.mathgames.databinding.ActivityNumberMatchBinding
import com.drarelin.mathgames.sound.SoundHelper

import java.util.Random
import kotlin.math.abs

open class NumberMatchActivity : AppCompatActivity() {
    protected lateinit var binding: ActivityNumberMatchBinding
    /**
     * Fixed at 9. Index arithmetic such as `number / columns` in initHurdGame, the row rounding in
     * addNumbers and the single-digit column part of the saved keys all assume this width.
     */
    protected val columns: Int = 9
    /**
     * Cell width and height in pixels. createViews sets it before the first addRow, and the text
     * size is two thirds of it.
     */
    protected var numberSize: Int = 0
    var initRows: Int = 3

    /**
     * One entry per row, each holding exactly `columns` cells. A row's index here must equal its
     * cells' `i` and its child index in gameContainer, which cleanLine and checkLines keep
     * aligned.
     */
    var numbers:MutableList<Array<NumberView?>> = mutableListOf()
    var selectedNumber: NumberView? = null
    /**
     * Number of adds allowed per level. Adds left unused when a level is cleared pay addCount *
     * columns points, so 3 left gives 27.
     */
    private val MAX_COUNT = 5
    private var addCount = MAX_COUNT
    private val rand = Random()
    /**
     * Holds either no cells or exactly one matching pair, because checkGame clears it and stops at
     * the first match.
     */
    var hints:ArrayList<NumberView?> = ArrayList<NumberView?>()
    var handler: Handler = Handler(Looper.getMainLooper())
    private var level = 0
    private var gameOver = false
    var score: Int = 0
    /**
     * True during the 300 ms removal delay, so taps are ignored until the matched pair is gone.
     */
    var block: Boolean = false
    var sound: SoundHelper? = null

    // Order must match the SID enum
    var sIds = arrayOf(
        R.raw.theme_2,
        R.raw.digit_enter,
        R.raw.tap_hint,
        R.raw.slide_back,
        R.raw.answer_true,
        R.raw.answer_false,
        R.raw.stage_passed,
        R.raw.tiles_hide_appearance
    )

    /**
     * Each ordinal is the index passed to sound.play, so TRUE (ordinal 4) plays the fifth entry of
     * sIds.
     */
    enum class SID {
        MUSIC,
        TAP,
        HINT,
        SLIDE_BACK,
        TRUE,
        FALSE,
        STAGE,
        APPEARANCE
    }

    /**
     * Tapping an invisible cell, or tapping while blocked, does nothing. Tapping the selected cell
     * deselects it, and a tap with nothing selected selects. A second tap that fails checkNumbers
     * only clears the old selection and does not select the new cell.
     */
    open val numberClickListener = View.OnClickListener { view ->
        val nv = view as NumberView
        if (block || nv.type == NumberView.INVISIBLE) return@OnClickListener
        if (selectedNumber == nv) {
            nv.setNumberType(NumberView.VISIBLE)
            selectedNumber = null
            sound?.play(SID.TAP.ordinal)
        } else if (selectedNumber == null) {
            selectedNumber = nv
            nv.setNumberType(NumberView.SELECTED)
            sound?.play(SID.TAP.ordinal)
        } else if (checkNumbers(nv.i, nv.j, selectedNumber!!.i, selectedNumber!!.j)) {
            block = true
            nv.setNumberType(NumberView.SELECTED)
            sound?.play(SID.TRUE.ordinal)
            // The delay keeps the selection and sound visible before removal. checkLines must run
            // before checkGame so that row indices match list positions again.
            handler.postDelayed({
                nv.setNumberType(NumberView.INVISIBLE)
                selectedNumber?.setNumberType(NumberView.INVISIBLE)
                selectedNumber = null
                hideHint()
                checkLines()
                // The list is empty only after checkLines has removed every row, and the next
                // level starts one second later.
                if (numbers.isEmpty()) {
                    sound?.play(SID.STAGE.ordinal)
                    handler.postDelayed({ newLevel() }, 1000)
                } else if (!checkGame()) {
                    // With no pair left and adds remaining, nothing happens here; the player has
                    // to press the add button.
                    if (addCount <= 0) {
                        gameOver()
                    }
                }
                block = false
            }, 300)

            // Points are added at once, before the delayed removal runs.
            addScore(1)
        } else {
            selectedNumber?.setNumberType(NumberView.VISIBLE)
            selectedNumber = null
        }
    }

    private fun addScore(s:Int) {
        score += s
        binding.scoreText.text = score.toString()
        binding.addScore.text = "+$s"
        val oa = ObjectAnimator.ofFloat(binding.addScore, "alpha", 0f, 1f, 0f)
        oa.setDuration(1000)
        oa.start()
    }

    // Looks for any matching pair and stores it in hints
    private fun checkGame():Boolean {
        hints.clear()
        for (i1 in numbers.indices) {
            for (j1 in 0 until columns) {
                // Skips invisible first cells early; checkNumbers would reject them anyway, and
                // this avoids the two inner loops.
                if (numbers[i1]!![j1] != null && numbers[i1]!![j1]!!.type == NumberView.INVISIBLE) continue
                for (i2 in i1 until numbers.size) {
                    for (j2 in 0 until columns) {
                        if (checkNumbers(i1, j1, i2, j2)) {
                            hints.add(numbers[i1]!![j1])
                            hints.add(numbers[i2]!![j2])
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    // Removes rows that are fully cleared and renumbers the remaining rows
    private fun checkLines(){
        var removeLine = false
        for (i1 in numbers.indices.reversed()) {
            var isEmpty = true
            for (j in 0 until columns) {
                if (!(numbers[i1]!![j] != null && numbers[i1]!![j]!!.number == 0)) {
                    isEmpty = false
                }
            }
            if (isEmpty) {
                cleanLine(i1)
                removeLine = true
            }
        }
        // After a removal, lower rows move up. With rows 0 to 2 and row 1 removed, the cells of
        // the old row 2 get i = 1.
        if (removeLine) {
            for (i in numbers.indices) {
                for (j in 0 until columns) {
                    if (numbers[i]!![j] != null) {
                        numbers[i]!![j]!!.i = i
                    }
                }
            }
        }
    }

    // Two cells match when only cleared cells lie between them (in a row, column,
    // diagonal or across a row break) and they are equal or sum to 10
    private fun checkNumbers(i1: Int, j1:Int, i2:Int, j2:Int):Boolean{
        if (i1 >= numbers.size || i2 >= numbers.size) return false
        if (numbers[i1]!![j1] != null && numbers[i1]!![j1]!!.type == NumberView.INVISIBLE
            || numbers[i2]!![j2] != null && numbers[i2]!![j2]!!.type == NumberView.INVISIBLE)
            return false
        if (i1 == i2 && j1 == j2) return false
        var result = false
        if (i1 == i2) {
            var j = j1+1
            var max = j1
            if (j1 > j2) {
                j = j2+1
                max = j1
            } else {
                j = j1+1
                max = j2
            }
            result = true
            // For (r,2) and (r,6), columns 3, 4 and 5 must be invisible. Neighbouring cells have
            // an empty range and pass.
            while (j < max){
                if (!(numbers[i1]!![j]!=null && numbers[i1]!![j]!!.type == NumberView.INVISIBLE)) {
                    result = false
                }
                j++
            }
        } else if (j1 == j2) {
            var i = i1+1
            var max = i1
            if (i1 > i2) {
                i = i2+1
                max = i1
            } else {
                i = i1+1
                max = i2
            }
            result = true
            while (i<max) {
                if (!(numbers[i]!![j1]!=null && numbers[i]!![j1]!!.type == NumberView.INVISIBLE)) {
                    result = false
                }
                i++
            }
        } else if (abs(i1 - i2) == abs(j1 - j2)) {
            // The walk starts at the upper cell and moves one column per row. For (0,1) and (3,4)
            // it checks (1,2) and (2,3).
            var i = i1+1
            var toI = i1
            var fromJ = j1
            var toJ = j1
            var direction = false
            if (i1 > i2) {
                i = i2+1
                toI = i1
                direction = true
            } else {
                i = i1+1
                toI = i2
                direction = false
            }
            if (direction) {
                fromJ = j2
                toJ = j1
            } else {
                fromJ = j1
                toJ = j2
            }

            val dj = if (fromJ > toJ) -1 else 1
            result = true
            while (i<toI) {
                fromJ += dj
                if (!(numbers[i]!![fromJ] != null && numbers[i]!![fromJ]!!.type == NumberView.INVISIBLE)) {
                    result = false
                }
                i++
            }
        } else if (abs(i1 - i2) == 1){
            var fromI = i1
            result = true
            var j: Int

            var fromJ = j1
            var toJ = j2
            if (i1 > i2) {
                fromJ = j2
                toJ = j1
                fromI = i2
            }

            j = fromJ+1
            while (j<columns) {
                if (!(numbers[fromI]!![j]!=null && numbers[fromI]!![j]!!.type == NumberView.INVISIBLE)) {
                    result = false
                }
                j++
            }
            j = 0
            while (j<toJ) {
                if (!(numbers[fromI+1]!![j]!=null && numbers[fromI+1]!![j]!!.type == NumberView.INVISIBLE)) {
                    result = false
                }
                j++
            }

        }else {
            result = false
        }
        if (result) {
            // 3 and 7 match by sum, and 5 and 5 match by equality.
            return numbers[i1]!![j1]?.number == numbers[i2]!![j2]?.number || numbers[i1]!![j1]!!.number + numbers[i2]!![j2]!!.number == 10
        }

        return false
    }

    /**
     * Removes the layout child and the list entry at the same index to keep them aligned. Callers
     * renumber `i` afterwards.
     */
    private fun cleanLine(r:Int) {
        binding.gameContainer.removeViewAt(r)
        numbers.removeAt(r)
    }

    private fun hideHint(){
        for (nv in hints) {
            if (nv != null && nv.type == NumberView.HINT) {
                nv.setNumberType(NumberView.VISIBLE)
            }
        }
    }

    /**
     * Level 0 fills cells purely at random. Later levels use initHurdGame, redrawing 10, 8 and 5
     * cells, then 4 from level index 4 on.
     */
    private fun initGame(){
        binding.level.text = getString(R.string.level_d, level + 1)
        when(level) {
            0 -> initSimpleGame()
            1 -> initHurdGame(10)
            2 -> initHurdGame(8)
            3 -> initHurdGame(5)
            else -> initHurdGame(4)
        }
    }

    // Fills the board avoiding matches with already placed neighbours,
    // then randomizes r cells
    private fun initHurdGame(r:Int){
        // Each cell's candidates are 1 to 9, minus any value equal to, or summing to 10 with, its
        // left neighbour or the three cells above. When j1 is 0, the upper-left slot wraps to the
        // previous row's last column. At most eight values go, so at least one remains.
        for (i1 in numbers.indices) {
            for (j1 in 0 until columns) {
                var list: MutableList<Int> = java.util.ArrayList<Int>(9)
                var i = 0
                while (i < 9) {
                    list.add(++i)
                }
                if (i1 > 0) {
                    if (j1 > 0) {
                        list.remove(numbers[i1-1]!![j1-1]!!.number)
                        list.remove(10 - numbers[i1-1]!![j1-1]!!.number)
                    } else {
                        list.remove(numbers[i1-1]!![columns-1]!!.number)
                        list.remove(10 - numbers[i1-1]!![columns-1]!!.number)
                    }
                    list.remove(numbers[i1-1]!![j1]!!.number)
                    list.remove(10 - numbers[i1-1]!![j1]!!.number)
                    if (j1 < columns -1) {
                        list.remove(numbers[i1-1]!![j1+1]!!.number)
                        list.remove(10 - numbers[i1-1]!![j1+1]!!.number)
                    }
                }
                if (j1 > 0) {
                    list.remove(numbers[i1]!![j1-1]!!.number)
                    list.remove(10 - numbers[i1]!![j1-1]!!.number)
                }
                if (numbers[i1]!![j1] != null) {
                    numbers[i1]!![j1]!!.setValue(list.removeAt(rand.nextInt(list.size)))
                }
                if (numbers[i1]!![j1] != null) {
                    numbers[i1]!![j1]!!.setNumberType(NumberView.VISIBLE)
                }
            }
        }
        var list = ArrayList<Int>(numbers.size * columns)
        for (i in 0 until numbers.size * columns) {
            list.add(i)
        }

        // Redraws r distinct positions from 1 to 9 to bring some pairs back. Position 13 maps to
        // row 1, column 4.
        for (i1 in 0 until r) {
            var number = list.removeAt(rand.nextInt(list.size))
            var i1 = number / columns
            var j1 = number % columns
            if (numbers[i1]!![j1] != null) {
                numbers[i1]!![j1]!!.setValue(rand.nextInt(columns) + 1)
            }
        }
    }
    /**
     * Gives each cell a uniform value from 1 to 9 with no neighbour filtering.
     */
    private fun initSimpleGame(){
        for (i in numbers.indices) {
            for (j in 0 until columns) {
                if (numbers[i]!![j] != null) {
                    numbers[i]!![j]!!.setValue(rand.nextInt(columns) + 1)
                }
                if (numbers[i]!![j] != null) {
                    numbers[i]!![j]!!.setNumberType(NumberView.VISIBLE)
                }
            }
        }
    }

    /**
     * The bonus is scored before addCount is reset. initGame then reads the already incremented
     * level.
     */
    private fun newLevel() {
        ++level
        for (i in 0 until initRows) {
            addRow()
        }
        if (addCount > 0) addScore(addCount * columns)
        addCount = MAX_COUNT
        binding.addCount.text = addCount.toString()
        initGame()
    }

    // Appends copies of all remaining numbers as new rows
    open fun addNumbers() {
        if (addCount > 0) {
            binding.addCount.text = (--addCount).toString()
            sound?.play(SID.APPEARANCE.ordinal)
            val list = ArrayList<Int>()
            for (numberViews in numbers) {
                for (numberView in numberViews) {
                    // Cells with number 0 are skipped, so only surviving values are copied, in
                    // row-major order.
                    if (numberView == null || numberView.number != 0) list.add(
                        numberView!!.number
                    )
                }
            }
            // The row count is rounded up: 20 values give 3 rows. The last row gets 2 values, and
            // its other 7 cells stay as addRow made them.
            var newRows = list.size / columns
            if(list.size % columns != 0) newRows++
            for (i in 0 until newRows) {
                addRow()
                val i1 = numbers.size - 1
                for (j in 0 until columns) {
                    if (list.isEmpty()) {
                        break
                    }
                    if (numbers[i1]!![j] != null) {
                        numbers[i1]!![j]!!.setValue(list.removeAt(0))
                    }
                    if (numbers[i1]!![j] != null) {
                        numbers[i1]!![j]!!.setNumberType(NumberView.VISIBLE)
                    }
                }
            }
            // After the last add, the game ends if the board still has no pair.
            if (addCount <= 0 && !checkGame()) {
                gameOver()
            }
        }
    }

    /**
     * Each new cell gets i = numbers.size before the append, so a row is only valid when added at
     * the end of the list. The row then fades in over one second.
     */
    fun addRow() {
        val linearLayout = LinearLayout(this)
        linearLayout.orientation = LinearLayout.HORIZONTAL

        val numberViews = arrayOfNulls<NumberView>(columns)
        for (i in 0 until columns) {
            numberViews[i] = NumberView(this).apply { setTextSize(TypedValue.COMPLEX_UNIT_PX, numberSize/1.5f) }
            numberViews[i]?.setOnClickListener(numberClickListener)
            numberViews[i]?.setTextColor(ContextCompat.getColor(this,R.color.blue))

            val params0 = RelativeLayout.LayoutParams(numberSize, numberSize)
            linearLayout.addView(numberViews[i],params0)

            numberViews[i]?.i = numbers.size
            numberViews[i]?.j = i
        }

        val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)

        binding.gameContainer.addView(linearLayout, params)
        numbers.add(numberViews)

        val animator = ObjectAnimator.ofFloat(linearLayout, "alpha", 0f, 1f)
        animator.setDuration(1000)
        animator.start()
    }

    open fun createViews() {
        val dp = DisplayMetricsHelper()
        val metrics = dp.getMetrics(this)

        val hDp = resources.getDimensionPixelSize(R.dimen.activity_horizontal_margin)

        // For example, a width of 1080 px with 32 px margins gives (1080 - 64) / 9 = 112 px per
        // cell.
        numberSize = (metrics.widthPixels-2*hDp)/columns

        var sp = getSharedPreferences(PREFS_KEY, MODE_PRIVATE)
        val rows = sp.getInt("row", 0)
        sound?.play(SID.APPEARANCE.ordinal)

        // A saved row count above zero rebuilds that many empty rows, which loadPreferences then
        // fills. Otherwise a fresh board of initRows rows starts.
        if (rows > 0) {
            for (i in 0 until rows) {
                addRow()
            }
            loadPreferences()
        } else {
            for (i in 0 until initRows) {
                addRow()
            }
            initGame()
        }

        binding.btnAdd.setOnClickListener{
            addNumbers()
        }

        binding.btnHint.setOnClickListener{
            showHint()
            sound?.play(SID.HINT.ordinal)
        }

        binding.restart.setOnClickListener{
            restartDialog()
            sound?.play(SID.HINT.ordinal)
        }

        showInstruction()
    }

    /**
     * The flag is set at once so the next savePreferences clears the stored game. The panel and
     * sound follow one second later.
     */
    open fun gameOver() {
        gameOver = true
        saveBestScore()
        handler.postDelayed({
            binding.addLayout.visibility = View.INVISIBLE
            binding.gameOver.visibility = View.VISIBLE
            sound?.play(SID.FALSE.ordinal)
        }, 1000)
    }

    /**
     * Writes only when the current score beats the stored best.
     */
    protected open fun saveBestScore() {
        val spScore = getSharedPreferences(BEST_SCORE, MODE_PRIVATE)
        val best = spScore.getInt(BEST_SCORE_KEY, 0)
        if (score > best) {
            val editor = spScore.edit()
            editor.putInt(BEST_SCORE_KEY, score)
            editor.apply()
        }
    }

    /**
     * The flag is written false before InstructionActivity starts, so the instructions open on
     * first launch only.
     */
    private fun showInstruction() {
        val spInstruction = getSharedPreferences(SHOW_INSTRUCTION, MODE_PRIVATE)
        val showInstruction: Boolean = spInstruction.getBoolean(SHOW_INSTRUCTION_KEY, true)
        if (showInstruction) {
            val editor = spInstruction.edit()
            editor.putBoolean(SHOW_INSTRUCTION_KEY, false)
            editor.apply()
            startActivity(Intent(this, InstructionActivity::class.java))
        }
    }

    /**
     * Needs createViews to have added the saved number of rows first. Each key joins the row and
     * column as digits; since the column is one digit, every key is distinct. A stored 0 comes
     * back as an invisible cell.
     */
    open fun loadPreferences() {
        val sp = getSharedPreferences(PREFS_KEY, MODE_PRIVATE)

        level = sp.getInt("level", 0)
        binding.level.text = getString(R.string.level_d, level + 1)

        score = sp.getInt("score", 0)
        binding.scoreText.text = score.toString()

        addCount = sp.getInt("addCount", MAX_COUNT)
        binding.addCount.text = addCount.toString()

        val rows = sp.getInt("row", 0)
        for (i in 0 until rows) {
            for (j in 0 until columns) {
                if (numbers[i]!![j] != null) {
                    numbers[i]!![j]!!.setValue(sp.getInt("numbers" + i + j, 0))
                }
                if (numbers[i]!![j] != null && numbers[i]!![j]!!.number == 0) {
                    numbers[i]!![j]!!.setNumberType(NumberView.INVISIBLE)
                } else {
                    numbers[i]!![j]?.setNumberType(NumberView.VISIBLE)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNumberMatchBinding.inflate(
                layoutInflater)
        setContentView(binding.getRoot())
        sound = SoundHelper(this, sIds)
        createViews()
    }

    /**
     * Runs every time the activity stops, so the board survives leaving the app.
     */
    override fun onStop() {
        super.onStop()
        savePreferences()
        saveBestScore()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending removals and level changes so they cannot touch the views after
        // destruction.
        handler.removeCallbacksAndMessages(null)
        sound?.release()
    }

    /**
     * The positive button calls restartGame, and the negative one only dismisses the dialog.
     */
    open fun restartDialog() {
        val builder : AlertDialog.Builder = AlertDialog.Builder(this)
        builder.setMessage("重新开始?")
        builder.setPositiveButton("新建") { dialogInterface, i -> restartGame() }
        builder.setNegativeButton("取消") { dialogInterface, i -> dialogInterface.cancel() }
        val dialog: AlertDialog = builder.create()
        dialog.show()
    }

    open fun restartGame() {
        // Pending removals, level changes and the game-over panel belong to the abandoned game.
        handler.removeCallbacksAndMessages(null)
        block = false
        selectedNumber = null
        gameOver = false
        binding.addLayout.visibility = View.VISIBLE
        binding.gameOver.visibility = View.INVISIBLE
        level = 0
        initRows = 3

        // Rows are removed from the end so each index passed to cleanLine is still valid.
        for (i in numbers.indices.reversed()) {
            cleanLine(i)
        }

        for (i in 0 until initRows) {
            addRow()
        }

        score = 0
        binding.scoreText.text = score.toString()
        addCount = MAX_COUNT
        binding.addCount.text = addCount.toString()
        initGame()
        sound?.play(SID.APPEARANCE.ordinal)
    }

    /**
     * After a game over, the whole file is cleared. The next launch then reads a row count of 0
     * and starts a new board.
     */
    open fun savePreferences() {
        val sp = getSharedPreferences(PREFS_KEY, MODE_PRIVATE)
        var editor = sp.edit()
        if (gameOver) {
            editor.clear()
            editor.apply()
            return
        }

        editor.putInt("level", level)
        editor.putInt("score", score)
        editor.putInt("addCount", addCount)
        // The row count tells createViews how many rows to build before loadPreferences fills
        // them.
        editor.putInt("row", numbers.size)
        for (i in numbers.indices) {
            for (j in 0 until columns) {
                editor.putInt("numbers" + i + j, numbers[i]!![j]!!.number)
            }
        }
        editor.apply()
    }

    // Highlights a matching pair, or pulses the add button when none exists
    open fun showHint() {
        if (selectedNumber != null) {
            selectedNumber!!.setNumberType(NumberView.VISIBLE)
            selectedNumber = null
        }

        checkGame()

        if (hints.isEmpty()) {
            val animX: Animator = ObjectAnimator.ofFloat(
                    binding.addLayout, "scaleX",  1f, 1.5f, 1f, 1.5f, 1f, 1.5f, 1f)
            animX.setDuration(1000)

            val animY: Animator = ObjectAnimator.ofFloat(
                    binding.addLayout, "scaleY",  1f, 1.5f, 1f, 1.5f, 1f, 1.5f, 1f)
            animY.setDuration(1000)

            val animSetXY = AnimatorSet()
            animSetXY.play(animY)
            animSetXY.play(animX)
            animSetXY.start()
        } else {
            for (nv in hints) {
                nv?.setNumberType(NumberView.HINT)
            }
        }
    }

    /**
     * The game in progress, the best score and the instruction flag each use their own preferences
     * file. Clearing the game file on game over therefore leaves the best score intact.
     */
    companion object {
        const val PREFS_KEY = "NUMBER_MATCH"
        const val BEST_SCORE = "NUMBER_MATCH_SCORE"
        const val BEST_SCORE_KEY = "bestScore"
        const val SHOW_INSTRUCTION = "NUMBER_MATCH_INSTRUCTION"
        const val SHOW_INSTRUCTION_KEY = "showInstruction"
    }
}
