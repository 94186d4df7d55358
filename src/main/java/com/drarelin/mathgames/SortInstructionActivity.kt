/*
 * Runs a scripted tutorial round of the sort game on a fixed board of six expressions whose values
 * are 1 to 6. After the instruction dialog is closed by OK or cancel, an animated hand moves from
 * the tile for the current stage towards its target slot. The stage field counts completed moves
 * from 0 to 6 and decides which tile may be touched, which slot may be selected and where the hand
 * goes next. Each successful move in changeNumber advances the stage and replays the hand.
 */
package com.drarelin.mathgames

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog

class SortInstructionActivity : SortActivity() {
    var hand: ImageView? = null
    var stage = 0

    override fun createViews() {
        super.createViews()

        btnHelp!!.visibility = View.INVISIBLE

        hand = ImageView(this)
        hand!!.setImageResource(R.drawable.ic_hand)
        val relativeLayout = findViewById<RelativeLayout>(R.id.sort_layout)
        val params = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The hand must sit in this RelativeLayout because showHand casts its layoutParams to
        // RelativeLayout.LayoutParams.
        relativeLayout.addView(hand, params)
    }

    override fun generateLevel() {
        val plus = getString(R.string.plus)
        val minus = getString(R.string.minus)
        val multiply = getString(R.string.multiply)
        val divide = getString(R.string.divide)

        // Values are scattered as tiles[row][column], and xArr and yArr below point at them in
        // order.
        tiles[0][0].setNumber(1)
        tiles[0][0].setText("8 $minus 7")
        tiles[1][1].setNumber(2)
        tiles[1][1].setText("10 $divide 5")
        tiles[0][2].setNumber(3)
        tiles[0][2].setText("9 $divide 3")
        tiles[1][0].setNumber(4)
        tiles[1][0].setText("2 $multiply 2")
        tiles[0][1].setNumber(5)
        tiles[0][1].setText("2 $plus 3")
        tiles[1][2].setNumber(6)
        tiles[1][2].setText("5 $plus 1")

        showInstruction()
    }

    private fun showInstruction() {
        val alertDialog = AlertDialog.Builder(this)
        alertDialog.setMessage(getString(R.string.sort_instruction))
        alertDialog.setPositiveButton(
            "OK"
        ) { _, _ -> showHand() }
        alertDialog.setOnCancelListener {
            showHand()
        }
        val dialog = alertDialog.create()

        sound?.play(1)
        dialog.show()
    }

    /**
     * Column and row of the tile holding stage+1. For example, stage 3 gives column 0 and row 1,
     * which is tiles[1][0] holding 4.
     */
    val xArr = arrayOf(0, 1, 2, 0, 1, 2)
    val yArr = arrayOf(0, 1, 0, 1, 0, 1)
    val handler = Handler(Looper.getMainLooper())

    // Places the hand over the tile for the current stage and animates it towards its target slot
    private fun showHand() {
        if (stage >= 6) {
            hand?.visibility = View.INVISIBLE
            return
        }

        hand?.bringToFront()
        val layoutParams = hand?.layoutParams as RelativeLayout.LayoutParams
        // The start is the tile's row plus six rows, offset by a third of a button. For example,
        // stage 1 gives 7*btnHeight + btnHeight/3.
        layoutParams.topMargin = btnHeight * (yArr[stage] + 6) + btnHeight / 3
        layoutParams.leftMargin = btnWidth * xArr[stage] + btnWidth / 3
        val parent = findViewById<RelativeLayout>(R.id.sort_layout)
        parent.invalidate()

        val anim = ObjectAnimator
            .ofFloat(hand, "translationX", 0f, (stage * btnMargin - xArr[stage] * btnWidth).toFloat())
        val anim2 = ObjectAnimator
            .ofFloat(hand, "translationY", 0f, -((yArr[stage] + stage + 1) * btnHeight).toFloat())
        anim2.duration = 2000
        anim.duration = 2000
        val animSetXY = AnimatorSet()
        // Both animators are added with separate play calls, so the horizontal and vertical moves
        // run at the same time.
        animSetXY.play(anim)
        animSetXY.play(anim2)
        animSetXY.start()
    }

    // Only the tile whose number follows the current stage may be touched
    override fun blockTouch(source: NumberView): Boolean {
        // Returning true blocks the touch, so at stage 0 only the tile with number 1 can be
        // dragged.
        return source.number != stage + 1
    }

    override fun changeNumber(source: NumberView) {
        super.changeNumber(source)
        // No move counts when no slot is selected or when the slot is the source itself.
        if (selectedNumber == null || selectedNumber == source) {
            return
        }
        stage++
        showHand()
    }

    override fun selectNumber(source: NumberView, x: Float, y: Float) {
        // Only the slot expected for the current stage can be selected
        val row = (y.toInt() - paddingSize - btnHeight) / btnHeight
        // Slots fill from the bottom up: stage 0 accepts only row 5.
        if (row >= 0 && row < 6 && row == 5 - stage) {
            if (selectedNumber !== sortedTiles!![row]) {
                if (selectedNumber != null) selectedNumber!!.setState(NumberView.NORMAL_STATE)
                selectedNumber = sortedTiles!![row]
                // The dragged tile itself is never highlighted.
                if (selectedNumber !== source) selectedNumber!!.setState(NumberView.SELECTED_STATE)
            }
        } else {
            if (selectedNumber != null) {
                selectedNumber!!.setState(NumberView.NORMAL_STATE)
                selectedNumber = null
            }
        }
    }
}
