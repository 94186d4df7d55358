/*
 * Turns the game into a guided tutorial on a fixed 16-tile board. The tiles get preset digits, and
 * btnArr fixes the order in which they must be tapped. Only the head of btnArr responds, and
 * highlight blinks it every 500 ms. When the running sum hits the current entry of results, the
 * tiles vanish and the equation turns green. Two seconds later checkExit moves on to the next
 * target or to the completion screen.
 */
package com.drarelin.mathgames.sumtable

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.drarelin.mathgames.R
import com.drarelin.mathgames.numbermatch.TutorialCompleteActivity

class SumTableInstructionActivity : SumTableActivity() {

    /**
     * One digit per tile index, written over the random values. Indexing assumes the 4×4 grid,
     * which is the default when no level extra is given.
     */
    private val nArr = arrayOf(1,8,7,6,3,4,9,1,9,7,6,2,8,5,7,1)
    /**
     * Targets in tap order. Following btnArr: 1+8+6=15, 7+4=11, 3+9+1+9=22, 7+6+8=21 and
     * 2+5+7+1=15, which uses all 16 tiles.
     */
    private var results = arrayOf(15,11,22,21,15)
    private var resStage = 0
    private val resMax = 4

    private var light = false
    /**
     * True from a found sum until nextValue. While set, taps are ignored and the head tile stays
     * unlit.
     */
    private var block = false

    private var btnArr = ArrayList<NumberView>()

    private var helpString = ""
    private fun highlight(){

        // The blink loop ends by not posting again once every tile has been tapped.
        if (btnArr.isEmpty()) return

        if (block){
            light = true
            btnArr[0].state = NumberView.NORMAL
        }
        else {
            if (light) {
                btnArr[0].state = NumberView.HINT
                light = false
            }
            else {
                btnArr[0].state = NumberView.NORMAL
                light = true
            }
        }
        handler.postDelayed({highlight()}, 500)

    }

    private fun checkExit() {
        if (buttons.isEmpty()) exit()
        else nextValue()
    }

    private fun initInstruction(){
        for (i in buttons.indices) {
            buttons[i].value = nArr[i]
        }

        // The tap order, grouped so that each run of taps adds up to the next entry of results.
        btnArr.add(buttons[0])
        btnArr.add(buttons[1])
        btnArr.add(buttons[3])
        btnArr.add(buttons[2])
        btnArr.add(buttons[5])
        btnArr.add(buttons[4])
        btnArr.add(buttons[6])
        btnArr.add(buttons[7])
        btnArr.add(buttons[8])
        btnArr.add(buttons[9])
        btnArr.add(buttons[10])
        btnArr.add(buttons[12])
        btnArr.add(buttons[11])
        btnArr.add(buttons[13])
        btnArr.add(buttons[14])
        btnArr.add(buttons[15])

        // The nextValue called from super.onCreate found btnArr empty and did nothing, so this
        // call shows the first target.
        nextValue()

        showInstruction()

    }

    private fun showInstruction() {

        val builder = AlertDialog.Builder(this)
        builder.setMessage(getString(R.string.sumtable_help_instruction))

        builder.setPositiveButton("OK") { _: DialogInterface?, _: Int ->}

        val dialog = builder.create()
        sound?.play(SID.TAP.ordinal)

        dialog.show()

    }

    override fun btnClickFun(btn: NumberView) {

        // Taps on any tile other than the head are ignored, and a tile cannot be deselected here.
        if (btnArr.isNotEmpty()){
            if (btn == btnArr[0]){
                if (btn.state != NumberView.SELECTED && !block) {

                    btn.state = NumberView.SELECTED
                    selectedButtons.add(btn)
                    helpString = if (currentSum == 0) "${btn.value}" else helpString + " + ${btn.value}"

                    currentSum += btn.value

                    btnArr.removeAt(0)

                    if (currentSum == results[resStage] ) {
                        block = true
                        sound?.play(SID.TRUE.ordinal)
                        selectedButtons.forEach {
                            it.state = NumberView.INVISIBLE
                            buttons.remove(it)
                        }
                        selectedButtons.clear()
                        binding.sumTableValue.setTextColor(ContextCompat.getColor(this, R.color.green))
                        // For example, "15" followed by "= 1 + 8 + 6" on a new line.
                        binding.sumTableValue.text = "${results[resStage]}\n = $helpString"
                        resStage++

                        handler.postDelayed({checkExit()},2000)

                    }
                    else {
                        binding.sumTableValue.text = "${results[resStage]}\n$helpString"
                    }

                }
            }
        }

    }

    fun exit() {
        val intent = Intent(this, TutorialCompleteActivity::class.java)
        startActivity(intent)
        this.finish()
    }

    override fun nextValue() {

        // Does nothing once the taps or stages run out; otherwise it resets the sum, shows the
        // target in blue and unblocks tapping.
        if (btnArr.isNotEmpty() && resStage <= resMax) {

            currentSum = 0
            helpString = ""
            binding.sumTableValue.setTextColor(ContextCompat.getColor(this, R.color.blue))
            binding.sumTableValue.text = "${results[resStage]}"
            block = false

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate builds the grid, so the buttons exist before initInstruction indexes
        // them.
        super.onCreate(savedInstanceState)
        binding.sumtableBtnHelp.visibility = View.INVISIBLE
        binding.imageTimer.visibility = View.INVISIBLE
        binding.timer.visibility = View.INVISIBLE
        initInstruction()
    }

    override fun onResume() {
        super.onResume()
        // onPause cleared the blink loop, so it is restarted here.
        highlight()
        // A pause drops the pending step after a found sum, so it is posted again.
        if (block) handler.postDelayed({checkExit()},2000)
    }

}
