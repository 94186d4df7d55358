/*
 * Starts the 4 and 8 choices in Game2048ActivityFree, passing maxPower 2 and 3 respectively, and
 * sends the 16 choice to the premium dialog instead of starting a game.
 */
package com.drarelin.mathgames.free.numbers2048;

import android.content.Intent;

import com.drarelin.mathgames.free.PremiumDialogActivity;
import com.drarelin.mathgames.numbers2048.Menu2048Activity;

public class Menu2048ActivityFree extends Menu2048Activity {

    @Override
    protected void start4_game() {
        Intent intent = new Intent(this, Game2048ActivityFree.class);
        intent.putExtra("maxPower", 2);
        startActivity(intent);
    }

    @Override
    protected void start8_game() {
        Intent intent = new Intent(this, Game2048ActivityFree.class);
        intent.putExtra("maxPower", 3);
        startActivity(intent);
    }

    @Override
    protected void start16_game() {
        Intent intent = new Intent(this, PremiumDialogActivity.class);
        // Mode 1 makes PremiumDialogActivity use its second layout, activity_premium_dialog2.
        intent.putExtra("mode", 1);
        startActivity(intent);
    }
}
