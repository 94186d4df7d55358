/*
 * Shows a menu with two levels for the segment game. Each level button plays the tap and
 * forward-slide sounds, then opens Levels2Activity with a GAME extra of 0 or 1. The exit button
 * plays the tap and back-slide sounds, then finishes the activity. The SoundHelper is created only
 * at the end of onCreate, so every use goes through sound?. Music is paused in onPause, resumed in
 * onResume and released in onDestroy.
 */
package com.drarelin.mathgames.segment

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.drarelin.mathgames.Levels2Activity
import com.drarelin.mathgames.R
import com.drarelin.mathgames.databinding.ActivitySegmentLevelBinding
import com.drarelin.mathgames.sound.SoundHelper

open class SegmentLevelActivity : AppCompatActivity() {

    private lateinit var binding : ActivitySegmentLevelBinding

    var sound : SoundHelper? = null
    /**
     * Order matters: each sound's position here is the index passed to SoundHelper.
     */
    var sIds = arrayOf(R.raw.main_theme,
        R.raw.tap_standart,
        R.raw.slide_back,
        R.raw.slide_forward)

    /**
     * Each ordinal must match the position of its resource in sIds. For example, SLIDE_FORWARD has
     * ordinal 3 and pairs with slide_forward. Reordering either list breaks that pairing.
     */
    enum class SID {
        MUSIC, TAP, SLIDE_BACK, SLIDE_FORWARD
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySegmentLevelBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        binding.segmentLevelBtn1.setOnClickListener{
            sound?.play(SID.TAP.ordinal)
            sound?.play(SID.SLIDE_FORWARD.ordinal)
            startLevel1()
        }
        binding.segmentLevelBtn2.setOnClickListener{
            sound?.play(SID.TAP.ordinal)
            sound?.play(SID.SLIDE_FORWARD.ordinal)
            startLevel2()
        }
        binding.segmentBtnExit.setOnClickListener{
            sound?.play(SID.TAP.ordinal)
            sound?.play(SID.SLIDE_BACK.ordinal)
            finish()
        }

        sound = SoundHelper(this,sIds)

    }

    override fun onDestroy() {
        if (sound != null) sound!!.release()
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
     * This is open so a subclass can launch a different screen. The default passes GAME 0 to
     * Levels2Activity, and startLevel2 passes 1.
     */
    open fun startLevel1() {
        val intent = Intent(this,Levels2Activity::class.java)
        intent.putExtra("GAME",0)
        startActivity(intent)
    }

    open fun startLevel2() {
        val intent = Intent(this,Levels2Activity::class.java)
        intent.putExtra("GAME",1)
        startActivity(intent)
    }
}
