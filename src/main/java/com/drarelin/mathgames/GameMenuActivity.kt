/*
 * Shows the menu for one mini-game, picked by the "index" intent extra, which selects entries in
 * parallel arrays: the activity to launch, an optional instruction screen and the
 * SharedPreferences file that holds the best score. onCreate inflates the layout, loads the best
 * score, creates the sound helper and wires the start, help and exit buttons, each of which plays
 * the tap and slide sounds. onResume starts the theme music again and rereads the best score one
 * second later, so a score saved by a finished game appears on return. onPause pauses the music
 * and onDestroy releases the helper.
 */
package com.drarelin.mathgames

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.drarelin.mathgames.databinding.ActivityGameMenuBinding
import com.drarelin.mathgames.memory.MemoryBlocksActivity
import com.drarelin.mathgames.rotate.RotateActivity
import com.drarelin.mathgames.sound.SoundHelper
import com.drarelin.mathgames.whichnew.WhichNewActivity

open class GameMenuActivity : AppCompatActivity() {

    /**
     * Ordinals index sIds, so the order must match: MUSIC is main_theme at 0, TAP is 1 and
     * SLIDE_FORWARD is 2.
     */
    enum class SID { MUSIC, TAP, SLIDE_FORWARD }
    /**
     * These values are positions in game, instruction and prefName.
     */
    companion object {
        const val WHICH_IS_NEW = 0
        const val ROTATE = 1
        const val MEMORY_BLOCKS = 2
    }
    open val game: Array<Class<out AppCompatActivity>> = arrayOf(
        WhichNewActivity::class.java,
        RotateActivity::class.java,
        MemoryBlocksActivity::class.java,
    )

    /**
     * A null entry hides the help button for that game; subclasses may override this with real
     * instruction screens.
     */
    open var instruction: Array<Class<Any>?> = arrayOf(null, null, null)
    private var index = 0
    private var bestScore = 0
    private var prefName = arrayOf(
        "WHICH_NEW_SCORE",
        "ROTATE_SCORE",
        "MEMORY_BLOCKS_SCORE"
    )

    private lateinit var binding: ActivityGameMenuBinding
    var sound: SoundHelper? = null
    private val handler = Handler(Looper.getMainLooper())

    private fun initBestScore() {
        val prefs = getSharedPreferences(
            prefName[index],
            MODE_PRIVATE
        )
        bestScore = prefs.getInt("bestScore", 0)
        binding.bestScore.text = getString(R.string.best_score_d, bestScore)
    }

    private fun startGame() {
        val intent = Intent(this, game[index])
        startActivity(intent)
    }

     var sIds = arrayOf(R.raw.main_theme, R.raw.tap_standart, R.raw.slide_forward)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityGameMenuBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        // The value must be 0 to 2, since it indexes game, instruction and prefName directly.
        index = intent.getIntExtra("index", 0)

        initBestScore()

        // Created after the listeners are set up, which read it through null-safe calls when
        // clicked.
        sound = SoundHelper(this, sIds)

        binding.btnStart.setOnClickListener {
            startGame()
            sound?.play(SID.TAP.ordinal)
            sound?.play(SID.SLIDE_FORWARD.ordinal)
        }

        if (instruction[index] == null){
            binding.btnHelp.visibility = View.GONE
        } else {
            binding.btnHelp.setOnClickListener {
                val intent = Intent(this, instruction[index]!!)
                startActivity(intent)
                // Opening help clears "showInstruction" in the same preferences file that stores
                // this game's best score.
                val prefs = getSharedPreferences(prefName[index], MODE_PRIVATE)
                val editor = prefs.edit()
                editor.putBoolean("showInstruction", false)
                editor.apply()
                sound?.play(SID.TAP.ordinal)
                sound?.play(SID.SLIDE_FORWARD.ordinal)
            }
        }

        binding.exit.setOnClickListener {
            sound?.play(SID.TAP.ordinal)
            sound?.play(SID.SLIDE_FORWARD.ordinal)
            finish()
        }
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
        // The one-second delay gives the returning game time to write its score before it is read
        // again.
        handler.postDelayed({initBestScore()}, 1000)
        sound?.playMusic(SID.MUSIC.ordinal)
    }
}
