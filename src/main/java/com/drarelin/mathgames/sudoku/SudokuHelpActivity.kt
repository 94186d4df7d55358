/*
 * Shows the sudoku rules screen: a solved example board for the level passed in the intent, some
 * highlighted cells, and the rule text. onCreate builds the table first and then fills it. The
 * solution is loaded on a background thread and written into the cells on the main thread, while
 * the highlighting is applied straight away. Level 0 uses a 6 by 6 board and every other level
 * uses 9 by 9.
 */
package com.drarelin.mathgames.sudoku

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.drarelin.mathgames.R
import com.drarelin.mathgames.databinding.ActivitySudokuHelpBinding
import java.util.concurrent.Executors

class SudokuHelpActivity : AppCompatActivity() {
    private lateinit var binding: ActivitySudokuHelpBinding
    private lateinit var table: SudokuTable
    private var level = 0
    private var count = 9

    private fun createViews() {
        level = intent.getIntExtra("level", 0)
        val size = intent.getIntExtra("size", 100)

        if (level == 0) count = 6

        val tableParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        table = SudokuTable(this, size, count)
        binding.helpLayout.addView(table, 0, tableParams)
        binding.btnExit.setOnClickListener { finish() }

        binding.instruction.text = getString(R.string.sudoku_rules, count)
    }

    private fun initHelp() {

        val executor = Executors.newSingleThreadExecutor()
        val handler = Handler(Looper.getMainLooper())

        executor.execute {
            // results is read row by row, so cell (i, j) takes results[i*count+j]. A 9 by 9 board
            // therefore needs 81 digits.
            val results = LoadLevel(applicationContext, level).results
            // Views may only be changed on the main thread, so the cell updates are posted back
            // through the main-looper handler.
            handler.post {
                for (i in 0 until count) {
                    for (j in 0 until count) {
                        val result = results[i * count + j]
                        table.buttons[i][j].value = result
                        table.buttons[i][j].constValue = true
                    }
                }
            }
        }
        // shutdown lets the queued load finish but accepts no new tasks, so the thread ends once
        // the load is done.
        executor.shutdown()

        // Highlights rows 0 to count/3-1 in columns 0 to 2. That is 2 rows on a 6 by 6 board and 3
        // rows on a 9 by 9 board.
        for (i in 0 until count / 3) {
            for (j in 0..2) {
                table.buttons[i][j].setState(NumberView.GROUP)
            }
        }
        // Highlights the whole second-to-last row and, below, the whole second-to-last column,
        // which is row and column 7 on a 9 by 9 board.
        for (i in 0 until count) {
            table.buttons[count - 2][i].setState(NumberView.GROUP)
        }
        for (i in 0 until count) {
            table.buttons[i][count - 2].setState(NumberView.GROUP)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySudokuHelpBinding.inflate(layoutInflater)
        setContentView(binding.root)

        createViews()
        initHelp()
    }
}
