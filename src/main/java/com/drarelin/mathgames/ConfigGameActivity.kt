package com.drarelin.mathgames

import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.widget.ImageButton
import android.widget.Spinner
import android.widget.ToggleButton
import androidx.appcompat.app.AppCompatActivity
import com.drarelin.mathgames.databinding.ActivityConfigGameBinding
import com.drarelin.mathgames.formula.FormulaGameActivity
import com.drarelin.mathgames.signs.SignsPuzzleActivity
import com.drarelin.mathgames.sound.SoundHelper

/**
 * Lists games and game options and starts the chosen game. It saves the operation toggles and
 * spinner positions on stop. SID ordinals index sIds, so both must stay in the same order.
 */
open class ConfigGameActivity : AppCompatActivity() {
    private lateinit var binding: ActivityConfigGameBinding
    // id of sounds audio chanel
    enum class SID{MUSIC, TAP, SLIDE_FORWARD, SLIDE_BACK }
    // sound media pool
    var sound: SoundHelper? = null
    // saving name
    private val settingsName = "CONFIG_GAME_SETTINGS"
    // array of spinner data
    private val arrayPlus = arrayOf(
        "10", "11", "12", "13", "14", "15", "16", "17", "18", "19",
        "20", "30", "40", "50", "60", "70", "80", "90", "100"
    )

    private val arrayMultiply = arrayOf(
        "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20"
    )

    // array of operation buttons
    private var btnSignsArray = arrayOf<ToggleButton>()
    // array of spinners
    private var spinnersArray = arrayOf<Spinner>()
    // array of classes of games
    open val gameClass: Array<Class<out AppCompatActivity>> = arrayOf(
        LongGameActivity::class.java
        , GameActivity::class.java
        , TrainTimelessActivity::class.java
        , MultiplayerActivity::class.java
        , ConnectActivity::class.java
        , PuzzleActivity::class.java
        , SortActivity::class.java
        , MemoryTrainActivity::class.java
        , TrueFalseActivity::class.java
        , SignsPuzzleActivity::class.java
        , MoreLessActivity::class.java
        , FormulaGameActivity::class.java
    )
    // array of game start buttons
    private var btnGames = arrayOf<ImageButton>()
    // array of sounds
    var sIds: Array<Int> = arrayOf(R.raw.main_theme, R.raw.tap_standart, R.raw.slide_forward, R.raw.slide_back)

    // listener of operation buttons
    private val btnListener = CompoundButton.OnCheckedChangeListener { button, isChecked ->
        sound?.play(SID.TAP.ordinal)
        // keep at least one operation checked
        if (! isChecked) {
            // The listener runs after the state has changed, so button is already unchecked here.
            // If no toggle is left checked, button is checked again so at least one operation stays
            // on. That re-check fires this listener once more with isChecked true.
            var ok = true
            for (b in btnSignsArray) {
                if (b.isChecked) ok = false
            }

            if (ok) {
                button.isChecked = true
            }
        }

    }

    private fun initBtns() {
        // collect views
        btnSignsArray = arrayOf(
            binding.configGameBtnPlus
            ,binding.configGameBtnMinus
            ,binding.configGameBtnMultiply
            ,binding.configGameBtnDivide
        )

        spinnersArray = arrayOf(binding.configGameSpinnerPlus, binding.configGameSpinnerMul)

        // set checked
        val settings = getSharedPreferences(settingsName, MODE_PRIVATE)
        for (i in btnSignsArray.indices) {
            // Toggles default to checked on first run. The listener is attached only after the
            // saved state is restored, so restoring plays no tap and never hits the one-must-stay
            // rule.
            btnSignsArray[i].isChecked = settings.getBoolean("operationChecked$i",true)
            btnSignsArray[i].setOnCheckedChangeListener(btnListener)
        }

        // set listener of game start button for array of game
        btnGames = arrayOf(binding.configGameBtn1, binding.configGameBtn2, binding.configGameBtn3, binding.configGameBtn4, binding.configGameBtn5, binding.configGameBtn6,
                            binding.configGameBtn7, binding.configGameBtn8, binding.configGameBtn9)
        // Buttons 1 to 9 start gameClass indices 0 to 8, and buttons 10 to 12 start indices 9 to
        // 11. A subclass overriding gameClass needs at least 12 entries in the same order.
        for (i in btnGames.indices) {
            btnGames[i].setOnClickListener { start(i) }
        }

        binding.configGameBtn10.setOnClickListener { start(9)}
        binding.configGameBtn11.setOnClickListener { start(10)}
        binding.configGameBtn12.setOnClickListener { start(11)}

        // exit button
        binding.configGameBtnExit.setOnClickListener {
            sound?.play(SID.TAP.ordinal)
            sound?.play(SID.SLIDE_BACK.ordinal)
            finish()
        }


    }
    // LOADING SAVED INTEGERS FOR ARRAY OF SPINNERS
    private fun initSpinners(){
        // set adapter
        val settings = getSharedPreferences(settingsName, MODE_PRIVATE)
        for (i in spinnersArray.indices) {
            // Spinner 0 uses arrayPlus and spinner 1 uses arrayMultiply. start() reads them by the
            // same indices.
            val arr = if (i < 1) arrayPlus else arrayMultiply

            val adapter = ArrayAdapter(this,R.layout.spinner_item, arr)
            spinnersArray[i].adapter = adapter
            // Default position 10 selects "20" in arrayPlus, and default 0 selects "9" in
            // arrayMultiply.
            if (i < 1) spinnersArray[i].setSelection(settings.getInt("spinnerPosition$i",10))
            else spinnersArray[i].setSelection(settings.getInt("spinnerPosition$i",0))
        }
    }

    // SAVE BUTTONS AND SPINNERS STATE
    private fun savePreferences() {
        val settings = getSharedPreferences(settingsName, MODE_PRIVATE)
        val editor = settings.edit()
        // save switches state
        for (i in 0 until btnSignsArray.size) {
            editor.putBoolean("operationChecked$i", btnSignsArray[i].isChecked)
        }

        // save spinners
        for (i in 0 until spinnersArray.size) {
            val pos = spinnersArray[i].selectedItemPosition
            if (i < 1) editor.putInt("spinnerPosition$i", pos)
            else editor.putInt("spinnerPosition$i", pos)
        }
        editor.apply()
    }

    // START GAME
    // send extra parameters: levels, toggle buttons values
    private fun start(index: Int) {
        // Extras carry the value, not the position. For example, position 10 sends addLevel 20 and
        // position 3 sends mulLevel 12.
        val idx1 = spinnersArray[0].selectedItemPosition
        val level1 = arrayPlus[idx1].toInt()
        val idx2 = spinnersArray[1].selectedItemPosition
        val level2 = arrayMultiply[idx2].toInt()


        val intent = Intent(this, gameClass[index])
        intent.putExtra("addLevel", level1)
        intent.putExtra("mulLevel", level2)


        // The "operationChecked$i" keys follow btnSignsArray order, so reordering it shifts both
        // saved values and extras.
        for (i in 0 until btnSignsArray.size) {
            intent.putExtra("operationChecked$i", btnSignsArray[i].isChecked)

        }

        sound?.play(SID.TAP.ordinal)
        sound?.play(SID.SLIDE_FORWARD.ordinal)
        startActivity(intent)
    }



// OVERRIDE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityConfigGameBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initBtns()
        initSpinners()
        // Sound is created last, so taps before this point are silent through the null-safe calls.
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

    override fun onStop() {
        super.onStop()
        // Saving on stop covers both leaving for a game and finishing. apply() writes
        // asynchronously.
        savePreferences()
    }
}
