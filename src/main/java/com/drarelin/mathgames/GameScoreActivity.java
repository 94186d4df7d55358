/*
 * Shows the end-of-game screen from the Intent extras: score and best score always. When an
 * answerString extra is present, it also shows the question with the player's and the right
 * answer, read as strings in the signsPuzzle case and as ints otherwise. Background music plays
 * between onResume and onPause, and the screen closes through exit.
 */
package com.drarelin.mathgames;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.drarelin.mathgames.sound.SoundHelper;

public class GameScoreActivity extends AppCompatActivity {

    SoundHelper sound;
    Integer[] sIds = {R.raw.main_theme, R.raw.slide_back, R.raw.tap_standart};
    enum SID{MUSIC, SLIDE_BACK, TAP}

    /**
     * Takes a View so it can serve as a click handler; plays the tap and slide sounds before
     * closing.
     */
    public void exit(View view) {
        sound.play(SID.TAP.ordinal());
        sound.play(SID.SLIDE_BACK.ordinal());
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_score);
        setScore();
        sound = new SoundHelper(this, sIds);
    }

    @Override
    protected void onDestroy() {
        // sound is released before super.onDestroy, mirroring its creation after super.onCreate.
        sound.release();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        sound.pauseMusic(SID.MUSIC.ordinal());
    }

    @Override
    protected void onResume() {
        super.onResume();
        sound.playMusic(SID.MUSIC.ordinal());
    }

    /**
     * Missing extras fall back to 0 for both scores and to null for answerString and the puzzle
     * strings.
     */
    protected void setScore() {
        Intent intent = getIntent();
        int bestScore = intent.getIntExtra("bestScore", 0);
        int score = intent.getIntExtra("score", 0);

        TextView answerStringText = findViewById(R.id.game_score_answerString), yourAnswerText = findViewById(R.id.game_score_your_answer),
                rightAnswerText = findViewById(R.id.game_score_right_answer);

        String answerString = intent.getStringExtra("answerString");
        int answer, inputAnswer;
        // В операции Puzzle ответом и ответом ученика является строка
        if (intent.getBooleanExtra("signsPuzzle", false)) {
            String strAnswer = intent.getStringExtra("answer");
            String strInputAnswer = intent.getStringExtra("inputAnswer");
            answerStringText.setText(answerString);
            answerStringText.setGravity(Gravity.CENTER);
            yourAnswerText.setText(getString(R.string.your_answer_s, strInputAnswer));
            rightAnswerText.setText(getString(R.string.right_answer_s, strAnswer));
        // В остальных операциях ответом и ответом ученика является int
        } else {
            answer = intent.getIntExtra("answer", 0);
            inputAnswer = intent.getIntExtra("inputAnswer", 0);
            // With no answerString, as when GameActivity ends, all three answer rows are removed
            // from the layout rather than left blank.
            if (answerString == null) {
                answerStringText.setVisibility(View.GONE);
                yourAnswerText.setVisibility(View.GONE);
                rightAnswerText.setVisibility(View.GONE);
            } else {
                answerStringText.setText(answerString);
                // inputAnswer = 0 означает, что ответа ученика нет
                if (inputAnswer != 0) {
                    yourAnswerText.setText(getString(R.string.your_answer_d, inputAnswer));
                } else {
                    yourAnswerText.setText(getString(R.string.your_answer_s, "?"));
                }
                rightAnswerText.setText(getString(R.string.right_answer_d, answer));
            }
        }
        ((TextView)findViewById(R.id.game_scoreText)).setText(String.valueOf(score));
        ((TextView)findViewById(R.id.game_bestScoreText)).setText(String.valueOf(bestScore));
        // Stops a touch outside the window from finishing the activity, which matters when it is
        // shown as a dialog.
        setFinishOnTouchOutside(false);
        // The game-over label is shown only on request; otherwise it keeps the visibility the
        // layout gives it.
        if (intent.getBooleanExtra("gameOver", false)) {
            findViewById(R.id.gameOverText).setVisibility(View.VISIBLE);
        }
    }
}
