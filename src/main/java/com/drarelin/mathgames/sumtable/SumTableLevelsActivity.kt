/*
 * Shows a menu of three table sizes, each opening Levels2Activity with a game id, plus an exit
 * button that closes the screen. onCreate binds the layout, wires the buttons in startLevel and
 * only then builds the SoundHelper. The listeners look up sound only when clicked, so that order
 * still leaves them working. Music starts in onResume, pauses in onPause, and the helper is
 * released in onDestroy.
 */
package com.drarelin.mathgames.sumtable

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.drarelin.mathgames.Levels2Activity
import com.drarelin.mathgames.R
import com.drarelin.mathgames.databinding.ActivitySumTableLevelsBinding
import com.drarelin.mathgames.sound.SoundHelper

open class SumTableLevelsActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySumTableLevelsBinding
    /**
     * Each SID ordinal is the position of its resource in sIds, so the enum and the array must
     * stay in the same order.
     */
    enum class SID { MUSIC, TAP, SLIDE_BACK, SLIDE_FORWARD }
    var sound: SoundHelper? = null
    var sIds: Array<Int> = arrayOf(
        R.raw.main_theme,
        R.raw.tap_standart,
        R.raw.slide_back,
        R.raw.slide_forward
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySumTableLevelsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        startLevel()
        sound = SoundHelper(this, sIds)
    }

    override fun onDestroy() {
        sound?.release()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        sound?.pauseMusic(SID.MUSIC.ordinal)
    }

    override fun onResume() {
        super.onResume()
        sound?.playMusic(SID.MUSIC.ordinal)
    }

    open fun startLevel() {

        val buttons = arrayOf(
            binding.sumTableLevelsBtn4,
            binding.sumTableLevelsBtn6,
            binding.sumTableLevelsBtn8
        )
        for(btn in buttons) {
            btn.setOnClickListener(btnClick)
        }

        binding.sumTableLevelsBtnExit.setOnClickListener {
            sound?.play(SID.TAP.ordinal)
            sound?.play(SID.SLIDE_BACK.ordinal)
            finish()
        }

    }

    // the button's text is the table size; it selects the game id passed to the levels screen
    open val btnClick: View.OnClickListener = View.OnClickListener { v ->

        val number = (v as Button).text.toString().toInt()
        val intent = Intent(this, Levels2Activity::class.java)
        // Text 4, 6 or 8 maps to GAME 6, 7 or 8. Any other number starts Levels2Activity with no
        // GAME extra, and text that is not a number throws in toInt.
        when(number) {
            4 -> intent.putExtra("GAME", 6)
            6 -> intent.putExtra("GAME", 7)
            8 -> intent.putExtra("GAME", 8)
        }
        sound?.play(SID.TAP.ordinal)
        sound?.play(SID.SLIDE_FORWARD.ordinal)
        startActivity(intent)

    }

}
