/*
 * Runs a pairs memory game on a 4 by 3 grid: six arithmetic expressions and their six results are
 * laid out as text tiles, shuffled, and covered by buttons at the same positions. onCreate builds
 * the views, fills the board through generateLevel and mixTiles, and then creates the sound
 * helper; the check button fades the covers in to start play. Tapping two covers fades them out,
 * checkTiles compares the stored values and posts either cleanTiles or hideTiles after a delay,
 * and those runnables clear firstBtn and secondBtn so the next pair can be chosen. The activity
 * finishes once no cover is left visible.
 */
package com.drarelin.mathgames;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.drarelin.mathgames.sound.SoundHelper;

import java.util.HashSet;
import java.util.Random;

public class MemoryTrainActivity extends AppCompatActivity {

    /**
     * Constants are listed in the same order as the resources in sIds, and each call passes a
     * constant's ordinal to SoundHelper, so the two lists must be kept in the same order.
     */
    enum SID {
        MUSIC,
        SLIDE,
        HINT,
        TRUE,
        FALSE,
        TILES_SHOW,
        TAP,
        TILES_HIDE
    }

    /**
     * Rows 0 and 1 hold expressions and rows 2 and 3 their results before shuffling, so ROW_SIZE
     * must stay even for the pairing in generateLevel.
     */
    static final int ROW_SIZE = 4;
    static final int COLUMN_SIZE = 3;
    static final int ANIMATION_DURATION = 500;
    /**
     * Milliseconds a revealed pair stays shown in green or red before cleanTiles or hideTiles
     * runs.
     */
    static final int DELAY = 1500;
    int green, red, blue;

    /**
     * Three parallel grids indexed [row][column]: tiles show the text, values hold the number a
     * tile stands for (an expression and its result share one value), and btns are the covers
     * drawn over the tiles.
     */
    TextView[][] tiles = new TextView[ROW_SIZE][COLUMN_SIZE];
    int[][] values = new int[ROW_SIZE][COLUMN_SIZE];
    IButton[][] btns = new IButton[ROW_SIZE][COLUMN_SIZE];

    Random rand = new Random();
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Count of matched pairs; it is pre-incremented and passed to setResult on each match, so
     * after the first match the result code is 1.
     */
    int progress = 0;

    StarsWidget stars;
    ImageButton btnRestart;
    ImageButton okBtn;

    /**
     * Covers picked in the current turn; both are null between turns, and while both are set
     * further taps are ignored until the posted runnable clears them.
     */
    IButton firstBtn, secondBtn;

    SoundHelper sound;
    Integer[] sIds = {
            R.raw.theme_1,
            R.raw.slide_back,
            R.raw.tap_hint,
            R.raw.answer_true,
            R.raw.answer_false,
            R.raw.tiles_hide_appearance,
            R.raw.tap_standart,
            R.raw.blocks_merge
    };

    public MemoryTrainActivity() {
        super();
    }

    /**
     * Cover button that remembers its grid cell, so the click handlers can reach the matching tile
     * and value.
     */
    private class IButton extends AppCompatButton {
        private int i, j;

        public IButton(Context context, int i, int j) {
            super(context);
            this.i = i;
            this.j = j;
        }

        public int getI() {
            return i;
        }

        public int getJ() {
            return j;
        }

    }

    /**
     * Starts a round: hides the check button, shows the stars and fades all twelve covers in from
     * transparent.
     */
    View.OnClickListener startClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            sound.play(SID.TAP.ordinal());
            okBtn.setVisibility(View.INVISIBLE);

            stars.setVisibility(View.VISIBLE);

            sound.play(SID.TILES_SHOW.ordinal());
            for (int i = 0; i < ROW_SIZE; ++i) {
                for (int j = 0; j < COLUMN_SIZE; ++j) {
                    ObjectAnimator anim = ObjectAnimator.ofFloat(btns[i][j], View.ALPHA, 0f, 1f);
                    anim.setDuration(ANIMATION_DURATION);
                    anim.start();
                    btns[i][j].setVisibility(View.VISIBLE);
                }
            }
        }
    };

    /**
     * A tap on an already picked cover does nothing, the first and second picks are stored, and a
     * third tap before the pair is resolved returns early. A picked cover fades out, revealing the
     * tile beneath it; checkTiles runs as soon as the second one is stored.
     */
    View.OnClickListener btnClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            sound.play(SID.TAP.ordinal());
            if (firstBtn != view && secondBtn != view) {
                if (firstBtn == null) {
                    firstBtn = (IButton) view;
                } else if (secondBtn == null) {
                    secondBtn = (IButton) view;
                    checkTiles();
                } else {
                    return;
                }

                ObjectAnimator anim = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f);
                anim.setDuration(ANIMATION_DURATION);
                anim.start();
            }
        }
    };

    /**
     * Run after a mismatch: fades both covers back in, returns the two tiles to blue text and
     * clears the selection so new taps are accepted.
     */
    Runnable hideTiles = new Runnable() {
        @Override
        public void run() {
            sound.play(SID.TILES_HIDE.ordinal());
            ObjectAnimator anim1 = ObjectAnimator.ofFloat(firstBtn, View.ALPHA, 0f, 1f);
            ObjectAnimator anim2 = ObjectAnimator.ofFloat(secondBtn, View.ALPHA, 0f, 1f);
            AnimatorSet set = new AnimatorSet();
            set.setDuration(ANIMATION_DURATION);
            set.play(anim1).with(anim2);
            set.start();

            tiles[firstBtn.getI()][firstBtn.getJ()].setTextColor(blue);
            tiles[secondBtn.getI()][secondBtn.getJ()].setTextColor(blue);
            firstBtn = secondBtn = null;
        }
    };

    /**
     * Run after a match: hides both tiles and both covers, clears the selection and checks whether
     * any cover is left.
     */
    Runnable cleanTiles = new Runnable() {
        @Override
        public void run() {
            sound.play(SID.TILES_HIDE.ordinal());
            tiles[firstBtn.getI()][firstBtn.getJ()].setVisibility(View.INVISIBLE);
            tiles[secondBtn.getI()][secondBtn.getJ()].setVisibility(View.INVISIBLE);
            firstBtn.setVisibility(View.INVISIBLE);
            secondBtn.setVisibility(View.INVISIBLE);
            firstBtn = secondBtn = null;
            checkGame();
        }
    };

    /**
     * Covers become INVISIBLE when their pair is cleared in cleanTiles, so the board is won once
     * none of the twelve is VISIBLE.
     */
    void checkGame() {
        boolean win = true;
        for (int i = 0; i < ROW_SIZE; ++i) {
            for (int j = 0; j < COLUMN_SIZE; ++j) {
                if (btns[i][j].getVisibility() == View.VISIBLE) {
                    win = false;
                }
            }
        }

        if (win) {
            gameOver();
        }
    }

    protected void gameOver() {
        sound.play(SID.SLIDE.ordinal());
        finish();
    }

    /**
     * Compares the stored numbers, not the texts, so an expression such as 3 + 4 matches the
     * result tile 7. A match turns both green, bumps progress and schedules cleanTiles; a mismatch
     * turns both red, takes a star and schedules hideTiles.
     */
    void checkTiles() {
        int i1, i2, j1, j2;
        i1 = firstBtn.getI();
        j1 = firstBtn.getJ();
        i2 = secondBtn.getI();
        j2 = secondBtn.getJ();

        if (values[i1][j1] == values[i2][j2]) {
            tiles[i1][j1].setTextColor(green);
            tiles[i2][j2].setTextColor(green);
            handler.postDelayed(cleanTiles, DELAY);
            setResult(++progress);
            sound.play(SID.TRUE.ordinal());
        } else {
            tiles[i1][j1].setTextColor(red);
            tiles[i2][j2].setTextColor(red);
            stars.decreaseStars();
            handler.postDelayed(hideTiles, DELAY);
            sound.play(SID.FALSE.ordinal());
        }
    }

    /**
     * Fills rows 0 and 1 with expressions and rows 2 and 3 with their results in the same column,
     * then shuffles. Enabled operations and number limits come from Intent extras, with every
     * operation on by default and limits of 20 for plus and minus and 9 for multiply and divide.
     */
    void generateLevel() {
        // index of each operation among the enabled ones, -1 if disabled
        final int[] operations = new int[4];
        // operationLimit[0] and [1] come from addLevel, [2] and [3] from mulLevel; each must be at
        // least 2, because the generators below call nextInt(limit - 1), which needs a positive
        // bound.
        final int[] operationLimit = new int[4];

        String strPlus = getString(R.string.plus);
        String strMinus = getString(R.string.minus);
        String strMultiply = getString(R.string.multiply);
        String strDivide = getString(R.string.divide);

        Intent intent = getIntent();
        int operIndex = 0;
        // Enabled operations get consecutive indices, so with plus switched off operations becomes
        // {-1, 0, 1, 2} and operIndex ends at 3, the range drawn from below.
        for (int i = 0; i < 4; ++i) {
            if (intent.getBooleanExtra("operationChecked" + i, true)) {
                operations[i] = operIndex++;
            } else {
                operations[i] = -1;
            }
            if (i < 2)
                operationLimit[i] = intent.getIntExtra("addLevel", 20);
            else
                operationLimit[i] =  intent.getIntExtra("mulLevel", 9);
        }

        int op = 0, left = 0, right = 0;
        String sign = "";

        // When the enabled operations give fewer than six results, results repeat once all of them
        // are on the board.
        int resultCount = QuestGen.countResults(operations, operationLimit);

        HashSet<Integer> uniq = new HashSet<>();
        for (int i = 0; i < ROW_SIZE/2; ++i) {
            for (int j = 0; j < COLUMN_SIZE; ++j) {
                do {
                    // opType is drawn from 0 to operIndex - 1 and matched against the index each
                    // enabled operation was given.
                    int opType = rand.nextInt(operIndex);
                    if (operations[0] >= 0 && opType == operations[0]) {
                        // The sum lies in 2..limit and left in 1..op-1, so both addends are at
                        // least 1; with limit 20, op 9 and left 4 give 4 + 5.
                        op = rand.nextInt(operationLimit[0] - 1) + 2;
                        left = rand.nextInt(op - 1) + 1;
                        right = op - left;
                        sign = strPlus;
                    } else if (operations[1] >= 0 && opType == operations[1]) {
                        // left lies in 2..limit and right in 1..left-1, so the difference is at
                        // least 1, e.g. 12 - 5 gives 7.
                        left = rand.nextInt(operationLimit[1] - 1) + 2;
                        right = rand.nextInt(left - 1) + 1;
                        op = left - right;
                        sign = strMinus;
                    } else if (operations[2] >= 0 && opType == operations[2]) {
                        // Both factors lie in 2..limit; with the default 9, results range from 4
                        // to 81.
                        left = rand.nextInt(operationLimit[2] - 1) + 2;
                        right = rand.nextInt(operationLimit[2] - 1) + 2;
                        op = left * right;
                        sign = strMultiply;
                    } else if (operations[3] >= 0 && opType == operations[3]) {
                        // Built backwards from the quotient so the division is exact: quotient 6
                        // and divisor 4 give 24 ÷ 4, and op holds the quotient 6.
                        op = rand.nextInt(operationLimit[3] - 1) + 2;
                        right = rand.nextInt(operationLimit[3] - 1) + 2;
                        left = op * right;
                        sign = strDivide;
                    } else {
                        finish();
                    }
                } while (uniq.contains(op) && uniq.size() < resultCount);
                uniq.add(op);

                // An expression and its answer share a value, which is what checkTiles compares.
                values[i][j] = values[i+2][j] = op;

                tiles[i][j].setText("" + left + " " + sign + " " + right);
                tiles[i + 2][j].setText("" + op);
            }
        }

        mixTiles();
    }

    /**
     * Swaps each cell's text and value with a random cell, moving them together so pairs still
     * match; the covers stay in place and hide whatever tile lies beneath.
     */
    void mixTiles() {
        for (int i = 0; i < ROW_SIZE; ++i) {
            for (int j = 0; j < COLUMN_SIZE; ++j) {
                CharSequence text1 = tiles[i][j].getText();
                int value = values[i][j];
                int r = rand.nextInt(ROW_SIZE);
                int c = rand.nextInt(COLUMN_SIZE);
                if (r != i || c != j) {
                    CharSequence text2 = tiles[r][c].getText();
                    tiles[i][j].setText(text2);
                    tiles[r][c].setText(text1);

                    values[i][j] = values[r][c];
                    values[r][c] = value;
                }
            }
        }
    }

    /**
     * createViews must run before generateLevel, which writes into the tiles it creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memory_train);

        createViews();
        generateLevel();
        sound = new SoundHelper(this, sIds);
    }

    @Override
    protected void onDestroy() {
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

    View.OnClickListener btnRestartClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            restartLevel();
        }
    };

    /**
     * Shows every tile again in blue, resets the stars to 5 and hides them, shows the check button
     * and builds a fresh shuffled level.
     */
    protected void restartLevel() {
        btnRestart.setVisibility(View.INVISIBLE);
        okBtn.setVisibility(View.VISIBLE);

        for (int i = 0; i < ROW_SIZE; ++i) {
            for (int j = 0; j < COLUMN_SIZE; ++j) {
                tiles[i][j].setVisibility(View.VISIBLE);
                tiles[i][j].setTextColor(blue);
            }
        }

        stars.setVisibility(View.INVISIBLE);
        stars.setStarsNumber(5);

        generateLevel();

    }


    /**
     * Cell width is a third and height a sixth of the screen minus two margins: with a 1080 by
     * 1920 screen and a 32 px margin, cells are 338 by 309 px and the font 67 px. Rows are offset
     * by one cell height, so they fill slots 1 to 4 of six, leaving slot 0 and slot 5 free; the
     * stars sit at the top and the buttons at the bottom.
     */
    void createViews() {
        green = ContextCompat.getColor(this, R.color.green);
        red = ContextCompat.getColor(this, R.color.red);
        blue = ContextCompat.getColor(this, R.color.blue);
        DisplayMetricsHelper dmh = new DisplayMetricsHelper();
        DisplayMetrics dm = dmh.getMetrics(this);
        int s = this.getResources().getDimensionPixelSize(R.dimen.activity_vertical_margin);
        int h = dm.heightPixels;
        int width = (dm.widthPixels - 2 * s) / 3;
        int height = (h - 2 * s) / 6;
        int fontSize = width / 5;
        RelativeLayout relativeLayout = findViewById(R.id.memory_layout);


        for (int i = 0; i < ROW_SIZE; ++i) {
            for (int j = 0; j < COLUMN_SIZE; ++j) {
                tiles[i][j] = new TextView(this);
                tiles[i][j].setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
                tiles[i][j].setGravity(Gravity.CENTER);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
                lp.leftMargin = width * j;
                lp.topMargin = height * (i + 1);
                relativeLayout.addView(tiles[i][j], lp);

                // Covers are added after their tiles with identical layout params, so each is
                // drawn over its tile and hides it; they start invisible until the check button is
                // pressed.
                btns[i][j] = new IButton(this, i, j);
                btns[i][j].setBackgroundResource(R.drawable.rectangle_blue);
                btns[i][j].setVisibility(View.INVISIBLE);
                btns[i][j].setOnClickListener(btnClick);

                lp = new RelativeLayout.LayoutParams(width, height);
                lp.leftMargin = width * j;
                lp.topMargin = height * (i + 1);
                relativeLayout.addView(btns[i][j], lp);
            }
        }

        // okBtn and btnRestart share the bottom centre position, and the code toggles their
        // visibility so at most one of them is visible at a time.
        okBtn = new ImageButton(this);
        okBtn.setBackgroundResource(R.drawable.btn_rectangle_transparent);
        okBtn.setImageResource(R.drawable.ic_check);
        okBtn.setOnClickListener(startClick);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        relativeLayout.addView(okBtn, lp);

        btnRestart = new ImageButton(this);
        btnRestart.setImageResource(R.drawable.ic_replay);
        btnRestart.setBackgroundResource(R.drawable.btn_rectangle_transparent);
        btnRestart.setOnClickListener(btnRestartClick);
        lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        relativeLayout.addView(btnRestart, lp);
        btnRestart.setVisibility(View.INVISIBLE);

        stars = new StarsWidget(this);
        lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        relativeLayout.addView(stars, lp);
        stars.setVisibility(View.INVISIBLE);

        int size = getResources().getDimensionPixelSize(R.dimen.size_48);
        Button hintBtn = new Button(this);
        hintBtn.setBackgroundResource(R.drawable.btn_rectangle_transparent);
        hintBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                help();
            }
        });
        hintBtn.setText("?");
        hintBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, size/2f);
        hintBtn.setTextColor(blue);
        lp = new RelativeLayout.LayoutParams(size, size);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        relativeLayout.addView(hintBtn, lp);
    }

    private void help() {
        sound.play(SID.HINT.ordinal());
        Toast.makeText(this, getString(R.string.memory_instruction), Toast.LENGTH_LONG).show();
    }

}
