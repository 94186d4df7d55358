/*
 * A Robolectric test plays ChainActivityFree: numbers flash on a grid, and the player taps them in
 * order once they close. watch polls the grid every 250 ms until a cell turns CLOSED and returns
 * the cells by the number they showed, so a test can tap any chain without knowing its layout. A
 * full chain scores and raises the maximum, a tap out of order costs a heart and a level, and
 * losing the third heart opens GameScoreActivity and saves the best score.
 */
package com.drarelin.mathgames.chain;

import static com.drarelin.mathgames.Screens.idle;
import static com.drarelin.mathgames.Screens.levels;
import static com.drarelin.mathgames.Screens.next;
import static com.drarelin.mathgames.Screens.play;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.drarelin.mathgames.GameScoreActivity;
import com.drarelin.mathgames.R;
import com.drarelin.mathgames.free.chain.ChainActivityFree;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChainGameTest {

    /** Watches the numbers flash until they close; returns the cells by number, 1..n. */
    private static ChainNumber[] watch(ChainActivity game, int n) {
        // Index 0 is left unused so a cell sits at its own number.
        ChainNumber[] cells = new ChainNumber[n + 1];
        for (boolean closed = false; !closed; ) {
            idle(250);
            for (ChainNumber[] row : game.getBtns())
                for (ChainNumber c : row) {
                    if (c.getVisibility() != View.VISIBLE) continue;
                    if (c.getType() == ChainNumber.OPEN) cells[c.getNumber()] = c;
                    // Polling stops on the pass in which any visible cell is CLOSED; cells still
                    // OPEN in that pass are recorded too.
                    closed |= c.getType() == ChainNumber.CLOSED;
                }
        }
        // Every number from 1 to n must have been seen open, or the chain cannot be tapped.
        for (int k = 1; k <= n; k++) assertNotNull(cells[k]);
        return cells;
    }

    private static String text(ChainActivity game, int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    @Test
    public void rightChainsLevelUpAndThreeMissesEndTheGame() {
        ChainActivity game = play(levels(10), ChainActivityFree.class);
        HeartsWidget hearts = game.findViewById(R.id.hearts);
        game.findViewById(R.id.btn_ok).performClick();

        ChainNumber[] cells = watch(game, 3);
        assertEquals("MAX: 3", text(game, R.id.level));
        assertEquals(View.VISIBLE, game.findViewById(R.id.instruction_2).getVisibility());
        // Tapping 1, 2, 3 in order completes the chain, and the last cell turns RIGHT.
        for (int k = 1; k <= 3; k++) cells[k].performClick();
        assertEquals(ChainNumber.RIGHT, cells[3].getType());
        assertEquals("1", text(game, R.id.scoreText));
        assertEquals(1, shadowOf(game).getResultCode());
        idle(600);

        // a miss costs a heart and a level
        cells = watch(game, 4);
        assertEquals("MAX: 4", text(game, R.id.level));
        // Tapping 2 first is out of order: the cell turns WRONG, three hearts become two, and the
        // next chain drops to 3.
        cells[2].performClick();
        assertEquals(ChainNumber.WRONG, cells[2].getType());
        assertEquals(2, hearts.getHeartsCount());
        idle(1600);

        cells = watch(game, 3);
        assertEquals("MAX: 3", text(game, R.id.level));
        cells[1].performClick();
        // 1 is right, but 3 skips 2, so it is a miss.
        cells[3].performClick();
        assertEquals(1, hearts.getHeartsCount());
        idle(1600);

        cells = watch(game, 3);
        cells[3].performClick();
        assertEquals(0, hearts.getHeartsCount());
        idle(1000);

        // Three misses end the game; the score of 1 from the only finished chain is both the score
        // and the saved best.
        Intent score = next(game);
        assertEquals(GameScoreActivity.class.getName(), score.getComponent().getClassName());
        assertEquals(1, score.getIntExtra("score", -1));
        assertEquals(1, score.getIntExtra("bestScore", -1));
        assertEquals(1, shadowOf(game).getResultCode());
        assertTrue(game.isFinishing());
        assertEquals(1, game.getSharedPreferences("PREFERENCES_CHAIN", 0).getInt("bestScore", 0));
    }
}
