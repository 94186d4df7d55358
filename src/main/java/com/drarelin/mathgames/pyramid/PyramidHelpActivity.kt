/*
 * Runs a guided three-row number pyramid tutorial. onCreate builds the rows, fixes the given cells
 * 3, 5 and 14, and leaves three blank cells that the user fills in order with the on-screen
 * Keyboard. The digit, backspace and enter listeners edit selectedNumber, and enter hands off to
 * checkNumber, which compares the value with answers[stage]. Each correct answer advances stage,
 * moves the selection to numbers[stage] and reveals the next instruction line; after the third,
 * the keyboard is hidden and the exit button is shown. A SoundHelper created at the end of
 * onCreate plays key effects and background music tied to pause and resume.
 */
package com.drarelin.mathgames.pyramid

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.drarelin.mathgames.DisplayMetricsHelper
import com.drarelin.mathgames.R
import com.drarelin.mathgames.databinding.ActivityPyramidHelpBinding
import com.drarelin.mathgames.sound.SoundHelper

class PyramidHelpActivity : AppCompatActivity() {

    /**
     * Sound identifiers; each entry's ordinal is passed to sound, and the entries follow the same
     * order as the resources in sIds.
     */
    enum class SID {
        MUSIC, TAP, SLIDE_BACK, TAP_D, ENTER, DELETE
    }

    /**
     * Called on enter. stage, answers and numbers share one index: stage 0 expects 8 in the
     * middle-left cell, stage 1 expects 6 in the middle-right cell, and stage 2 expects 1 in the
     * bottom-right cell. On a match the cell goes back to NORMAL before stage moves on, so the
     * solved cell is not left highlighted.
     */
    private fun checkNumber() {
        if (selectedNumber?.value == answers[stage]) {
            selectedNumber?.setState(NumberView.NORMAL)
            // stage reaches 3 only after the third correct answer, and numbers has just three
            // slots, so the else branch never indexes past the end.
            stage++
            if (stage >= 3) { //end
                keyboard?.visibility = View.INVISIBLE
                binding.pyramidHelpBtnExit.visibility = View.VISIBLE
            } else { //next instruction
                selectedNumber = numbers[stage]
                selectedNumber?.setState(NumberView.SELECTED)
                textViewArray[stage]?.visibility = View.VISIBLE
            }

        } else {
            // ERROR is set on a mismatch. The cell stays selected so the user can retry.
            selectedNumber?.setState(NumberView.ERROR)
        }
    }

    /**
     * Appends the pressed digit, read from the button's label. Any digit press also turns an ERROR
     * highlight back to SELECTED.
     */
    private val keyNumberListener=object : View.OnClickListener {
        override fun onClick(p0: View?) {
            if (selectedNumber==null) return
            selectedNumber?.setState(NumberView.SELECTED)
            val clickedButton: Button = p0 as Button
            val value: Int=clickedButton.text.toString().toInt()
            // After enter, continueInput is false, so the first digit replaces the cell's value
            // instead of extending it; later digits build on that value.
            var cur=if (continueInput) selectedNumber!!.value else 0
            // Caps input at three digits: from 99, pressing 7 gives 997, but from 100 or more
            // further digits are ignored while the tap sound still plays.
            if (cur<100) {
                selectedNumber?.setValue(cur*10+value)
                continueInput=true
            }
            sound?.play(SID.TAP_D.ordinal)
        }
    }

    /**
     * Drops the last digit by integer division, so 47 becomes 4 and 4 becomes 0. The delete sound
     * plays even when no cell is selected.
     */
    private val keyBackspaceListener=object:View.OnClickListener{
        override fun onClick(p0: View?) {
            sound?.play(SID.DELETE.ordinal)
            if (selectedNumber==null) return
            val cur=selectedNumber?.value
            selectedNumber?.setValue(cur!!/10)
            selectedNumber?.setState(NumberView.SELECTED)
        }
    }

    /**
     * Ends the current entry: resets continueInput so the next digit starts a fresh number, then
     * validates it.
     */
    private val keyEnterListener=object:View.OnClickListener{
        override fun onClick(p0: View?) {
            sound?.play(SID.ENTER.ordinal)
            if (selectedNumber == null) return
            continueInput=false
            checkNumber()
        }
    }

    /**
     * Expected values for the three blank cells, indexed by stage: 3 + 5 = 8, 14 − 8 = 6, 6 − 5 =
     * 1, matching the instruction texts.
     */
    private var answers = arrayOf(8, 6, 1)
    private var keyboard: Keyboard? = null
    /**
     * Index of the blank cell being solved; runs from 0 up to 3 once all three are correct.
     */
    private var stage = 0
    private var selectedNumber: NumberView? = null
    /**
     * True while digits are being typed into the current entry; false at start and after each
     * enter.
     */
    private var continueInput=false
    /**
     * Blank cells in solving order, filled in onCreate.
     */
    private val numbers = arrayOfNulls<NumberView>(3)
    /**
     * One instruction line per stage; index 0 starts visible and the others are revealed by
     * checkNumber.
     */
    private val textViewArray=arrayOfNulls<TextView>(3)

    private lateinit var binding: ActivityPyramidHelpBinding

    /**
     * Raw sound resources in the same order as SID, so the SID ordinals used in play, playMusic
     * and pauseMusic line up with these positions.
     */
    var sIds: Array<Int> = arrayOf(
        R.raw.main_theme,
        R.raw.tap_standart,
        R.raw.slide_back,
        R.raw.digit_enter,
        R.raw.tap_enter,
        R.raw.tap_delete)
    var sound: SoundHelper? = null

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPyramidHelpBinding.inflate(layoutInflater)

        setContentView(binding.root)

        val pyramidLayouts =
            ArrayList<Array<NumberView?>>()

        // Usable width is the screen width minus twice the size_2 dimension; every size below
        // derives from it.
        val displayWidth =
            DisplayMetricsHelper().getMetrics(this).widthPixels - 2 * resources.getDimensionPixelSize(
                R.dimen.size_2
            )
        // Five cell widths span the usable width. For example, 1000 px gives 200 px cells, a
        // keyboard height of 1000 / 6 * 2 = 332 px (integer division happens first) and a text
        // size of about 66.7 px.
        val numberSize = displayWidth / 5
        val keyboardHeight = displayWidth / 6 * 2
        val numberTextSize = numberSize.toFloat() / 3

        // Row i holds i + 1 cells, giving 1, 2 and 3 cells from top to bottom; each NumberView
        // receives its row and column.
        for (i in 0..2) {
            val layout = LinearLayout(this)
            layout.orientation = LinearLayout.HORIZONTAL
            layout.gravity = Gravity.CENTER
            val rowParams =
                LinearLayout.LayoutParams(numberSize, numberSize)
            val pyramidLayoutNumbers =
                arrayOfNulls<NumberView>(i + 1)
            for (j in 0..i) {
                pyramidLayoutNumbers[j] = NumberView(i, j, this)
                pyramidLayoutNumbers[j]?.setTextSize(TypedValue.COMPLEX_UNIT_PX, numberTextSize)
                layout
                    .addView(
                        pyramidLayoutNumbers[j],
                        rowParams
                    )
            }
            pyramidLayouts.add(pyramidLayoutNumbers)

            val layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, numberSize
            )
            // Rows are stacked by top margin inside the RelativeLayout, each one cell height below
            // the previous one.
            layoutParams.topMargin = i * numberSize
            binding.pyramidHelpLayout.addView(layout, layoutParams)
        }
        // Givens: bottom-left 3, bottom-middle 5 and top 14 are filled and made inactive; the
        // remaining three cells are the ones the user solves.
        pyramidLayouts[2][0]?.setValue(3)
        pyramidLayouts[2][0]?.setActive(false)

        pyramidLayouts[2][1]?.setValue(5)
        pyramidLayouts[2][1]?.setActive(false)

        pyramidLayouts[1][0]?.setState(NumberView.SELECTED)

        pyramidLayouts[0][0]?.setValue(14)
        pyramidLayouts[0][0]?.setActive(false)

        // The first blank, middle-left, starts selected so that input goes there before any tap.
        selectedNumber = pyramidLayouts[1][0]
        numbers[0] = pyramidLayouts[1][0]
        numbers[1]=pyramidLayouts[1][1]
        numbers[2] = pyramidLayouts[2][2]

        val instructionLayout = LinearLayout(this)
        instructionLayout.gravity = Gravity.CENTER
        instructionLayout.orientation = LinearLayout.VERTICAL

        val instructionTextView =
            TextView(this)
        instructionTextView.text = getString(R.string.pyramid_instruction)
        instructionTextView.setTextSize(14f)
        var linearParams =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        instructionLayout.addView(instructionTextView, linearParams)

        for(i in 0..2){
            textViewArray[i] = TextView(this)
            textViewArray[i]?.setTextSize(24f)
            textViewArray[i]?.gravity=Gravity.CENTER
            linearParams=
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                          LinearLayout.LayoutParams.WRAP_CONTENT)
            instructionLayout.addView(textViewArray[i], linearParams)

        }

        val relativeParams =
            RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        relativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        // Places the instructions directly below the three pyramid rows.
        relativeParams.topMargin = numberSize * 3
        binding.pyramidHelpLayout.addView(instructionLayout, relativeParams)

        // Only the first step is visible at start; the later lines use the Unicode minus sign.
        textViewArray[0]?.text = "3 + 5 = 8"
        textViewArray[1]?.text = "14 \u2212 8 = 6"
        textViewArray[1]?.visibility = View.INVISIBLE
        textViewArray[2]?.text="6 \u2212 5 = 1"
        textViewArray[2]?.visibility=View.INVISIBLE

        // The keyboard spans the usable width and is pinned to the bottom of the layout.
        keyboard =
            Keyboard(this,
                               displayWidth,
                               keyboardHeight)
        val keyboardRelativeParams = RelativeLayout
            .LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                          RelativeLayout.LayoutParams.WRAP_CONTENT)
        keyboardRelativeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)

        binding.pyramidHelpLayout.addView(keyboard, keyboardRelativeParams)

        keyboard?.setNumberListener(keyNumberListener)
        keyboard?.setCleanListener(keyBackspaceListener)
        keyboard?.setEnterListener(keyEnterListener)

        binding.pyramidHelpBtnExit.setOnClickListener {
            sound?.play(SID.TAP.ordinal)
            sound?.play(SID.SLIDE_BACK.ordinal)
            finish()
        }

        // Created after the views; until then sound is null and the safe calls above do nothing.
        // onResume runs after onCreate, so music starts with sound already set.
        sound = SoundHelper(this, sIds)
    }

    override fun onDestroy() {
        sound?.release()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Music pauses when the screen leaves the foreground and restarts in onResume.
        sound?.pauseMusic(SID.MUSIC.ordinal)
    }

    override fun onResume() {
        super.onResume()
        sound?.playMusic(SID.MUSIC.ordinal)
    }
}
