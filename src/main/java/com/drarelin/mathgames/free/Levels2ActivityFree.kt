/*
 * Replaces the base progress screen's class list so that its inherited navigation starts the free
 * activities.
 */
package com.drarelin.mathgames.free

import androidx.appcompat.app.AppCompatActivity
import com.drarelin.mathgames.Levels2Activity
import com.drarelin.mathgames.free.chain.ChainActivityFree
import com.drarelin.mathgames.free.equations.EquationsActivityFree
import com.drarelin.mathgames.free.pyramid.PyramidActivityFree
import com.drarelin.mathgames.free.segment.SegmentActivity2Free
import com.drarelin.mathgames.free.segment.SegmentActivityFree
import com.drarelin.mathgames.free.sumtable.SumTableActivityFree

/**
 * The progress screen with the free variants of its games, in the base screen's order.
 */
class Levels2ActivityFree : Levels2Activity() {

    /**
     * Eleven positions in the base screen's order. Several positions share an activity:
     * PyramidActivityFree fills positions 2 to 4 and SumTableActivityFree fills 6 to 8. Changing
     * the order or the length shifts every later game.
     */
    override val gameClass: Array<Class<out AppCompatActivity>> = arrayOf(
        SegmentActivityFree::class.java,
        SegmentActivity2Free::class.java,
        PyramidActivityFree::class.java,
        PyramidActivityFree::class.java,
        PyramidActivityFree::class.java,
        MentalActivityFree::class.java,
        SumTableActivityFree::class.java,
        SumTableActivityFree::class.java,
        SumTableActivityFree::class.java,
        EquationsActivityFree::class.java,
        ChainActivityFree::class.java,
    )
}
