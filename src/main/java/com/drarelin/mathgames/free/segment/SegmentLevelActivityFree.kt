/*
 * Both level buttons open the free progress screen and differ only in the GAME extra: 0 for the
 * first level, 1 for the second.
 */
package com.drarelin.mathgames.free.segment

import android.content.Intent
import com.drarelin.mathgames.free.Levels2ActivityFree
import com.drarelin.mathgames.segment.SegmentLevelActivity

/**
 * The seven-segment levels, opening the free progress screen.
 */
class SegmentLevelActivityFree : SegmentLevelActivity() {

    override fun startLevel1() {
        val intent = Intent(this, Levels2ActivityFree::class.java)
        intent.putExtra("GAME", 0)
        startActivity(intent)
    }

    override fun startLevel2() {
        val intent = Intent(this, Levels2ActivityFree::class.java)
        intent.putExtra("GAME", 1)
        startActivity(intent)
    }
}
