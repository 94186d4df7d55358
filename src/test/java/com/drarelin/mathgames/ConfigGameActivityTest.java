/*
 * Tests the free-play configuration screen, which has four operation toggles and two range
 * spinners. Every one of its twelve buttons must start its own game, carrying the chosen
 * operations and ranges as extras. The choices must be saved when the screen stops and restored
 * when it opens again. Finally, a long game started from the first button must ask only divisions
 * whose divisor stays within the chosen multiplication range.
 */
package com.drarelin.mathgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Spinner;
import android.widget.ToggleButton;

import com.drarelin.mathgames.free.ConfigGameActivityFree;
import com.drarelin.mathgames.free.ConnectActivityFree;
import com.drarelin.mathgames.free.GameActivityFree;
import com.drarelin.mathgames.free.LongGameActivityFree;
import com.drarelin.mathgames.free.MemoryTrainActivityFree;
import com.drarelin.mathgames.free.MoreLessActivityFree;
import com.drarelin.mathgames.free.MultiplayerActivityFree;
import com.drarelin.mathgames.free.PuzzleActivityFree;
import com.drarelin.mathgames.free.SortActivityFree;
import com.drarelin.mathgames.free.TrainTimelessActivityFree;
import com.drarelin.mathgames.free.TrueFalseActivityFree;
import com.drarelin.mathgames.free.formula.FormulaGameActivityFree;
import com.drarelin.mathgames.free.signs.SignsPuzzleActivityFree;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Free play: the player's operations and ranges go to any of the twelve free games. */
@RunWith(RobolectricTestRunner.class)
public class ConfigGameActivityTest {

    /**
     * The order matches the extras and keys operationChecked0 to operationChecked3 and the on
     * array below: plus, minus, multiply, divide.
     */
    private static final int[] TOGGLES = {R.id.configGame_btnPlus, R.id.configGame_btnMinus,
            R.id.configGame_btnMultiply, R.id.configGame_btnDivide};

    @Before
    public void setUp() throws ReflectiveOperationException {
        Quiz.quickFrames();
    }

    @Test
    public void choicesGoToEveryGameAndAreKept() {
        ActivityController<ConfigGameActivityFree> controller =
                Robolectric.buildActivity(ConfigGameActivityFree.class).setup();
        ConfigGameActivityFree config = controller.get();
        // All four operations start switched on.
        for (int id : TOGGLES) assertTrue(((ToggleButton) config.findViewById(id)).isChecked());
        for (int id : TOGGLES) config.findViewById(id).performClick();
        // the last operation left on stays on
        boolean[] on = {false, false, false, true};
        for (int i = 0; i < 4; i++) assertEquals(on[i], ((ToggleButton) config.findViewById(TOGGLES[i])).isChecked());
        ((Spinner) config.findViewById(R.id.configGame_spinner_plus)).setSelection(18);
        ((Spinner) config.findViewById(R.id.configGame_spinner_mul)).setSelection(3);

        int[] buttons = {R.id.configGame_btn_1, R.id.configGame_btn_2, R.id.configGame_btn_3,
                R.id.configGame_btn_4, R.id.configGame_btn_5, R.id.configGame_btn_6, R.id.configGame_btn_7,
                R.id.configGame_btn_8, R.id.configGame_btn_9, R.id.configGame_btn_10,
                R.id.configGame_btn_11, R.id.configGame_btn_12};
        Class<?>[] games = {LongGameActivityFree.class, GameActivityFree.class,
                TrainTimelessActivityFree.class, MultiplayerActivityFree.class, ConnectActivityFree.class,
                PuzzleActivityFree.class, SortActivityFree.class, MemoryTrainActivityFree.class,
                TrueFalseActivityFree.class, SignsPuzzleActivityFree.class, MoreLessActivityFree.class,
                FormulaGameActivityFree.class};
        Intent longGame = null;
        // Button i must start games[i]; both arrays run from button 1 to button 12 in the same
        // order.
        for (int i = 0; i < buttons.length; i++) {
            config.findViewById(buttons[i]).performClick();
            Intent started = shadowOf(config).getNextStartedActivity();
            // The intent from button 1 is kept, so the long game can later be built from exactly
            // these extras.
            if (i == 0) longGame = started;
            assertEquals(games[i].getName(), started.getComponent().getClassName());
            assertEquals(100, started.getIntExtra("addLevel", 0));
            assertEquals(12, started.getIntExtra("mulLevel", 0));
            // The default is the opposite of the expected value, so a missing extra fails the
            // check.
            for (int op = 0; op < 4; op++) assertEquals(on[op], started.getBooleanExtra("operationChecked" + op, !on[op]));
        }

        // Stopping the screen saves the choices to CONFIG_GAME_SETTINGS. spinnerPosition0 holds
        // the plus spinner's position and spinnerPosition1 the multiply spinner's.
        controller.pause().stop();
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("CONFIG_GAME_SETTINGS", Context.MODE_PRIVATE);
        assertFalse(prefs.getBoolean("operationChecked0", true));
        assertTrue(prefs.getBoolean("operationChecked3", false));
        assertEquals(18, prefs.getInt("spinnerPosition0", 0));
        assertEquals(3, prefs.getInt("spinnerPosition1", 0));
        // A fresh instance must restore the toggles and both spinner positions from those keys.
        ConfigGameActivityFree again = Robolectric.buildActivity(ConfigGameActivityFree.class).setup().get();
        for (int i = 0; i < 4; i++) assertEquals(on[i], ((ToggleButton) again.findViewById(TOGGLES[i])).isChecked());
        assertEquals(18, ((Spinner) again.findViewById(R.id.configGame_spinner_plus)).getSelectedItemPosition());
        assertEquals(3, ((Spinner) again.findViewById(R.id.configGame_spinner_mul)).getSelectedItemPosition());

        // a game started with these choices asks only divisions within the range
        LongGameActivity game = Robolectric.buildActivity(LongGameActivityFree.class, longGame).setup().get();
        for (int i = 0; i < 20; i++) {
            // Split on spaces, the task gives left operand, sign and right operand, e.g. "84 ÷ 7"
            // gives ["84", "÷", "7"]. task[2] is the divisor, which must not exceed mulLevel 12.
            String[] task = Quiz.task(game.text.getText()).split(" ");
            assertEquals("\u00f7", task[1]);
            assertTrue(Integer.parseInt(task[2]) <= 12);
            // Taps the button showing the right value so the game moves on; idle(0) runs the
            // pending step before the next task is read.
            Quiz.button(game.btns, Quiz.eval(Quiz.task(game.text.getText()))).performClick();
            Quiz.idle(0);
        }
    }
}
