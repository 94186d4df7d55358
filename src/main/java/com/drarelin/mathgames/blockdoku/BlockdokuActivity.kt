/*
 * Runs a Blockdoku round on a 9×9 grid of table cells with three draggable blocks from
 * BlockFactory. Touching a block lifts it, each move repositions it and has selectTableCell
 * highlight the cells it would cover, and release calls moveBlockDown, which commits through
 * table.addBlock, scores, refills the three slots once all are placed and then checks whether any
 * block still fits. The state these steps share is the board, the blocks array (null marks a
 * placed slot), movedBlock for the one drag in progress, score and gameOverFlag. createViews must
 * run before initGame, because blocks are built from the table and margins it computes; onStop
 * writes the board, blocks and score to per-mode preferences, and they are read back only in mode
 * 0.
 */
package com.drarelin.mathgames.blockdoku

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.drarelin.mathgames.DisplayMetricsHelper
import com.drarelin.mathgames.GameScoreActivity
import com.drarelin.mathgames.R
import com.drarelin.mathgames.databinding.ActivityBlockdokuBinding
import com.drarelin.mathgames.sound.SoundHelper
import com.drarelin.mathgames.whichnew.WhichNewActivity

import java.util.ArrayList
import java.util.Random

@Suppress("NAME_SHADOWING")
open class BlockdokuActivity : AppCompatActivity() {
    /**
     * Side length of the square board, used for every board loop and for cell size as tableWidth /
     * count.
     */
    private val count = 9
    var score: Int = 0
    var screenWidth: Int = 0
    private var screenHeight: Int = 0
    private var statusBarSize: Int = 0
    var blockSize: Int = 0
    var paddingSize: Int = 0
    var topMargin: Int = 0
    var initBlockSize: Int = 0
    var initTopMargin: Int = 0
    var tablePadding: Int = 0
    /**
     * Set once no remaining block fits, so saveGameState stores no board for a game that is
     * already lost.
     */
    var gameOverFlag: Boolean = false

    /**
     * Ordinals index sIds, so the two lists must stay in the same order: MUSIC is entry 0 and
     * FALSE is entry 7.
     */
    enum class SID{
        MUSIC,TAP,HINT,SLIDE_BACK,
        MERGE,UP,DOWN,
        FALSE
    }
    var sound: SoundHelper? = null
    var handler: Handler = Handler(Looper.getMainLooper())
    lateinit var table: BlockdokuTable
    lateinit var blockFactory: BlockFactory
    /**
     * One view per spare slot; a slot becomes null when its block is placed and is refilled only
     * when all three are null.
     */
    var blocks: Array<Block?> = arrayOfNulls(3)
    var gameMode: Int = 0
    var target: Int = 350
    private var rand = Random()
    protected lateinit var binding: ActivityBlockdokuBinding
    /**
     * Block under the finger, or null; it limits dragging to one block at a time and is cleared by
     * moveBlockDown.
     */
    private var movedBlock:Block? = null
    var sIds:Array<Int> = arrayOf(
        R.raw.theme_2,R.raw.tap_standart,R.raw.tap_hint,R.raw.slide_back,
        R.raw.blocks_merge,R.raw.element_raise,R.raw.element_lower,R.raw.answer_false)

    val blockTouchListener = View.OnTouchListener { view, event ->
        val block = view as Block
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Returning false leaves the gesture unconsumed, so a second finger or a faded
                // block that cannot fit starts no drag.
                if (movedBlock != null) return@OnTouchListener false
                if (!block.inGame) return@OnTouchListener false

                block.moveUp(blockSize)

                movedBlock = block

                setBlockPosition(block, event.rawX, event.rawY)

                sound?.play(SID.UP.ordinal)
                true
            }

            MotionEvent.ACTION_CANCEL -> {
                // A cancelled drag places nothing: the block goes back to its slot.
                table.cleanSelection()
                moveBlockDown(block)
                true
            }

            MotionEvent.ACTION_MOVE -> {
                setBlockPosition(block, event.rawX, event.rawY)
                true
            }

            // An outside touch runs the same commit as a release, so it can place the block if a
            // valid selection is showing.
            MotionEvent.ACTION_OUTSIDE -> {
                moveBlockDown(block)
                true
            }

            MotionEvent.ACTION_UP -> {
                moveBlockDown(block)

                sound?.play(SID.DOWN.ordinal)

                true
            }
            else -> true
        }
    }

    /**
     * Tries every top-left offset where the block's bounding box fits on the board and stops at
     * the first where none of its filled cells lands on a nonzero board cell, leaving inGame true;
     * if none fits, inGame stays false. For example, a 3×3 block on the 9×9 board tries offsets
     * 0..6 in each direction, 49 positions in all.
     */
    private fun checkBlockInTable(block: Block?) {
        if (block == null) return
        for (i in 0..table.rows - block.rows) {
            for (j in 0..table.columns - block.columns) {
                // Reset for each offset; a single overlapping cell clears it again for that
                // offset.
                block.inGame = true
                for (row in 0 until block.rows) {
                    for (column in 0 until block.columns) {
                        if (block.value[row][column] > 0
                            && table.buttons[i + row][j + column].value != 0
                        ) {
                            block.inGame = false
                        }
                    }
                }
                if (block.inGame) return
            }
        }
    }

    private fun checkBlocks() {
        var isBlocksOver = true
        blocks.forEach {
            if (it != null) {
                isBlocksOver = false
            }
        }
        // Refilling only when all three slots are empty means generateBlocks never adds views over
        // blocks still on screen.
        if (isBlocksOver) generateBlocks()
    }

    /**
     * Fades blocks that no longer fit to half opacity. If none of the non-null blocks fits, game
     * over is posted a second later so the last move can still be seen, and the flag is set at
     * once.
     */
    private fun checkGame() {
        var isGameOver = true
        blocks.forEach {
            checkBlockInTable(it)
            if (it != null && !it.inGame) {
                it.alpha = 0.5f
            } else if (it != null) {
                it.alpha = 1.0f
                isGameOver = false
            }
        }
        if (isGameOver) {
            handler.postDelayed({gameOver()}, 1000)
            gameOverFlag = true
        }
    }

    private fun createViews(){
        val displaySizes = DisplayMetricsHelper()
        val metrics = displaySizes.getMetrics(this)
        statusBarSize = displaySizes.getStatusBarHeight(this)

        paddingSize = resources.getDimensionPixelSize(R.dimen.size_5)
        topMargin = resources.getDimensionPixelSize(R.dimen.size_64)

        screenWidth = metrics.widthPixels - 2 * paddingSize
        screenHeight = metrics.heightPixels - 2 * paddingSize
        // Cell size for spare blocks, so they are drawn smaller than board cells.
        initBlockSize = screenWidth / 19

        // the table shrinks so that the spare blocks still fit below it
        var tableWidth = screenWidth
        // Keeps five spare-block cells of height below the table. With screenWidth 1000 and
        // maxTableHeight 800, the table is 800 wide, tablePadding is 100 and blockSize is 800 / 9
        // = 88.
        val maxTableHeight = screenHeight - topMargin - 5 * initBlockSize
        if (tableWidth > maxTableHeight){
            tablePadding = (tableWidth - maxTableHeight)/2
            tableWidth = maxTableHeight
        }

        blockSize = tableWidth / count
        // Spare blocks are laid out directly under the table.
        initTopMargin = topMargin + tableWidth

        val params = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        table = BlockdokuTable(this, tableWidth)
        params.addRule(RelativeLayout.CENTER_HORIZONTAL)
        params.topMargin = topMargin
        params.leftMargin = paddingSize+tablePadding

        binding.mainLayout.addView(table, params)

        binding.btnRestart.setOnClickListener {
            restartDialog()
            sound?.play(SID.TAP.ordinal)
        }

        binding.btnHelp.setOnClickListener {
            sound?.play(SID.HINT.ordinal)
            startActivity(Intent(this, BlockdokuHelpActivity::class.java))

        }

        binding.btnExit.setOnClickListener { btnExitClick()}
    }

    /**
     * Prefills the board for quick modes. Mode 1 places 16 cells of value 1 with target 500, mode
     * 2 places 20 of value 2 with target 650, and mode 3 places 20 of value 3 with target 800. Any
     * other mode keeps 10 cells of value 1 and leaves target unchanged.
     */
    private fun initQuickGame() {
        var countOfNeed = 10
        var maxValue = 1
        when (gameMode) {
            1 -> {
                countOfNeed = 16
                target = 500
            }
            2 -> {
                countOfNeed = 20
                maxValue = 2
                target = 650
            }
            3 -> {
                countOfNeed = 20
                maxValue = 3
                target = 800
            }
        }
        var elemCount = countOfNeed
        while (elemCount > 0) {
            var x = rand.nextInt(count)
            // Columns are drawn only from 0..4, the left half and the middle, and each one is
            // mirrored to the right half.
            var y = rand.nextInt(count / 2 + 1)
            table.buttons[x][y].value = maxValue
            elemCount--

            // the middle column has no mirrored counterpart
            if (y == 4) continue
            // Mirrors across the middle column, for example column 1 to 9 - 1 - 1 = 7. A pair can
            // take elemCount below zero, and repeated picks can overwrite the same cell, so the
            // number of distinct filled cells may differ from countOfNeed.
            y = count - y - 1
            table.buttons[x][y].value = maxValue
            elemCount--
        }
    }


    private fun newGame() {
        // A game over still pending from a dead board belongs to the abandoned game.
        handler.removeCallbacksAndMessages(null)
        gameOverFlag = false
        table.buttons.forEach {row->  row.forEach { it.value = 0 }  }

        blocks.forEach {  if (it != null) binding.mainLayout.removeView(it) }

        // Score is reset before generateBlocks, which picks block difficulty from the score.
        score = 0
        binding.scoreText.text = score.toString()

        generateBlocks()
        if (gameMode > 0)
            initQuickGame()
    }

    private fun restartDialog(){
        val builder = AlertDialog.Builder(this)
        builder.setMessage("重新开始?")
        builder.setPositiveButton("新建"){_,_ -> newGame() }
        builder.setNegativeButton("取消"){dialog,_ -> dialog.cancel() }
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Keeps one best score in a file shared by every mode and writes it only when the current
     * score beats it. It returns the higher of the stored value and the current score.
     */
    private fun saveBestScore():Int {
        val preferences = getSharedPreferences("BLOCKDOKU_SCORE", MODE_PRIVATE)
        var bestScore = preferences.getInt("bestScore",0)
        if (score > bestScore){
            bestScore = score
            val editor = preferences.edit()
            editor.putInt("bestScore",bestScore)
            editor.apply()
        }
        return bestScore
    }

    private fun setBlockPosition(block: Block, x: Float, y: Float) {
        val params = block.layoutParams as RelativeLayout.LayoutParams
        // Floats the block one cell above the finger and centres it horizontally. With rawY 1500,
        // status bar 60, 2 rows and blockSize 100, top is 1500 - 60 - 300 = 1140; with rawX 500
        // and 3 columns, left is 500 - 150 = 350.
        val top = y.toInt() - statusBarSize - (block.rows+1) * blockSize
        val left = x.toInt() - block.columns * blockSize/2
        params.topMargin = top
        params.leftMargin = left
        block.layoutParams = params
        block.bringToFront()

        // Passes the block's top-left corner in layout coordinates, the same frame as topMargin
        // and paddingSize.
        selectTableCell(top, left)
    }

    private fun updateScore(oldScore: Int, newScore: Int) {
        val animator = ValueAnimator.ofInt(oldScore, newScore)
        animator.apply {
            duration = 500
            addUpdateListener { binding.scoreText.text = it.animatedValue.toString() }
            start()
        }
    }

    /**
     * Finishes before the slide sound plays; onDestroy later releases the SoundHelper.
     */
    open fun btnExitClick() {
        finish()
        sound?.play(SID.SLIDE_BACK.ordinal)
    }

    /**
     * Stores the best score, then hands the score, best score and a game-over marker to
     * GameScoreActivity and closes this screen.
     */
    open fun gameOver(){
        val bestScore = saveBestScore()
        val intent = Intent(this, GameScoreActivity::class.java)
        intent.putExtra("score",score)
        intent.putExtra("bestScore", bestScore)
        intent.putExtra("gameOver",true)
        sound?.play(SID.SLIDE_BACK.ordinal)
        startActivity(intent)
        finish()
    }

    open fun generateBlocks() {
        // Only mode 0 gets easier blocks: easy below 250 points, medium below 500, and hard after
        // that. Quick modes always use the hard set.
        if (score < 250 && gameMode == 0) blockFactory.maxCount = blockFactory.maxCountEasy
        else if (score < 500 && gameMode == 0) blockFactory.maxCount = blockFactory.maxCountMedium
        else blockFactory.maxCount = blockFactory.maxCountHurd

        for (i in 0..2) {
            // Each block keeps its slot index, which moveBlockDown uses to clear
            // blocks[block.index].
            blocks[i] = blockFactory.genBlock(i)
            val params =
                RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            params.topMargin = blocks[i]!!.topMargin
            params.leftMargin = blocks[i]!!.leftMargin
            binding.mainLayout.addView(blocks[i], params)

            blocks[i]?.setOnTouchListener(blockTouchListener)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBlockdokuBinding.inflate(layoutInflater)
        setContentView(binding.root)

        sound = SoundHelper(this, sIds)

        createViews()
        initGame()
    }

    open fun initGame(){
        // Built from initTopMargin and initBlockSize, so createViews must already have run.
        blockFactory = BlockFactory(this, initTopMargin, initBlockSize)
        gameMode = intent.getIntExtra("gameMode",0)

        val preferences = getSharedPreferences("BLOCKDOKU_MODE_$gameMode",Context.MODE_PRIVATE)
        val saved = preferences.getBoolean("saved",false)
        // Saved state is restored only in mode 0; quick modes always start a fresh prefilled
        // board.
        if (saved && gameMode == 0){
            loadGameState()
        }
        else {
            generateBlocks()

            if (gameMode > 0)
                initQuickGame()
        }
    }

    /**
     * Reads back the keys written by saveGameState. A missing cell reads as 0, and a missing or -1
     * block type leaves its slot empty.
     */
    fun loadGameState(){
        val preferences = getSharedPreferences("BLOCKDOKU_MODE_$gameMode", MODE_PRIVATE)

        for (i in 0 until count){
            for (j in 0 until count){
                table.buttons[i][j].value = preferences.getInt("buttons"+i+j,0)
            }
        }

        for (i in blocks.indices){
            val type = preferences.getInt("blocks"+i,-1)
            if (type < 0) blocks[i] = null
            else{
                blocks[i] = blockFactory.generate(i, type)

                val params =
                    RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                params.topMargin = blocks[i]!!.topMargin
                params.leftMargin = blocks[i]!!.leftMargin
                binding.mainLayout.addView(blocks[i], params)

                blocks[i]?.setOnTouchListener(blockTouchListener)
            }
        }

        score = preferences.getInt("score",0)
        binding.scoreText.text = score.toString()
    }

    /**
     * Clears the drag first so the next touch can start. On success it scores the block, empties
     * its slot and refills the slots before checkTable clears lines, so checkGame judges the new
     * blocks against the cleared board. On failure the block returns to its slot margins.
     */
    open fun moveBlockDown(block: Block) {
        movedBlock = null
        if (table.addBlock()) {
            binding.mainLayout.removeView(block)

            val oldScore = score
            score += block.score
            blocks[block.index] = null
            // Must run before checkGame, which would otherwise see three null slots after the last
            // placement and report game over.
            checkBlocks()

            val countDrop = table.checkTable()
            if (countDrop > 0) {
                // Whatever checkTable reports is added to the score as it is.
                score += countDrop
                sound?.play(SID.MERGE.ordinal)
            }

            checkGame()

            if (score > oldScore) updateScore(oldScore, score)
        } else {
            block.moveDown()
            val params = block.layoutParams as RelativeLayout.LayoutParams
            params.leftMargin = block.leftMargin
            params.topMargin = block.topMargin
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a pending game-over post so it cannot start GameScoreActivity after this activity
        // is gone.
        handler.removeCallbacksAndMessages(null)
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

        // Saves on every stop, so leaving the screen in any way keeps a mode 0 game resumable.
        saveGameState()
    }

    open fun saveGameState() {
        val preferences = getSharedPreferences("BLOCKDOKU_MODE_$gameMode", MODE_PRIVATE)
        val editor = preferences.edit()

        // After game over only the flag is cleared and the best score kept, as the game over may
        // not have run yet. The old board keys stay, but initGame never reads them without "saved".
        if (gameOverFlag){
            editor.putBoolean("saved",false)
            editor.apply()
            saveBestScore()
            return
        }

        editor.putBoolean("saved",true)
        for (i in 0 until count){
            for (j in 0 until count){
                // String concatenation makes keys such as "buttons" + 0 + 1 = "buttons01"; with
                // single-digit indices on a 9×9 board, each cell gets its own key.
                editor.putInt("buttons"+i+j,table.buttons[i][j].value)
            }
        }

        for (i in blocks.indices){
            if (blocks[i] == null){
                // -1 marks a placed slot, matching the test in loadGameState.
                editor.putInt("blocks"+i, -1)
            }
            else if (blocks[i] != null){
                editor.putInt("blocks"+i, blocks[i]!!.type)
            }
        }
        editor.putInt("score",score)
        editor.apply()

        saveBestScore()
    }

    /**
     * Highlights the cells the dragged block would fill, but only if its whole bounding box lies
     * on the board and none of its filled cells meets an occupied cell. Otherwise the earlier
     * highlight has already been cleared and nothing is selected.
     */
    open fun selectTableCell(top: Int, left: Int) {
        table.cleanSelection()

        // Adding half a cell rounds to the nearest cell: with blockSize 100, an offset of 130
        // gives (130 + 50) / 100 = 1. Integer division truncates toward zero, so an offset of -140
        // still gives (-140 + 50) / 100 = 0, row 0.
        val j = (top - topMargin + blockSize / 2) / blockSize
        val i = (left - paddingSize - tablePadding + blockSize / 2) / blockSize

        val block = movedBlock
        var canFill = true

        if (block == null) return

        // Board indices of the block's bottom-right cell, so blocks sticking out on the right or
        // at the bottom are rejected.
        val finX = j  + block.rows - 1
        val finY = i + block.columns - 1

        if (finX >= table.rows || finX < 0 || finY >= table.columns || finY < 0) return

        if (j >= table.rows || i >= table.columns || j < 0 || i < 0) return

        val tableFilling = ArrayList<TableCell>()
        for (x in 0 until block.rows)
            for (y in 0 until block.columns)
                if (block.value[x][y] > 0) {
                    if (table.buttons[j+x][i+y].value != 0) {
                        canFill = false
                        // Only the inner loop stops here; the outer loop goes on, but canFill
                        // stays false and the method returns below.
                        break
                    }
                    tableFilling.add(table.buttons[j+x][i+y])
                }

        if (!canFill) return

        for (cell in tableFilling) {
            cell.state = TableCell.SELECTED
            table.filled2(cell.i, cell.j)
        }
    }
}
