/*
 * Runs a scripted tutorial on top of the number-match game: it fills a fixed grid, then walks the
 * player through a preset list of cells two at a time. numberList holds the cells in the order
 * they must be tapped, and consecutive entries form a pair, so each accepted second tap clears
 * both cells, raises stage and score, and calls checkStage to change the instruction text.
 * highlight blinks the head of numberList, stage 9 reveals the add button, stage 10 reveals a
 * pulsing hint button whose showHint appends the last pair, and stage 11 opens the completion
 * screen.
 */
package com.drarelin.mathgames.numbermatch

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.RelativeLayout
import android.widget.TextView
import com.drarelin.mathgames.DisplayMetricsHelper
import com.drarelin.mathgames.R

class InstructionActivity : NumberMatchActivity() {

    private var instruction: TextView? = null
    /**
     * Counts cleared pairs; checkStage reacts to 2, 5, 8, 9, 10 and 11, and addNumbers and
     * showHintButton act only at 9 and 10.
     */
    private var stage = 0
    /**
     * Cells still to tap, in required order; entries 0-1, 2-3 and so on are pairs whose values are
     * equal or sum to ten.
     */
    private var numberList = arrayListOf<NumberView>()
    /**
     * Whether highlight last drew the head of numberList in the HINT style.
     */
    private var light = false

    override val numberClickListener = View.OnClickListener {

        val v = it as NumberView

        if (!block && v.type != NumberView.INVISIBLE) {

            if (numberList.isNotEmpty()) {

                // Before stage 10 only the head of numberList is accepted; at stage 10 either cell
                // of the hint pair may be tapped first.
                if (stage == 10 && !numberList.contains(v)) return@OnClickListener
                else if (stage != 10 && v != numberList[0]) return@OnClickListener

                numberList.remove(v)

                // The pair's values are never compared here, because the order of numberList
                // already makes each pair valid.
                if (selectedNumber == null) {

                    selectedNumber = v
                    v.setNumberType(NumberView.SELECTED)
                    sound?.play(SID.TAP.ordinal)

                } else {

                    // block drops further taps until the 300 ms delay has cleared both cells, so a
                    // third tap cannot start a new selection mid-step.
                    block = true
                    v.setNumberType(NumberView.SELECTED)
                    sound?.play(SID.TRUE.ordinal)

                    handler.postDelayed({

                        v.setNumberType(NumberView.INVISIBLE)
                        selectedNumber?.setNumberType(NumberView.INVISIBLE)
                        selectedNumber = null
                        stage++
                        score++
                        binding.scoreText.text = score.toString()
                        // stage is raised first so checkStage sees the new count; for example, the
                        // second pair lifts stage from 1 to 2 and shows the second instruction.
                        checkStage()
                        block = false

                    }, 300)
                }
            }
        }
    }

    private fun animateText() {

        val animator = ObjectAnimator.ofFloat(instruction!!, "alpha", 0f, 1f)
        animator.duration = 500
        animator.start()
    }

    /**
     * Stages not listed, such as 1 or 3, leave the current instruction on screen.
     */
    private fun checkStage() {
        when (stage) {
            2 -> {
                instruction?.text = getString(R.string.number_match_help_2)
                animateText()
            }
            5 -> {
                instruction?.text = getString(R.string.number_match_help_3)
                animateText()
            }
            8 -> {
                instruction?.text = getString(R.string.number_match_help_6)
                animateText()
            }
            9 -> {
                instruction?.text = getString(R.string.number_match_help_4)
                animateText()
                showAddButton()
            }
            10 -> {
                instruction?.text = getString(R.string.number_match_help_5)
                animateText()
                // The delay lets the new instruction fade in before the hint button starts
                // pulsing.
                handler.postDelayed({
                    showHintButton()
                }, 1000)
            }
            11 -> {
                val intent = Intent(this@InstructionActivity, TutorialCompleteActivity::class.java)
                this@InstructionActivity.startActivity(intent)
                this@InstructionActivity.finish()
            }
        }
    }

    /**
     * Re-posts itself every 2 s while stage stays 10, running three 1.5x pulses on both axes at
     * once; clearing the hint pair moves stage to 11 and ends the loop.
     */
    private fun showHintButton() {
        if (stage != 10) return
        binding.btnHint.visibility = View.VISIBLE
        val scaleUpDown1 = ObjectAnimator.ofFloat(binding.btnHint, "scaleX", 1f, 1.5f, 1f, 1.5f, 1f, 1.5f, 1f)
        scaleUpDown1.duration = 1000

        val scaleUpDown2 = ObjectAnimator.ofFloat(binding.btnHint, "scaleY", 1f, 1.5f, 1f, 1.5f, 1f, 1.5f, 1f)
        scaleUpDown2.duration = 1000

        val animatorSet = AnimatorSet()
        animatorSet.play(scaleUpDown1)
        animatorSet.play(scaleUpDown2)

        animatorSet.start()
        handler.postDelayed({ showHintButton() }, 2000)
    }

    private fun showAddButton() {
        binding.addLayout.visibility = View.VISIBLE
    }

    /**
     * Only stage 9, reached after the nine preset pairs are cleared, accepts the add button, so
     * early presses do nothing.
     */
    override fun addNumbers() {

        if (stage != 9) return
        super.addNumbers()
        stage++
        checkStage()
    }

    /**
     * Toggles the head cell between VISIBLE and HINT every 500 ms; the loop stops for good once
     * numberList is empty, so the hint pair added later does not blink.
     */
    private fun highlight() {

        if (numberList.isEmpty()) return
        if (light) {
            numberList[0].setNumberType(NumberView.VISIBLE)
            light = false
        } else {
            numberList[0].setNumberType(NumberView.HINT)
            light = true
        }

        handler.postDelayed({ highlight() }, 500)
    }

    private fun initInstruction() {

        // Preset values for the pairs listed below; for example, cells (0,3) and (0,4) both hold
        // 8, and cells (1,5)=7 and (2,5)=3 sum to ten.
        val v = arrayOf(
            arrayOf(1, 5, 1, 8, 8, 9, 8, 3, 8),
            arrayOf(7, 7, 6, 9, 5, 7, 6, 9, 6),
            arrayOf(4, 5, 1, 3, 2, 3, 5, 2, 7))

        for (k in 0 until initRows) {

            for (l in 0 until columns) {

                numbers[k][l]?.setValue(v[k][l])
                numbers[k][l]?.setNumberType(NumberView.VISIBLE)
            }
        }

        // These non-null assertions need rows 0 to 2 to have been built by addRow before this
        // runs.
        numberList.add(numbers[0][3]!!)
        numberList.add(numbers[0][4]!!)
        numberList.add(numbers[1][5]!!)
        numberList.add(numbers[2][5]!!)
        numberList.add(numbers[1][0]!!)
        numberList.add(numbers[1][1]!!)
        numberList.add(numbers[0][2]!!)
        numberList.add(numbers[1][3]!!)
        numberList.add(numbers[1][8]!!)
        numberList.add(numbers[2][0]!!)
        numberList.add(numbers[0][1]!!)
        numberList.add(numbers[2][1]!!)
        numberList.add(numbers[0][0]!!)
        numberList.add(numbers[0][5]!!)
        numberList.add(numbers[0][6]!!)
        numberList.add(numbers[2][4]!!)
        numberList.add(numbers[1][7]!!)
        numberList.add(numbers[2][2]!!)
    }

    override fun savePreferences() {

    }

    // The tutorial's pairs are no game, so they set no best score.
    override fun saveBestScore() {

    }

    /**
     * Appends the final pair, cells (1,2) and (3,2), after the base hint; numbers[3][2] must be
     * non-null here or the call throws.
     */
    override fun showHint() {

        super.showHint()
        numberList.add(numbers[1][2]!!)
        numberList.add(numbers[3][2]!!)
    }

    override fun createViews() {

        val dimensions = DisplayMetricsHelper().getMetrics(this)
        val activityMargin = resources.getDimensionPixelSize(R.dimen.activity_horizontal_margin)
        // Cell width is the screen width minus both side margins, split by integer division; a
        // 1080 px screen with 48 px margins and 9 columns gives 984 / 9 = 109 px.
        numberSize = (dimensions.widthPixels - activityMargin*2) / columns

        for (i in 0 until initRows) {
            addRow()
        }

        // Values and tap order are set only after addRow has created the initial rows.
        initInstruction()

        binding.btnAdd.setOnClickListener {
            addNumbers()
        }

        binding.btnHint.setOnClickListener {
            showHint()
        }

        binding.restart.visibility = View.INVISIBLE
        binding.level.visibility = View.INVISIBLE
        binding.addLayout.visibility = View.INVISIBLE
        binding.btnHint.visibility = View.INVISIBLE

        instruction = TextView(this).also {
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.text_size_18).toFloat())
            it.text = getString(R.string.number_match_help_1)
        }

        // Placed under the grid's scroll container in the main RelativeLayout.
        binding.mainLayout.addView(instruction, RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).also {
            it.addRule(RelativeLayout.BELOW, R.id.scrollLayout)
        })

        // Starts the blink on the first cell to tap.
        highlight()
    }
}
