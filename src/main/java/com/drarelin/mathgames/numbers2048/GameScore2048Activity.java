/*
 * Fills the shared score screen from long extras and hides the three answer views that the screen
 * also holds.
 */
package com.drarelin.mathgames.numbers2048;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.drarelin.mathgames.GameScoreActivity;
import com.drarelin.mathgames.R;

/**
 * The score screen of 2048, whose score and best score come as long extras.
 */
public class GameScore2048Activity extends GameScoreActivity {

    @Override
    protected void setScore() {
        // getLongExtra returns 0 when an extra is missing or was put as an int, so senders must
        // put longs.
        Intent intent = getIntent();
        findViewById(R.id.game_score_answerString).setVisibility(View.GONE);
        findViewById(R.id.game_score_your_answer).setVisibility(View.GONE);
        findViewById(R.id.game_score_right_answer).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.game_scoreText)).setText(String.valueOf(intent.getLongExtra("score", 0)));
        ((TextView) findViewById(R.id.game_bestScoreText)).setText(String.valueOf(intent.getLongExtra("bestScore", 0)));
        // Stops a touch outside the window from finishing the activity.
        setFinishOnTouchOutside(false);
    }
}
