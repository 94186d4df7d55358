/*
 * Runs a scripted Blockdoku tutorial on top of BlockdokuActivity. initGame and generateBlocks are
 * overridden so the player gets one fixed piece, and the board is prefilled so that cell (4,4)
 * finishes a line. An animated hand and a text line show what to do. When a drop selects (4,4),
 * nextStage runs 600 ms later. It fills a new pattern and deals a new piece twice, then opens
 * TutorialCompleteActivity. The score, help and restart controls are hidden, and saving does
 * nothing.
 */
package com.drarelin.mathgames.blockdoku

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.drarelin.mathgames.R
import com.drarelin.mathgames.numbermatch.TutorialCompleteActivity

class BlockdokuHelpActivity : BlockdokuActivity() {

    lateinit var hand: ImageView
    private var stage: Int = 0
    var mHandler: Handler = Handler(Looper.getMainLooper())
    lateinit var instruction: TextView

    private fun animateHand() {
        hand.bringToFront()
        val anim = AnimatorSet()
        // The hand rises six block sizes over 2000 ms. The set plays all three animators together,
        // and only startDelay staggers them, so the fade-out ends with the slide.
        val handAnim = ObjectAnimator.ofFloat(hand,"translationY",0f,(-blockSize*6).toFloat())
        handAnim.duration = 2000
        anim.play(handAnim)

        val fadeIn = ObjectAnimator.ofFloat(hand,"alpha",0.0f,1.0f)
        fadeIn.duration = 200
        fadeIn.start()

        anim.play(fadeIn)

        val fadeOut = ObjectAnimator.ofFloat(hand,"alpha",1.0f,0f)
        fadeOut.duration = 200
        fadeOut.startDelay = 1800
        anim.play(fadeOut)

        anim.start()
    }

    /**
     * stage advances after every branch, so the third call, with stage 2, ends the tutorial.
     */
    private fun nextStage() {
        if (stage == 0) {
            // Fills row 4 except column 4, so the piece must again land on the centre.
            for (i in 0 until table.columns) {
                if (i != 4)
                    table.buttons[4][i].value = 1
            }
            generateBlocks()
            animateHand()
            instruction.text = getString(R.string.blockdoku_instruction_2)
        }
        else if (stage == 1) {
            // Fills the 3x3 centre square, then empties its middle, leaving (4,4) as the only gap.
            for (i in 3 until 6)
                for (j in 3 until 6)
                    table.buttons[i][j].value = 1
            table.buttons[4][4].value = 0
            generateBlocks()
            animateHand()
            instruction.text = getString(R.string.blockdoku_instruction_3)
        }
        else if ( stage == 2) {
            val intent = Intent(this,TutorialCompleteActivity::class.java)
            startActivity(intent)
            finish()
        }
        stage++
    }

    override fun generateBlocks() {
        // Only slot 0 gets a piece, placed at its own margins with paddingSize added horizontally.
        blocks[0] = blockFactory.generate(1,12)
        val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT)
        params.topMargin = blocks[0]!!.topMargin
        params.leftMargin = blocks[0]!!.leftMargin + paddingSize
        binding.mainLayout.addView(blocks[0],params)
        blocks[0]?.setOnTouchListener(blockTouchListener)
    }

    override fun initGame() {
        blockFactory = BlockFactory(this,initTopMargin,initBlockSize)

        generateBlocks()
        // Fills column 4 except row 4 for the first stage.
        for (i in 0 until table.rows){
            if (i!=4)
                table.buttons[i][4].value = 1
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        hand = ImageView(this)
        hand.setImageResource(R.drawable.ic_hand)
        hand.alpha = 0.0f
        val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT)
        // The hand starts ten block sizes below topMargin, centred. For example, a screenWidth of
        // 1080 and a blockSize of 100 give a left margin of 490.
        params.topMargin = topMargin + blockSize*10
        params.leftMargin = screenWidth/2 - blockSize/2
        binding.mainLayout.addView(hand,params)

        binding.imageView.visibility = View.INVISIBLE
        binding.scoreText.visibility = View.INVISIBLE
        binding.btnHelp.visibility = View.INVISIBLE
        binding.btnRestart.visibility = View.INVISIBLE

        // The first hint plays 500 ms after creation.
        mHandler.postDelayed({animateHand()},500)

        instruction = TextView(this)
        instruction.text = getString(R.string.blockdoku_instruction_1)
        val instructionParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT)
        instructionParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        instructionParams.topMargin = resources.getDimensionPixelSize(R.dimen.size_16)
        binding.mainLayout.addView(instruction,instructionParams)
    }

    /**
     * Any selection that does not cover (4,4) is cleared, so only the target placement stays
     * highlighted.
     */
    override fun selectTableCell(top: Int, left: Int) {
        super.selectTableCell(top, left)
        if (table.buttons[4][4].state != TableCell.SELECTED)
            table.cleanSelection()
    }

    override fun moveBlockDown(block: Block) {
        // The selection is read before the base drop handling runs.
        if (table.buttons[4][4].state == TableCell.SELECTED)
            mHandler.postDelayed({nextStage()},600)
        super.moveBlockDown(block)
    }

    /**
     * Does nothing, so tutorial boards are not stored through this call.
     */
    override fun saveGameState() {
        return
    }

    override fun onDestroy() {
        super.onDestroy()
        // The hand and the next step stop with the tutorial, so none opens a screen after it.
        mHandler.removeCallbacksAndMessages(null)
    }
}
