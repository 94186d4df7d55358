/*
 * Runs a Sudoku game screen on a 6x6 grid for level 0 and a 9x9 grid otherwise. onCreate builds
 * the grid view and a digit keyboard, then either restores a board saved in per-level
 * SharedPreferences or loads a new puzzle on a worker thread. Tapping a cell sets selectedNumber;
 * the keyboard, erase, hint and undo handlers then edit that cell, keep keyCount in step, and hide
 * keys whose digit is already placed count times. The block flag stops edits until a level is
 * loaded and again once the board matches results. Each edit first pushes a snapshot onto a
 * bounded undo stack, and onStop writes the board back unless the game is over.
 */
package com.drarelin.mathgames.sudoku

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.drarelin.mathgames.DisplayMetricsHelper
import com.drarelin.mathgames.R
import com.drarelin.mathgames.databinding.ActivitySudokuBinding
import com.drarelin.mathgames.exercises.ExerciseCompleteActivity
import com.drarelin.mathgames.sound.SoundHelper
import com.drarelin.mathgames.whichnew.WhichNewActivity
import java.util.concurrent.Executors

/**
 * Open, so subclasses can override updateHintCount, btnExitClick, gameOver and hintClick; binding,
 * hintCount and showHintBlock are protected for their use.
 */
open class SudokuActivity : AppCompatActivity() {
    protected lateinit var binding: ActivitySudokuBinding

    /**
     * SID ordinals are passed to SoundHelper as indices, and sIds lists the raw resources in the
     * same order, so the enum and the array must stay aligned.
     */
    enum class SID{ MUSIC, TAP, HINT, SLIDE_BACK, TRUE, FALSE, DIGIT, TAP_DELETE }
    var sound: SoundHelper? = null
    var sIds = arrayOf(R.raw.theme_2, R.raw.tap_standart, R.raw.tap_hint, R.raw.slide_back,
        R.raw.answer_true,
        R.raw.answer_false, R.raw.digit_enter, R.raw.tap_delete)
    private var level = 0
    private var gameOver = false
    /**
     * Reset to 3 on restart and persisted with the saved board.
     */
    protected var hintCount: Int = 3
    private var selectedNumber:  NumberView? = null
    private lateinit var table: SudokuTable
    /**
     * Solution digits in row-major order: cell (i, j) is at i * count + j, so for a 9x9 grid cell
     * (2, 4) is entry 22.
     */
    private lateinit var results: ArrayList<Int>
    /**
     * keyCount[d - 1] is the number of cells currently showing digit d, constants included.
     */
    private lateinit var keyCount: Array<Int>
    private var notes = false
    private var count = 9
    /**
     * Starts true so that no key, erase or hint works before initGame or loadGameState has filled
     * the board.
     */
    private var block = true
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Snapshot stack for undo, capped at 100 entries by saveUndoState.
     */
    private val undoArray = ArrayList<GameState>()

    /**
     * Clears the previous highlights before drawing the new ones, otherwise the old row, column
     * and box would stay marked. Constant cells can be selected too; the edit handlers check
     * constValue themselves.
     */
    private val tableClickListener = View.OnClickListener { v ->
        sound?.play(SID.TAP.ordinal)
        val clickedButton = v as NumberView
        table.cleanLines()
        table.groupLines(clickedButton.i, clickedButton.j)
        table.groupTable(clickedButton.i, clickedButton.j)
        clickedButton.setState(NumberView.SELECTED)
        selectedNumber = clickedButton
        table.selectNumber(clickedButton.value)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySudokuBinding.inflate(layoutInflater)
        setContentView(binding.root)
        sound = SoundHelper(this, sIds)
        level = intent.getIntExtra("level", 0)
        // Must come before createViews, because the table and the keyboard are both sized by
        // count.
        if (level == 0)count = 6
        createViews()
        // Each level has its own preferences file, so saved games of different levels never
        // overwrite each other.
        val sPref = getSharedPreferences("SUDOKU_GAME_STATE_" + level, MODE_PRIVATE)
        val saved = sPref.getBoolean("saved", false)
        if (saved){
            loadGameState()
        } else {
            initGame()
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        sound?.release()
    }
    override fun onPause() {
        super.onPause()
        sound?.pauseMusic(WhichNewActivity.SID.MUSIC.ordinal)
    }
    override fun onResume() {
        super.onResume()
        sound?.playMusic(WhichNewActivity.SID.MUSIC.ordinal)
    }
    override fun onStop() {
        super.onStop()
        // Runs on every stop, including the one that follows finish() in gameOver.
        saveGameState()
    }
    private fun saveGameState() {
        // Nothing is saved before the first level load has posted its results.
        if (!::results.isInitialized) return
        val sPref = getSharedPreferences("SUDOKU_GAME_STATE_" + level, MODE_PRIVATE)
        val ed = sPref.edit()

        // Clearing the flag makes the next onCreate for this level start a new puzzle instead of
        // restoring.
        if (gameOver) {
            ed.putBoolean("saved", false)
            ed.apply()
            return
        } else {
            ed.putBoolean("saved", true)
        }
        // Keys join indices without a separator, e.g. cell (1, 2) is stored as buttons12; this
        // stays unique because every index is a single digit for count up to 9.
        for (i in 0..<count) {
            for (j in 0..<count) {
                ed.putInt("buttons$i$j", table.buttons[i][j].value)
                ed.putBoolean("const$i$j", table.buttons[i][j].constValue)
                // Notes are stored only for editable cells, and loadGameState reads them under the
                // same condition.
                if (!table.buttons[i][j].constValue) {
                    for (v in 1..count) {
                        ed.putBoolean("notes$i$j$v", table.buttons[i][j].getNote(v))
                    }
                }
                // The solution is saved too, so a restored game needs no LoadLevel.
                ed.putInt("result$i$j", results.get(i * count + j))
            }
        }
        ed.putInt("hintCount", hintCount)
        ed.apply()
    }
    /**
     * Runs synchronously, unlike initGame; keys that are missing fall back to 0 and false. The
     * digit counts and error marks are rebuilt from the restored board before edits are unblocked.
     */
    private fun loadGameState() {
        val sPref = getSharedPreferences("SUDOKU_GAME_STATE_" + level, MODE_PRIVATE)
        results = ArrayList<Int>()
        for (i in 0..<count) {
            for (j in 0..<count) {
                table.buttons[i][j].value = sPref.getInt("buttons$i$j", 0)
                table.buttons[i][j].constValue = sPref.getBoolean("const$i$j", false)
                if (!table.buttons[i][j].constValue) {
                    for (v in 1..count) {
                        table.buttons[i][j].setNote(v, sPref.getBoolean("notes$i$j$v", false))
                    }
                }
                results.add(sPref.getInt("result$i$j", 0))
            }
        }
        hintCount = sPref.getInt("hintCount", 3)
        updateHintCount()
        keyCountInit()
        keyCountCheck()
        table.checkErrors()
        block = false
    }
    /**
     * The table side is the smaller of the screen width and the height left after margins and two
     * fixed dimensions; e.g. with 1080x1920 px, a 10 px margin and 384 + 48 px of dimensions,
     * width gives 1060 and height 1468, so the table is 1060 px.
     */
    private fun createViews() {
        val displayMetricsHelper = DisplayMetricsHelper()
        val metrics = displayMetricsHelper.getMetrics(this)
        val margin = resources.getDimensionPixelSize(R.dimen.size_5)
        var displayWidth = metrics.widthPixels
        displayWidth = displayWidth - 2 * margin
        var displayHeight = metrics.heightPixels
        displayHeight =
            displayHeight - 2 * margin - resources.getDimensionPixelSize(R.dimen.size_192) - resources.getDimensionPixelSize(
                R.dimen.size_24
            )
        var tableSize = displayWidth
        if (tableSize > displayHeight) {
            tableSize = displayHeight
        }
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        table = SudokuTable(this, tableSize, count)
        // Index 1 places the table as the second child of mainLayout.
        binding.mainLayout.addView(table, 1, params)
        table.setTableListener(tableClickListener)

        //кнопки главного экрана
        binding.btnNotes.setOnClickListener { editNotes() }
        binding.btnErase.setOnClickListener { eraseClick() }
        binding.btnHint.setOnClickListener { hintClick() }
        binding.btnExit.setOnClickListener { btnExitClick() }

        //клавиатура
        val color = ContextCompat.getColor(this, R.color.blue)
        // Keys are a ninth of the width even on the 6x6 grid; with key_w 117 px a key is 175 px
        // tall and its text 97.5 px.
        val key_w = displayWidth / 9
        val textSize = key_w * 2.5f / 3
        for (i in 1..count) {
            val btn = Button(this)
            btn.text = i.toString()
            btn.setTextColor(color)
            btn.setBackgroundResource(R.drawable.btn_rectangle_transparent)
            btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            btn.gravity = Gravity.CENTER
            btn.setPadding(0, 0, 0, 0)
            // The lambda captures this loop's i, so each key sends its own digit.
            btn.setOnClickListener { keyClick(i) }
                btn.setPadding(0, 0, 0, 0)
                binding.keyboard.addView(btn, key_w, key_w * 3 / 2)
            }
        binding.btnRestart.setOnClickListener { restartDialog() }
        binding.btnUndo.setOnClickListener {
            readUndoState()
        }
        // The help screen receives the level and the computed table size.
        binding.btnHelp.setOnClickListener {
            val intent = Intent(this@SudokuActivity, SudokuHelpActivity::class.java)
            intent.putExtra("level", level)
            intent.putExtra("size", tableSize)
            startActivity(intent)
            sound?.play(SID.HINT.ordinal)
        }
    }

    /**
     * Notes mode shows every key, since a note may be any digit; leaving it reapplies the hiding
     * of used-up digits.
     */
    private fun editNotes() {
        sound?.play(SID.TAP.ordinal)
        if (notes) {
            binding.btnNotes.setBackgroundResource(R.drawable.rectangle_transparent)
            notes = false
        } else {
            binding.btnNotes.setBackgroundResource(R.drawable.rectangle_gray_light)
            notes = true
        }
        if (notes) {
            showAllKey()
        } else {
            keyCountCheck()
        }
    }

    /**
     * The base screen hides the hint counter; subclasses override this to show it.
     */
    open fun updateHintCount() {
        binding.hintCount.visibility = View.GONE
    }

    /**
     * The sound plays even when the erase is ignored. Notes are cleared whether or not the cell
     * held a digit.
     */
    private fun eraseClick(){
        sound?.play(SID.TAP_DELETE.ordinal)
        if (!block && selectedNumber != null && !selectedNumber!!.constValue) {
            val n = selectedNumber
            saveUndoState()
            if (n!!.value != 0) {
                keyCount[n.value - 1] = keyCount[n.value - 1] - 1
                n.value = 0
                table.checkErrors()
            }
            n.cleanAllNotes()
            keyCountCheck()
        }
    }

    /**
     * In notes mode a placed digit is removed and counted off before the note is toggled.
     * Otherwise notes are cleared and the old digit is replaced, e.g. 4 then key 7 gives
     * keyCount[3] minus one and keyCount[6] plus one.
     */
    private fun keyClick(num: Int) {
        if (!block && selectedNumber != null && !selectedNumber!!.constValue) {
            val n = selectedNumber
            saveUndoState()
            if (notes) {
                if (n!!.value != 0) {
                    keyCount[n.value - 1] = keyCount[n.value - 1] - 1
                }
                n.value = 0
                n.changeNote(num)
            } else {
                n!!.cleanAllNotes()
                if (n.value != 0) {
                    keyCount[n.value - 1] = keyCount[n.value - 1] - 1
                }
                n.value = num
                // Removes the same digit's notes from the cell's row and column only, not from its
                // box.
                cleanNoteInLine(n.i, n.j, num)
                keyCount[num - 1] = keyCount[num - 1] + 1
                checkGame()
            }
            keyCountCheck()
            table.cleanLines()
            if (selectedNumber != null) {
                table.groupLines(selectedNumber!!.i, selectedNumber!!.j)
                table.groupTable(selectedNumber!!.i, selectedNumber!!.j)
                selectedNumber!!.setState(NumberView.SELECTED)
            }
            // Highlights cells with the pressed digit, in notes mode as well.
            table.selectNumber(num)
            // A true result from checkErrors selects the error sound instead of the digit sound.
            if (table.checkErrors()) {
                sound?.play(SID.FALSE.ordinal)
            } else {
                sound?.play(SID.DIGIT.ordinal)
            }
        }
    }
    private fun showAllKey() {
        for (i in 0..<count) {
            binding.keyboard.getChildAt(i).visibility = View.VISIBLE
        }
    }
    private fun cleanNoteInLine(i: Int, j: Int, value: Int) {
        for (k in 0..<count) {
            table.buttons[i][k].cleanNote(value)
            table.buttons[k][j].cleanNote(value)
        }
    }
    /**
     * LoadLevel runs on a single worker thread and its results are applied on the main looper, so
     * the views are touched only there. Non-zero puzzle digits become constant cells. shutdown
     * still lets the queued task finish.
     */
    private fun initGame() {
        val executor = Executors.newSingleThreadExecutor()
        val handler = Handler(Looper.getMainLooper())
        executor.execute {
            val ll = LoadLevel(applicationContext, level)
            handler.post {
                results = ll.results
                for (i in 0..<count) {
                    for (j in 0..<count) {
                        val value = ll.numbers[i * count + j]
                        if (value != 0) {
                            table.buttons[i][j].value = value
                            table.buttons[i][j].constValue = true
                        }
                    }
                }
                keyCountInit()
                keyCountCheck()
                block = false
            }
        }
        executor.shutdown()
        // Runs at once, before the posted load completes.
        updateHintCount()
    }
    private fun keyCountInit() {
        keyCount = Array(count) { 0 }
        for (row in table.buttons) {
            for (numberView in row) {
                if (numberView.value > 0) {
                    keyCount[numberView.value - 1]++
                }
            }
        }
    }
    /**
     * Assumes keyboard child i is the key for digit i + 1, as createViews adds them in that order;
     * e.g. on a 9x9 grid the ninth 5 hides key 5. In notes mode visibility is left alone.
     */
    private fun keyCountCheck() {
        if (!notes) {
            for (i in 0..<count) {
                if (keyCount[i] >= count) {
                    binding.keyboard.getChildAt(i).visibility = View.INVISIBLE
                } else {
                    binding.keyboard.getChildAt(i).visibility = View.VISIBLE
                }
            }
        }
    }
    /**
     * Compares every cell to results; on a full match it plays the success sound, blocks input and
     * calls gameOver after 500 ms.
     */
    private fun checkGame() {
        var solved = true
        // break leaves only the inner loop. solved stays false, so the result is still correct.
        for (i in 0..<count) for (j in 0..<count) {
            val b = table.buttons[i][j]
            if (b.value != results[i * count + j]) {
                solved = false
                break
            }
        }
        if (solved) {
            sound?.play(SID.TRUE.ordinal)
            block = true
            handler.postDelayed({ this.gameOver() }, 500)
        }
    }
    private fun restartDialog(){
        sound?.play(SID.TAP.ordinal)
        val builder1 = AlertDialog.Builder(this)
        builder1.setMessage("重新开始?")
        builder1.setPositiveButton("新建") { dialog: DialogInterface?, id: Int -> this@SudokuActivity.restartGame() }
        builder1.setNegativeButton("取消") { dialog: DialogInterface, id: Int -> dialog.cancel() }
        val alert11 = builder1.create()
        alert11.show()
    }
    /**
     * The board is cleared and a new load is started; hints and undo history start over.
     */
    private fun restartGame() {
        table.resetTable()
        hintCount = 3
        undoArray.clear()
        initGame()
    }
    open fun btnExitClick(){
        finish()
        sound?.play(SID.SLIDE_BACK.ordinal)
    }
    /**
     * Setting gameOver first makes the onStop after finish() clear the saved flag. The caller
     * receives RESULT_OK with the level, and the completion screen is opened.
     */
    open fun gameOver(){
        gameOver = true
        val resultIntent = Intent()
        resultIntent.putExtra("level", level)
        setResult(RESULT_OK, resultIntent)
        val intent1 = Intent(this@SudokuActivity, ExerciseCompleteActivity::class.java)
        startActivity(intent1)
        finish()
    }
    /**
     * Stores values, constancy and notes for every cell; notes of constant cells stay false. When
     * 100 snapshots exist the oldest is dropped.
     */
    private fun saveUndoState() {
        if (undoArray.size >= 100) {
            undoArray.removeAt(0)
        }
        val v = Array(count) { Array(count) { 0 } }
        val c = Array(count) { Array(count) { false } }
        val n = Array(count) { Array(count) { Array(count) { false } } }
        for (i in 0..<count) {
            for (j in 0..<count) {
                v[i][j] = table.buttons[i][j].value
                c[i][j] = table.buttons[i][j].constValue
                if (!c[i][j]) {
                    for (k in 0..<count) {
                        n[i][j][k] = table.buttons[i][j].getNote(k + 1)
                    }
                }
            }
        }
        val gs = GameState()
        gs.value = v
        gs.const = c
        gs.notes = n
        undoArray.add(gs)
    }
    /**
     * Restores constValue as well, so undoing a hint makes that cell editable again. Digit counts
     * and error marks are rebuilt from the restored board.
     */
    private fun readUndoState() {
        sound?.play(SID.TAP_DELETE.ordinal)
        if (undoArray.isEmpty()) return
        val gs = undoArray.removeAt(undoArray.size - 1)
        for (i in 0..<count) {
            for (j in 0..<count) {
                table.buttons[i][j].value = gs.value[i][j]
                table.buttons[i][j].constValue = gs.const[i][j]
                if (!gs.const[i][j]) {
                    for (n in 0..<count) {
                        table.buttons[i][j].setNote(n + 1, gs.notes[i][j][n])
                    }
                }
            }
        }
        table.cleanLines()
        keyCountInit()
        keyCountCheck()
        table.checkErrors()
    }
    /**
     * Fills the selected cell with its solution digit and makes it constant, so it can no longer
     * be erased or changed except by undo.
     */
    open fun hintClick() {
        sound?.play(SID.HINT.ordinal)
        if (!showHintBlock()) {
            saveUndoState()
            table.cleanLines()
            if (selectedNumber != null) {
                val index = selectedNumber!!.i * count + selectedNumber!!.j
                selectedNumber!!.value = results.get(index)
                selectedNumber!!.constValue = true
                // The cell was empty, as showHintBlock checked, so only the new digit is counted.
                keyCount[selectedNumber!!.value - 1] = keyCount[selectedNumber!!.value - 1] + 1
                cleanNoteInLine(selectedNumber!!.i, selectedNumber!!.j, selectedNumber!!.value)
                keyCountCheck()
                checkGame()
                table.selectNumber(selectedNumber!!.value)
                table.groupLines(selectedNumber!!.i, selectedNumber!!.j)
                table.groupTable(selectedNumber!!.i, selectedNumber!!.j)
                selectedNumber!!.setState(NumberView.SELECTED)
                selectedNumber!!.cleanAllNotes()
            }
        } else {
            // Shown when showHintBlock refuses: input is blocked, nothing is selected, or the cell
            // is constant or already filled.
            Toast.makeText(this@SudokuActivity, getString(R.string.select_empty_cell), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * True when a hint must not be given; hintClick and subclasses use it as the guard.
     */
    protected fun showHintBlock(): Boolean {
        return (block || selectedNumber == null || selectedNumber!!.constValue
                || (selectedNumber!!.value != 0))
    }
}
