/*
 * Runs a fixed tutorial round of the symmetry game on a 3 by 4 grid, using the inherited game
 * screen plus an instruction line and a hidden exit button. initGame hides the score and timer
 * views, draws the sample pattern, stores the three cells that mirror it in btnA and starts
 * highlight. highlight blinks btnA[index] every 500 ms. btnClick advances index only when that
 * exact cell is tapped, so index is the progress both of them share. After the third correct tap
 * the cells change state, the text reports completion and the exit button appears.
 */
package com.drarelin.mathgames.symmetry

import android.animation.ObjectAnimator
import android.util.TypedValue
import android.view.View
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView

import com.drarelin.mathgames.R

class SymmetryHelpActivity : SymmetryActivity() {
    /**
     * Position in btnA of the cell expected next. When it reaches 3, both the blinking and the
     * click handling end.
     */
    var index = 0
    private val btnA = arrayOfNulls<SymmetryView>(3)
    lateinit var instruction: TextView
    lateinit var exitBtn: ImageButton

    // Blinks the cell the user has to tap next until all hinted cells are tapped
    private fun highlight(): Unit{
        // Stops rescheduling once all three cells are done, which also keeps btnA[3] from being
        // read out of bounds.
        if(index == btnA.size){
            return
        }
        val btn = btnA[index]
        if(btn?.getState() == 5){
            btn.setState(2)
        } else {
            btn?.setState(5)
        }
        // Each call flips the current target between states 5 and 2 and then re-posts itself.
        // After a correct tap, the next call works on the new target instead.
        mTimeHandler.postDelayed({ highlight() }, 500)
    }

    override fun createViews(): Unit{
        super.createViews()
        instruction = TextView(this)
        instruction.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                resources.getDimensionPixelSize(R.dimen.text_size_18).toFloat()
        )
        instruction.text = getString(R.string.symmetry_help)
        val p = resources.getDimensionPixelSize(R.dimen.size_16)
        instruction.setPadding(p, p, p, p)
        var lp = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL)
        binding.symmetryLayout.addView(instruction, lp)

        exitBtn = ImageButton(this)
        exitBtn.setBackgroundResource(R.drawable.btn_rectangle_transparent)
        exitBtn.setImageResource(R.drawable.ic_check)
        exitBtn.setOnClickListener {
            finish()
        }
        lp = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL)
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        // Stays hidden until btnClick sees the last hinted cell tapped.
        exitBtn.visibility = View.INVISIBLE
        binding.symmetryLayout.addView(exitBtn, lp)
    }

    override fun initGame(): Unit{
        binding.imageTimer.visibility = View.GONE
        binding.timer.visibility = View.GONE
        binding.cup.visibility = View.GONE
        binding.scoreText.visibility = View.GONE
        binding.level.visibility = View.GONE

        levelSize = 3
        currentSize = 0

        rows = 3
        columns = 4
        val ar = arrayOf(0, 3, 4)

        table = SymmetryTable(this,
            tableWidth,
            tableHeight,
            rows,
            columns,
            btnClick
        )
        val tableParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        val anim = ObjectAnimator.ofFloat(table, "alpha", 0f, 1f)
        anim.duration = 500
        anim.start()
        tableParams.addRule(RelativeLayout.CENTER_IN_PARENT)
        binding.symmetryLayout.addView(table, tableParams)
        // Left half shows the sample pattern, right half is the empty side to fill
        for(i in 0 until rows) {
            for (j in 0 until columns) {
                if(j < columns/2){
                    // Left-half cells are numbered row*2+column, so the numbers 0, 3 and 4 are
                    // cells (0,0), (1,1) and (2,0). Those cells get state 5.
                    if(ar.contains(i*(columns/2)+j)){
                        table?.setState(i, j, 5)
                    } else table?.setState(i, j, 1)
                } else table?.setState(i, j, 2)
            }
        }
        // Mirrors of the sample cells across the centre: column j maps to 3 - j, so (0,0), (1,1)
        // and (2,0) become (0,3), (1,2) and (2,3).
        btnA[0] = table?.btns?.get(0)?.get(3)
        btnA[1] = table?.btns?.get(1)?.get(2)
        btnA[2] = table?.btns?.get(2)?.get(3)

        highlight()
    }

    override fun timerRun() {}

    override val btnClick: View.OnClickListener = View.OnClickListener {
        val symmetryView = it as SymmetryView
        // Once all three cells are done, further taps are ignored.
        if(index >= btnA.size) return@OnClickListener
        // A tap on any other right-half cell does nothing and does not advance the tutorial.
        if(symmetryView == btnA[index]){
            index++
            symmetryView.setState(6)
            if(index >= btnA.size){
                for(btn in btnA){
                    btn?.setState(4)
                }
                instruction.text = getString(R.string.level_complete)
                exitBtn.visibility = View.VISIBLE
            }
        }
    }
}
