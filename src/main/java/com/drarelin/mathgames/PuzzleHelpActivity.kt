/*
 * Shows a help screen whose hint, passed in the launching intent under "hint", stays gone until
 * the hint button plays a sound and calls showHint. Sounds are addressed by SID ordinals, which
 * index into sIds. Music plays on resume and pauses on pause, and the helper is created at the end
 * of onCreate and released in onDestroy.
 */
package com.drarelin.mathgames

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.drarelin.mathgames.databinding.ActivityPuzzleHelpBinding
import com.drarelin.mathgames.sound.SoundHelper

open class PuzzleHelpActivity : AppCompatActivity() {

    protected lateinit var binding: ActivityPuzzleHelpBinding

    var sound: SoundHelper? = null
    var hint: String? = ""

    /**
     * Each ordinal must match the position of its resource in sIds, with MUSIC at index 0.
     */
    enum class SID {
        MUSIC, TAP, HINT, SLIDE_BACK
    }
    var sIds = arrayOf(
        R.raw.theme_1,
        R.raw.tap_standart,
        R.raw.tap_element_hint,
        R.raw.slide_back
    )

    //region LIFECYCLE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPuzzleHelpBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.puzzleHelpExit.setOnClickListener {
            sound?.play(SID.TAP.ordinal)
            sound?.play(SID.SLIDE_BACK.ordinal)
            finish()
        }
        binding.puzzleHelpHint.visibility = View.GONE
        hint = intent.getStringExtra("hint")
        // A missing extra leaves hint null, and the view then shows empty text.
        binding.puzzleHelpHint.text = hint
        binding.puzzleHelpHintBtn.setOnClickListener {
            sound?.play(SID.HINT.ordinal)
            showHint()
        }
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

    //endregion

    open fun showHint() {
        binding.puzzleHelpHint.visibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        binding.puzzleHelpHintBtn.visibility = View.INVISIBLE
    }


}
