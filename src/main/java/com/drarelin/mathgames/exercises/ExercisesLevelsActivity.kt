/*
 * Shows a grid of numbered exercise levels and starts ExerciseGameActivity for the one tapped.
 * onCreate inflates the binding before createViews, because createViews adds every button to
 * binding.exercisesLayout. The count of unlocked levels comes from shared preferences, and only
 * those buttons get the click listener. A click turns the button label into the level number,
 * passes it as the "LEVEL" extra, plays the tap and slide sounds, and closes this screen.
 * SoundHelper is created after the views, its music follows pause and resume, and it is released
 * on destroy.
 */
package com.drarelin.mathgames.exercises

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.drarelin.mathgames.DisplayMetricsHelper
import com.drarelin.mathgames.R
import com.drarelin.mathgames.databinding.ActivityExercisesLevelsBinding
import com.drarelin.mathgames.sound.SoundHelper

open class ExercisesLevelsActivity : AppCompatActivity() {

    ///////////////////////////////////////////////////////////////////////////
    //                                  default                              //
    ///////////////////////////////////////////////////////////////////////////
    private val btns = arrayOfNulls<Button>(LEVELS_SIZE)

    //current level
    var level: Int = 0

    //highest unlocked level
    private var maxLevel: Int = 0
    protected lateinit var binding: ActivityExercisesLevelsBinding

    ///////////////////////////////////////////////////////////////////////////
    //                              sounds                                   //
    ///////////////////////////////////////////////////////////////////////////
    var sound: SoundHelper? = null
    /**
     * The order here must match SID below, since the lifecycle and click code pass SID ordinals to
     * SoundHelper rather than these resource ids.
     */
    var sIds = arrayOf(
        R.raw.main_theme,
        R.raw.tap_standart,
        R.raw.slide_forward
    )

    @Suppress("ClassNaming")
    enum class SID {
        MUSIC,
        TAP,
        SLIDE_FORWARD
    }

    ///////////////////////////////////////////////////////////////////////////
    //                                 views                                 //
    ///////////////////////////////////////////////////////////////////////////
    internal fun createViews() {
        //get metric from device
        val metrics: DisplayMetrics = DisplayMetricsHelper().getMetrics(this)
        // Takes the size_8 margin off both sides. For example, 1080 px wide with a 24 px margin
        // leaves 1032 px.
        val width: Int = metrics.widthPixels - resources.getDimensionPixelSize(R.dimen.size_8) * 2
        // Five buttons share one row, so 1032 px gives square buttons of 206 px, and the label
        // text is 206 / 3 = 68 px after integer division.
        val size: Int = (width / 5)
        val textSize: Float = (size / 3).toFloat()
        // With nothing saved yet this defaults to 1, so on a first run only level 1 is open.
        maxLevel = getSharedPreferences("EXERCISES_LEVELS", Context.MODE_PRIVATE).getInt("LEVEL", 1)

        //for each level create view
        for (i in 0 until LEVELS_SIZE) {
            btns[i] = Button(this)

            btns[i]?.text = (i + 1).toString()
            btns[i]?.setTextColor(ContextCompat.getColor(this, R.color.white_80))
            btns[i]?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            val params = RelativeLayout.LayoutParams(size, size)
            // Index i goes to column i % 5 and row i / 5. For example, i = 7 is column 2, row 1,
            // placed 2*size from the left and size from the top.
            params.leftMargin = 0 + (i % 5) * size
            params.topMargin = 0 + (i / 5) * size
            binding.exercisesLayout.addView(btns[i], params)

            //disable all not passed levels
            if (i < maxLevel) {
                btns[i]?.setOnClickListener(btnClick)
                btns[i]?.setBackgroundResource(R.drawable.btn_rectangle_blue_small)
            } else btns[i]?.setBackgroundResource(R.drawable.rectangle_white_blue_small)
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    //                               overrides                               //
    ///////////////////////////////////////////////////////////////////////////
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExercisesLevelsBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        createViews()

        //set sounds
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

    ///////////////////////////////////////////////////////////////////////////
    //                                  others                               //
    ///////////////////////////////////////////////////////////////////////////
    private val btnClick = View.OnClickListener { startLevel(it) }

    open fun startLevel(v: View) {
        // The label was set to i + 1, so the level read back starts at 1, not 0.
        level = Integer.valueOf((v as Button).text.toString())
        val intent = Intent(v.getContext(), ExerciseGameActivity::class.java)
        intent.putExtra("LEVEL", this.level)

        sound?.play(SID.TAP.ordinal)
        sound?.play(SID.SLIDE_FORWARD.ordinal)

        startActivity(intent)
        // Finishing removes the level grid from the back stack once the game starts.
        finish()
    }


    ///////////////////////////////////////////////////////////////////////////
    //                                 companion                             //
    ///////////////////////////////////////////////////////////////////////////
    companion object {
        /**
         * 60 levels in rows of five give 12 rows.
         */
        const val LEVELS_SIZE = 60
    }
}
