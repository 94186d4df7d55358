/*
 * Tests the connect game, where a line dragged between an expression in multiViews and a number in
 * resultViews joins them. A right pair disappears, and a wrong line is undone. The activity's
 * result code counts the right pairs since the last wrong one. Joining all eight expressions
 * finishes the game and reports the level's points. The help button shows a toast and a moving
 * hand that points the way to the first pair still open.
 */
package com.drarelin.mathgames;

import static com.drarelin.mathgames.LevelGames.centre;
import static com.drarelin.mathgames.LevelGames.drag;
import static com.drarelin.mathgames.LevelGames.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.drarelin.mathgames.free.ConnectActivityFree;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConnectGameTest {

    /**
     * Returns the first visible result whose number equals the expression's number when right is
     * true, or differs from it when false. Throws if no such result is showing.
     */
    static ConnectView resultFor(ConnectActivity game, ConnectView expression, boolean right) {
        for (ConnectView r : game.resultViews) {
            if ((r.getNumber() == expression.getNumber()) == right && r.getVisibility() == View.VISIBLE) return r;
        }
        throw new AssertionError();
    }

    static void line(Activity a, View from, View to) {
        // The line ends at the centre of the target, starting from wherever drag begins on from.
        float[] c = centre(to);
        drag(a, from, c[0], c[1]);
    }

    @Test
    public void rightLinesStayWrongOnesAreUndoneAndAllJoinedFinish() {
        LevelGames levels = new LevelGames(3, ConnectActivityFree.class);
        ConnectActivity game = levels.play(ConnectActivityFree.class);
        ConnectView first = game.multiViews[0];

        ConnectView match = resultFor(game, first, true);
        line(game, first, match);
        // One right pair sets the result code to 1.
        assertEquals(1, shadowOf(game).getResultCode());
        // Gives the joined pair time to hide.
        idle(1000);
        assertEquals(View.INVISIBLE, first.getVisibility());
        assertEquals(View.INVISIBLE, match.getVisibility());

        ConnectView second = game.multiViews[1];
        ConnectView wrong = resultFor(game, second, false);
        line(game, wrong, second); // from the result side too
        // A wrong line drops the result code from 1 back to 0, even though it is drawn from the
        // result side.
        assertEquals(0, shadowOf(game).getResultCode());
        idle(1000);
        assertEquals(View.VISIBLE, second.getVisibility());
        assertEquals(View.VISIBLE, wrong.getVisibility());

        // a line to a cell already joined, or to nowhere, judges nothing
        line(game, second, match);
        float[] mid = centre(game.findViewById(R.id.connect_help_button));
        drag(game, second, mid[0], mid[1] - 100);
        assertEquals(0, shadowOf(game).getResultCode());
        assertEquals(View.VISIBLE, second.getVisibility());

        // Joins pairs 1 to 7, counting up from 0 after the wrong line: the result code ends at 7,
        // not 8.
        for (int i = 1; i < 8; i++) {
            line(game, game.multiViews[i], resultFor(game, game.multiViews[i], true));
            idle(1000);
        }
        assertTrue(game.isFinishing());
        assertEquals(7, shadowOf(game).getResultCode());
        // The report is 70, ten times the result code of 7.
        assertEquals(70, levels.report(game, "CONNECT_GAME_SETTINGS"));
    }

    @Test
    public void helpShowsTheInstructionAndTheHandOnTheFirstPair() {
        ConnectActivity game = new LevelGames(3, ConnectActivityFree.class).play(ConnectActivityFree.class);
        RelativeLayout board = game.findViewById(R.id.activity_connect);
        int children = board.getChildCount();
        // With the first pair joined, multiViews[1] is the first expression left, which the hand
        // must point to.
        line(game, game.multiViews[0], resultFor(game, game.multiViews[0], true));
        idle(1000);

        View help = game.findViewById(R.id.connect_help_button);
        help.performClick();
        // Only one toast appears, because the second click comes while the hand is showing.
        help.performClick(); // ignored while the hand shows
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(game.getString(R.string.connect_line_instruction), ShadowToast.getTextOfLatestToast());
        // The hand is added as the board's last child and removed again when its run is over.
        assertEquals(children + 1, board.getChildCount());
        ImageView hand = (ImageView) board.getChildAt(children);

        // the hand starts on the first expression left and moves to its result's row
        int resRow = -1;
        for (int i = 0; i < game.resultViews.length; i++) {
            if (game.resultViews[i].getNumber() == game.multiViews[1].getNumber()) resRow = i;
        }
        idle(2000);
        float[] h = centre(hand);
        float[] target = centre(game.resultViews[resRow]);
        // After two seconds the hand's vertical centre lies within half a numMargin of the
        // matching result's row.
        assertEquals(target[1], h[1], game.numMargin / 2f);

        idle(500);
        // By two and a half seconds the hand is gone, so the help button responds again and shows
        // a second toast.
        assertEquals(children, board.getChildCount());
        help.performClick();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(game.isFinishing());
    }
}
