/*
 * Shows the pyramid level menu. The three level buttons share btnClick, which reads the row count
 * from the button label and starts Levels2Activity with a matching GAME extra, while the exit
 * button finishes the screen. btnClick and startLevel are open, so subclasses can replace the
 * click handling and button wiring. Sound is created after startLevel, and its music follows pause
 * and resume.
 */
package com.drarelin.mathgames.pyramid

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.drarelin.mathgames.Levels2Activity
import com.drarelin.mathgames.R
import com.drarelin.mathgames.databinding.ActivityPyramidLevelsBinding
import com.drarelin.mathgames.sound.SoundHelper

open class PyramidLevelsActivity : AppCompatActivity() {

    enum class SID {
        MUSIC, TAP, SLIDE_BACK, SLIDE_FORWARD, HINT
    }

    private lateinit var binding: ActivityPyramidLevelsBinding
    /**
     * Raw sound resources in the same order as SID, whose ordinals are passed to sound.
     */
    var sIds: Array<Int> = arrayOf(
        R.raw.main_theme,
        R.raw.tap_standart,
        R.raw.slide_back,
        R.raw.slide_forward,
        R.raw.tap_hint)
    var sound: SoundHelper? = null

    /**
     * Parses the label as an Int, so every button using this listener needs a numeric label.
     */
    open val btnClick = View.OnClickListener { view ->
        val button = view as Button
        val row: Int = button.text.toString().toInt()

        val intent = Intent(this, Levels2Activity::class.java)
        // Maps row counts to GAME values: 3 to 2, 5 to 3 and 7 to 4. Any other number starts
        // Levels2Activity with no GAME extra.
        when (row) {
            3 -> intent.putExtra("GAME", 2)
            5 -> intent.putExtra("GAME", 3)
            7 -> intent.putExtra("GAME", 4)
        }
        sound?.play(SID.TAP.ordinal)
        sound?.play(SID.SLIDE_FORWARD.ordinal)
        startActivity(intent)


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPyramidLevelsBinding.inflate(layoutInflater)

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

    /**
     * Wires the three level buttons and the exit button. It is called from onCreate before sound
     * exists, but the listeners only use sound when clicked.
     */
    open fun startLevel() {

        val buttons: Array<Button> = arrayOf(
            binding.pyramidLevelsBtn3,
            binding.pyramidLevelsBtn5,
            binding.pyramidLevelsBtn7
        )
        buttons.forEach { button -> button.setOnClickListener(btnClick) }

        binding.pyramidLevelsBtnExit.setOnClickListener {
            sound?.play(SID.TAP.ordinal)
            sound?.play(SID.SLIDE_BACK.ordinal)
            finish()
        }
    }
}
