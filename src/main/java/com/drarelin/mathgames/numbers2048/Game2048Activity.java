/*
 * Runs a falling-block number-merging game on a grid of 5 rows and 4 columns of tile views, where
 * row 0 is the top. A Runnable posted on the main-thread Handler acts as the game clock. Each tick
 * either applies a pending swipe (left, right or fast drop) or drops tiles one row and merges
 * equal vertical neighbours, spawning the next number in the top row once nothing moved. Tile
 * values live in the views, while two boolean grids record which tiles may slide sideways and
 * which may merge sideways. State is flattened into arrays for configuration changes and written
 * to a per-difficulty preferences file on stop; game over clears that file before opening the
 * score screen.
 */
package com.drarelin.mathgames.numbers2048;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.drarelin.mathgames.DisplayMetricsHelper;
import com.drarelin.mathgames.R;
import com.drarelin.mathgames.sound.SoundHelper;

import java.util.ArrayList;
import java.util.Random;

public class Game2048Activity extends AppCompatActivity {

    /**
     * Ordinals index into sIds, so the order of these constants must match the order of resources
     * in the constructor; DOWN and VERT both map to the vertical slide sound.
     */
    enum SID {
        MUSIC,
        SLIDE_BACK,
        TAP,
        HORIZ,
        VERT,
        MERGE,
        DOWN,
        FALSE
    }

    /**
     * Display size minus the field margin on both sides, set in drawButtons.
     */
    protected int screenWidth;
    protected int screenHeight;

    /**
     * Indexed [row][column]; a tile value of 0 means the cell is empty.
     */
    protected  FitImage [][] button   = new FitImage [5][4];
    /**
     * True for tiles that moved down, spawned or slid sideways since the last drop tick; only
     * these can slide left or right.
     */
    private boolean  [][] buttonFree = new boolean  [5][4];
    /**
     * True for tiles that may merge sideways with an equal neighbour; unlike buttonFree it is also
     * set on tiles produced by a vertical merge or a fast drop.
     */
    private boolean  [][] buttonFreeHorizontal = new boolean[5][4];

    Random rand;

    /**
     * Swipe requests set by onTouchEvent and consumed by the next run.
     */
    private boolean touchDown;
    private boolean touchLeft;
    private boolean touchRight;

    /**
     * Preview view showing nextNumber, the value the next spawn will place.
     */
    private FitImage nextNum;
    private int nextNumber;


    private long score;
    private TextView scoreText;
    private boolean pause;
    private ImageButton btnPause;

    Handler handler;
    /**
     * Tick period of the game clock; animationDuration is derived from it in onCreate.
     */
    private long handlerDelay;
    private long animationDuration;
    /**
     * Delay before the tick that follows a fast drop, computed by moveDownFast.
     */
    private long animationDownDuration;

    /**
     * Exponent limit for spawned values: a spawn is 2 to a power from 1 to maxPower. It also
     * selects the preferences file and the best-score key.
     */
    private int maxPower;

    /**
     * Ensures one swipe gesture triggers at most one action; cleared on ACTION_DOWN.
     */
    boolean flagMove;

    private int buttonDimension;

    int green;
    int red;
    int blue;

    /**
     * Raw coordinates of the ACTION_DOWN, so swipe distance is measured from the start of the
     * gesture.
     */
    private float mLastTouchX;
    private float mLastTouchY;

    SoundHelper sound;
    Integer[]     sIds;

    /**
     * Tiles holding this value (2 to the 23rd) never merge further.
     */
    public static int MAX_NUMBER = 8388608;

    /**
     * Row-major copies of the grid (index 4*row + column) used to carry the board through the
     * instance-state Bundle.
     */
    private int buffer [] = new int[20];
    private boolean bufferButtonFree[] = new boolean[20];
    private boolean bufferButtonFreeHorizontal[] = new boolean[20];

    /**
     * Set before gameOver() runs, so onStop does not write the finished board back after the file
     * was cleared.
     */
    private boolean gameOver;

    public Game2048Activity() {
        sIds = new Integer[]{
                R.raw.theme_1,
                R.raw.slide_back,
                R.raw.tap_standart,
                R.raw.block_slide_horiz,
                R.raw.block_slide_vert,
                R.raw.blocks_merge,
                R.raw.block_slide_vert,
                R.raw.answer_false

        };
    }

    /**
     * Game clock. Each branch removes pending callbacks before posting, so only one tick is ever
     * queued; otherwise a swipe posted with post() would start a second loop beside the delayed
     * one. While paused it returns without reposting, which stops the loop until btnPause posts it
     * again.
     */
    private final Runnable run = new Runnable() {
        @Override
        public void run() {
            if (pause) {
                return;
            }
            // A fast drop reschedules after the time its landing animation needs, as computed by
            // moveDownFast, rather than after the regular period.
            if (touchDown) {
                animationDownDuration = 0;
                moveDownFast();
                touchDown = false;
                handler.removeCallbacks(run);
                handler.postDelayed(run, animationDownDuration);
            }else if (touchRight) {
                moveRight();
                handler.removeCallbacks(run);
                handler.postDelayed(run, handlerDelay);
            }else if (touchLeft) {
                moveLeft();
                touchLeft = false;
                handler.removeCallbacks(run);
                handler.postDelayed(run, handlerDelay);
            }else {
                handler.removeCallbacks(run);
                moveDown();
                handler.postDelayed(run, handlerDelay);
            }
            // Both horizontal flags are cleared whichever branch ran, so a swipe is applied only
            // once.
            touchRight = false;
            touchLeft = false;
        }
    };


    /**
     * One gravity tick: tiles fall one row, equal vertical pairs merge, and if neither happened a
     * new tile spawns.
     */
    private void moveDown(){
        sound.play(SID.VERT.ordinal());
        // Marks cells that received a tile this tick, so those tiles do not merge until a later
        // tick.
        boolean [][] changed = new boolean [5][4];
        boolean flagStop = false;
        // Resetting both grids means only tiles that move, merge or spawn in this tick stay
        // controllable.
        for (int i=0; i<=4;i++){
            for (int j=0; j<=3; j++) {
                buttonFree[i][j] = false;
                buttonFreeHorizontal[i][j] = false;
            }
        }

        // Scanning from the second-lowest row upwards lets a whole stack fall together. When row 3
        // moves into row 4, row 2 then sees row 3 empty and follows, so every tile above a gap
        // drops exactly one row.
        for (int i=3; i>=0; i--) {
            for (int j = 0; j <= 3; j++) {
                if (button[i][j].getValue() != 0  && button[i + 1][j].getValue() == 0) {
                    if (!changed[i][j]) {
                        button[i+1][j].setValue(button[i][j].getValue(), 0);
                        // The tile is already in its new cell, so it is drawn starting one cell
                        // higher and slid to rest.
                        ObjectAnimator moveUp = ObjectAnimator.ofFloat(button[i+1][j],
                                "translationY", -buttonDimension, 0);
                        moveUp.setDuration(animationDuration);
                        moveUp.start();

                        changed[i+1][j] = true;
                        button[i][j].clearImage(0);

                        buttonFree[i][j] = false;
                        buttonFree[i+1][j] = true;
                        buttonFreeHorizontal[i][j] = false;
                        buttonFreeHorizontal[i+1][j] = true;
                    }
                    // Counts as movement, which suppresses the spawn in this tick.
                    flagStop = true;
                }
            }
        }

        boolean mergeSound  = false;

        // Top-down scan that merges into the lower cell. Marking the lower cell changed stops
        // chains within one tick: for a column of 2, 2, 4 in rows 2 to 4, the new 4 in row 3 is
        // not merged with the 4 below until a later tick.
        for (int i=0; i<=3; i++) {
            for (int j = 0; j <= 3; j++) {
                if (button[i][j].getValue() != 0 &&
                                button[i][j].getValue() == button[i + 1][j].getValue() &&
                                !changed[i][j]                                    &&
                                button[i+1][j].getValue() < MAX_NUMBER) {
                        changed[i+1][j] = true;
                        // The upper tile slides down one cell and back (REVERSE with one repeat,
                        // two durations in total) while the target pulses after the first
                        // duration, so the pulse begins as the slide reaches it.
                        ObjectAnimator moveDown = ObjectAnimator.ofFloat(button[i][j],
                                "translationY", 0, buttonDimension);
                        ObjectAnimator scaleUpX = ObjectAnimator.ofFloat(button[i+1][j], "scaleX", 1.0f, 1.1f, 1.0f);
                        ObjectAnimator scaleUpY = ObjectAnimator.ofFloat(button[i+1][j], "scaleY", 1.0f, 1.1f, 1.0f);
                        scaleUpX.setDuration(animationDuration);
                        scaleUpY.setDuration(animationDuration);
                        scaleUpX.setStartDelay(animationDuration);
                        scaleUpY.setStartDelay(animationDuration);
                        moveDown.setDuration(animationDuration);
                        moveDown.setRepeatMode(ValueAnimator.REVERSE);
                        moveDown.setRepeatCount(1);
                        AnimatorSet mergeAnim = new AnimatorSet();
                        mergeAnim.play(scaleUpX);
                        mergeAnim.play(scaleUpY);
                        mergeAnim.play(moveDown);
                        mergeAnim.start();
                        // Keeps the sliding upper tile drawn above the target it passes over.
                        button[i][j].bringToFront();
                        button[i][j].clearImage(animationDuration);
                        button[i+1][j].setValue(button[i+1][j].getValue() * 2, animationDuration);
                        buttonFree[i][j] = false;
                        buttonFreeHorizontal[i][j] = false;
                        buttonFreeHorizontal[i+1][j] = true;
                        flagStop = true;
                        score+= button[i+1][j].getValue();
                        scoreText.setText(String.valueOf(score));
                        mergeSound = true;
                    }
                }
            }

        if (!flagStop) {    //если клетки не сдвинулись
            // Only empty cells of the top row are candidates; a full top row leaves no room to
            // spawn and ends the game.
            ArrayList<Integer> freeButton = new ArrayList<>(4);
            for (int i = 0; i < 4; i++) {
                if (button[0][i].getValue() == 0) {
                    freeButton.add(i);
                }
            }
            if (freeButton.isEmpty()) {
                gameOver = true;
                gameOver();
            } else {
                int i = freeButton.get(rand.nextInt(freeButton.size()));
                button[0][i].setValue(nextNumber, 0);
                // rand.nextInt(maxPower) + 1 gives 1 to maxPower, so maxPower 2 yields 2 or 4, 3
                // yields up to 8 and 4 up to 16. The preview then shows the value for the
                // following spawn.
                int next = (int)Math.pow(2,rand.nextInt(maxPower) + 1);
                setNextNumber(next);
                nextNumber = next;
                buttonFree[0][i] = true;
                buttonFreeHorizontal[0][i] = true;
            }
        }

        if(mergeSound) {
            sound.play(SID.MERGE.ordinal());
        }
    }

    /**
     * Fast drop: tiles with space below fall until they land within this one call.
     */
    private void moveDownFast() {
        sound.play(SID.DOWN.ordinal());
        // squares[j] counts the one-row steps made in column j during this call; it scales both
        // the slide distance and its duration.
        int[] squares = new int[4];
        // Scanning top-down revisits a moved tile in the next row, so it keeps falling until it
        // lands. For example, a lone tile in row 0 moves 0 to 1 to 2 to 3 to 4 in four steps.
        for (int i = 0; i<=3; i++){
            for (int j = 0; j<=3; j++) {
                if (button[i][j].getValue() != 0 &&
                        button[i+1][j].getValue() == 0){
                    squares[j]++;
                    button[i + 1][j].setValue(button[i][j].getValue(),0);
                    button[i][j].clearImage(0);

                    // The landed tile loses buttonFree, so it cannot be slid sideways, but it gets
                    // buttonFreeHorizontal so it can still merge sideways.
                    buttonFree[i][j] = false;
                    buttonFreeHorizontal[i+1][j] = true;
                    // The animation starts only on the final step, when the cell below the new
                    // position is occupied or the new position is row 4, so each landing is
                    // animated once over the whole distance.
                    if(i < 3) {
                        if (button[i + 2][j].getValue() != 0) {
                            ObjectAnimator moveUp = ObjectAnimator.ofFloat(button[i + 1][j],
                                    "translationY", -(float) buttonDimension * squares[j], 0);
                            moveUp.setDuration(animationDuration * squares[j]);
                            moveUp.start();
                        }
                    } else {
                        ObjectAnimator moveUp = ObjectAnimator.ofFloat(button[i + 1][j],
                                "translationY", -(float) buttonDimension * squares[j], 0);
                        moveUp.setDuration(animationDuration * squares[j]);
                        moveUp.start();
                    }
                    // If the landed tile equals the one below, the next tick comes right after the
                    // animation so that moveDown merges them; otherwise a full period is added.
                    // The value from the last step processed is the one run uses.
                    if (i < 3) {
                        if (button[i + 1][j].getValue() == button[i + 2][j].getValue()) {
                            animationDownDuration = animationDuration * squares[j];
                        } else {
                            animationDownDuration = animationDuration * squares[j] + handlerDelay;
                        }
                    } else {
                        animationDownDuration = animationDuration * squares[j] + handlerDelay;
                    }

                }
            }
        }

    }

    /**
     * Applies one left swipe: each row gets at most one step, either a free tile sliding into an
     * empty cell or a mergeable tile joining an equal left neighbour.
     */
    private void moveLeft() {
        sound.play(SID.HORIZ.ordinal());
        boolean mergeSound = false;
        int j;
        for (int i=0; i<=4; i++) {
            for (j = 3; j>=1; j--) {                            //сдвиг клеток
                // The break after a slide ends the row, so a tile moves at most one cell per swipe
                // and the merge check is skipped for it.
                if (buttonFree[i][j] && button[i][j].getValue() != 0) {
                    if (button[i][j-1].getValue() == 0) {       //если пустая клетка слева
                        button[i][j-1].setValue(button[i][j].getValue(),0);
                        ObjectAnimator moveLeft = ObjectAnimator.ofFloat(button[i][j-1],
                                "translationX", buttonDimension, 0);
                        moveLeft.setDuration(animationDuration);
                        moveLeft.start();
                        button[i][j].clearImage(0);
                        buttonFree[i][j] = false;
                        buttonFree[i][j-1] = true;
                        buttonFreeHorizontal[i][j] = false;
                        buttonFreeHorizontal[i][j-1] = true;
                        break;
                    }
                }
                // Reached when no slide happened at column j; the merge animation and scoring
                // mirror moveDown, with the tile moving left into j-1.
                if (buttonFreeHorizontal[i][j]
                        && button[i][j].getValue() != 0
                        && button[i][j].getValue() == button[i][j-1].getValue()
                        && button[i][j-1].getValue() < MAX_NUMBER) {
                        ObjectAnimator moveLeft = ObjectAnimator.ofFloat(button[i][j],
                                "translationX", 0, -buttonDimension);
                        ObjectAnimator scaleUpX = ObjectAnimator.ofFloat(button[i][j-1], "scaleX", 1.0f, 1.1f, 1.0f);
                        ObjectAnimator scaleUpY = ObjectAnimator.ofFloat(button[i][j-1], "scaleY", 1.0f, 1.1f, 1.0f);
                        scaleUpX.setDuration(animationDuration);
                        scaleUpY.setDuration(animationDuration);
                        scaleUpX.setStartDelay(animationDuration);
                        scaleUpY.setStartDelay(animationDuration);
                        moveLeft.setDuration(animationDuration);
                        moveLeft.setRepeatMode(ValueAnimator.REVERSE);
                        moveLeft.setRepeatCount(1);
                        AnimatorSet mergeAnimLeft = new AnimatorSet();
                        mergeAnimLeft.play(scaleUpX);
                        mergeAnimLeft.play(scaleUpY);
                        mergeAnimLeft.play(moveLeft);
                        mergeAnimLeft.start();
                        // The result goes into the left cell, which becomes mergeable so a later
                        // swipe can combine it again.
                        button[i][j-1].setValue(button[i][j].getValue() * 2,animationDuration);
                        button[i][j].clearImage(animationDuration);
                        buttonFreeHorizontal[i][j] = false;
                        buttonFreeHorizontal[i][j-1] = true;
                        score+= button[i][j-1].getValue();
                        scoreText.setText(String.valueOf(score));
                        mergeSound = true;
                        break;
                    }
            }
        }
        if (mergeSound) {
            sound.play(SID.MERGE.ordinal());
        }
    }


    /**
     * Mirror of moveLeft, scanning columns 0 to 2 and stepping toward j+1.
     */
    private void moveRight(){
        sound.play(SID.HORIZ.ordinal());
        boolean mergeSound = false;
        int j;
        for (int i=0; i<=4; i++) {
            for (j = 0; j<=2; j++) {
                if (buttonFree[i][j] && button[i][j].getValue() != 0) {
                    if (button[i][j+1].getValue() == 0) {  //если пустая клетка справа
                            button[i][j+1].setValue(button[i][j].getValue(), 0);
                            ObjectAnimator moveRight = ObjectAnimator.ofFloat(button[i][j + 1],
                                    "translationX", -(float) buttonDimension, 0);
                            moveRight.setDuration(animationDuration);
                            moveRight.start();
                            button[i][j].clearImage(0);
                            buttonFree[i][j] = false;
                            buttonFree[i][j + 1] = true;
                            buttonFreeHorizontal[i][j] = false;
                            buttonFreeHorizontal[i][j+1] = true;
                            break;  //выход из for j (шаг вправо на j+1),
                            // остановка second if
                    }
                }
                // Same merge as in moveLeft, with the target on the right.
                if (buttonFreeHorizontal[i][j]
                        && button[i][j].getValue() != 0
                        && button[i][j].getValue() == button[i][j+1].getValue()
                        && button[i][j+1].getValue() < MAX_NUMBER) {
                    ObjectAnimator moveRight = ObjectAnimator.ofFloat(button[i][j],
                            "translationX", 0, buttonDimension);
                    ObjectAnimator scaleUpX = ObjectAnimator.ofFloat(button[i][j+1], "scaleX", 1.0f, 1.1f, 1.0f);
                    ObjectAnimator scaleUpY = ObjectAnimator.ofFloat(button[i][j+1], "scaleY", 1.0f, 1.1f, 1.0f);
                    scaleUpX.setDuration(animationDuration);
                    scaleUpY.setDuration(animationDuration);
                    scaleUpX.setStartDelay(animationDuration);
                    scaleUpY.setStartDelay(animationDuration);
                    moveRight.setDuration(animationDuration);
                    moveRight.setRepeatMode(ValueAnimator.REVERSE);
                    moveRight.setRepeatCount(1);
                    AnimatorSet mergeAnimRight = new AnimatorSet();
                    mergeAnimRight.play(scaleUpX);
                    mergeAnimRight.play(scaleUpY);
                    mergeAnimRight.play(moveRight);
                    mergeAnimRight.start();
                    button[i][j+1].setValue(button[i][j].getValue()*2,animationDuration);
                    button[i][j].clearImage(animationDuration);
                    buttonFreeHorizontal[i][j] = false;
                    buttonFreeHorizontal[i][j+1] = true;
                    score+= button[i][j+1].getValue();
                    scoreText.setText(String.valueOf(score));
                    mergeSound = true;
                    break;
                }
            }
        }
        if (mergeSound) {
            sound.play(SID.MERGE.ordinal());
        }
    }

    /**
     * Keys are "button", "buttonFree" or "buttonFreeHorizontal" followed by the row and column
     * digits, e.g. "button23" for row 2, column 3. Only nonzero values are set because drawButtons
     * already cleared every tile, so this must run after drawButtons.
     */
    private  void readPreferences(SharedPreferences preferences) {
        score = preferences.getLong("score", 0);
        maxPower = preferences.getInt("maxPower", 4);
        nextNumber = preferences.getInt("nextNumber", 2);
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 4; j++) {
                if(preferences.getInt("button" + i + j, 0) != 0) {
                    button[i][j].setValue(preferences.getInt("button" + i + j, 0), 0);
                }
                buttonFree[i][j] = preferences.getBoolean("buttonFree" + i + j, false);
                buttonFreeHorizontal[i][j] = preferences.getBoolean("buttonFreeHorizontal" + i + j, false);
            }
        }
    }

    /**
     * Picks the file by difficulty: maxPower 2 writes PREF2048_4, 3 writes PREF2048_8 and any
     * other value PREF2048_16, the same choice made in onCreate and gameOver. maxPower is written
     * on every save, and onCreate treats its absence as no saved game.
     */
    private void savePreferences() {
        SharedPreferences settings = null;

        if(maxPower == 2) {
            settings = getSharedPreferences("PREF2048_4", MODE_PRIVATE);
        } else if(maxPower == 3) {
            settings = getSharedPreferences("PREF2048_8", MODE_PRIVATE);
        } else {
            settings = getSharedPreferences("PREF2048_16", MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong("handlerDelay", handlerDelay);
        editor.putInt("maxPower", maxPower);
        editor.putInt("nextNumber", nextNumber);
        editor.putLong("score", score);
        for (int i=0; i<5; i++) {
            for (int j = 0; j < 4; j++) {
                editor.putInt("button" + i + j, button[i][j].getValue());
                editor.putBoolean("buttonFree" + i + j, buttonFree[i][j]);
                editor.putBoolean("buttonFreeHorizontal" + i + j, buttonFreeHorizontal[i][j]);
            }
        }
        editor.apply();
    }

    private void setNextNumber(int value){
        nextNum.setValue(value,0);
    }

    /**
     * Toggles the game clock. Resuming clears the swipe flags because swipes made while paused set
     * them, and run returns before consuming them.
     */
    public void btnPause(View view) {
        sound.play(SID.TAP.ordinal());
        if (!pause) {
            handler.removeCallbacks(run);
            pause = true;
            btnPause.setImageResource(R.drawable.ic_play);
        } else {
            pause = false;
            handler.postDelayed(run, handlerDelay);
            touchDown = false;
            touchLeft = false;
            touchRight = false;
            btnPause.setImageResource(R.drawable.ic_pause);
        }
    }


    /**
     * Sizes cells so that five fit across the width and five fit below the panel, then uses the
     * smaller. For example, a 1000 by 1800 area with a 200 panel gives min(200, 320) = 200 and a
     * left offset of (1000 - 800) / 2 = 100, which centres the four columns.
     */
    protected void drawButtons() {
        DisplayMetricsHelper displayMetricsHelper = new DisplayMetricsHelper();
        DisplayMetrics metrics = displayMetricsHelper.getMetrics(this);

        int fieldMargin = getResources().getDimensionPixelSize(R.dimen.size_5) * 2;

        screenHeight = metrics.heightPixels - fieldMargin;
        screenWidth = metrics.widthPixels - fieldMargin;
        int panelHeight = getResources().getDimensionPixelSize(R.dimen.size_48) * 2; //с запасом

        // клетка
        buttonDimension = screenWidth / 5;
        if((screenHeight - panelHeight) / 5 < buttonDimension) {
            buttonDimension = (screenHeight - panelHeight) / 5;
        }

        int offsetLeft = (screenWidth - buttonDimension * 4) / 2;

        RelativeLayout activity_layout = findViewById(R.id.activity_game2048_layout);

        // A background layer of empty tiles is added first, so the live tiles added afterwards
        // draw above it.
        FitImage[][] squares = new FitImage[5][4];

            for (int i = 0; i <= 4; i++) {
                for (int j = 0; j <= 3; j++) {
                    squares[i][j] = new FitImage(this);
                    RelativeLayout.LayoutParams params = new RelativeLayout
                            .LayoutParams(buttonDimension, buttonDimension);
                    params.leftMargin = j * buttonDimension + offsetLeft;
                    params.topMargin = i * buttonDimension + panelHeight;
                    squares[i][j].setValue(0, 0);
                    activity_layout.addView(squares[i][j], params);
                }
            }



        for (int i = 0; i <= 4; i++) {
            for (int j = 0; j <= 3; j++) {
                // These views must exist before readPreferences, initButtons or any setValue call,
                // since all of them write into button.
                button[i][j] = new FitImage(this);
                button[i][j].setSize(buttonDimension);
                RelativeLayout.LayoutParams params = new RelativeLayout
                        .LayoutParams(buttonDimension, buttonDimension);

                params.leftMargin = j * buttonDimension + offsetLeft;
                params.topMargin = i * buttonDimension + panelHeight;
                activity_layout.addView(button[i][j], params);
                button[i][j].clearImage(0);
            }
        }
        nextNum.setSize(getResources().getDimensionPixelSize(R.dimen.size_48));
    }

    /**
     * Clears the saved game for this difficulty, updates the best score for it, plays the end
     * sounds and replaces this screen with the score screen.
     */
    protected void gameOver(){
        SharedPreferences settings = null;

        if(maxPower == 2) {
            settings = getSharedPreferences("PREF2048_4", MODE_PRIVATE);
        } else if(maxPower == 3) {
            settings = getSharedPreferences("PREF2048_8", MODE_PRIVATE);
        } else {
            settings = getSharedPreferences("PREF2048_16", MODE_PRIVATE);
        }
        SharedPreferences.Editor preferencesEditor = settings.edit();
        preferencesEditor.clear();
        preferencesEditor.apply();

        long bestScore = 0;
        settings = getSharedPreferences("PREF2048_SCORE", MODE_PRIVATE);
        preferencesEditor = settings.edit();
        // Each difficulty has its own best-score key; for a maxPower other than 2, 3 or 4,
        // bestScore stays 0 and nothing is stored.
        if(maxPower == 2) {

            bestScore = settings.getLong("bestScoreEasy", 0);
            if (score > bestScore) {
                preferencesEditor.putLong("bestScoreEasy", score);
                bestScore = score;
            }

        } else if(maxPower == 3) {

            bestScore = settings.getLong("bestScoreMedium", 0);
            if (score > bestScore) {
                preferencesEditor.putLong("bestScoreMedium", score);
                bestScore = score;
            }

        } else if (maxPower == 4) {

            bestScore = settings.getLong("bestScoreHurd", 0);
            if (score > bestScore) {
                preferencesEditor.putLong("bestScoreHurd", score);
                bestScore = score;
            }
        }

        preferencesEditor.apply();
        // The score screen receives both the best score (the stored one or the new one) and this
        // game's score.
        Intent intent = new Intent(Game2048Activity.this, GameScore2048Activity.class);
        intent.putExtra("bestScore", bestScore);
        intent.putExtra("score",score);

        sound.play(SID.FALSE.ordinal());
        sound.play(SID.SLIDE_BACK.ordinal());
        startActivity(intent);
        finish();
    }


    /**
     * Restores the grid from the flattened arrays at index k = 4*i + j; for example, row 2, column
     * 1 is k = 9.
     */
    protected void initButtons() {

        for (int i=0; i<5; i++){
            for (int j=0; j<4; j++){
                int k = 4*i + j;
                if (buffer[k] != 0) {
                    button[i][j].setValue(buffer[k], 0);
                }
                buttonFree[i][j] = bufferButtonFree[k];
                buttonFreeHorizontal[i][j] = bufferButtonFreeHorizontal[k];
            }
        }

    }

    /**
     * 777 is the request code used by restartDialog; only a confirmed result restarts the game.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 777 :
                if (resultCode == RESULT_OK) {
                    restart();
                }
        }
    }

    /**
     * Builds the views, then restores the board from the Bundle after a configuration change, from
     * the difficulty's preferences file, or starts a fresh game.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game2048);

        green =     ContextCompat.getColor(this, R.color.green);
        red =       ContextCompat.getColor(this, R.color.red);
        blue =      ContextCompat.getColor(this, R.color.blue);

        handler = new Handler(Looper.getMainLooper());
        rand = new Random();
        nextNum = findViewById(R.id.next2048);
        scoreText = findViewById(R.id.scoreText2048);
        btnPause = findViewById(R.id.pause2048);

        // Creates the tile views that both restore paths then fill.
        drawButtons();

        Intent intent = getIntent();

        handlerDelay = 1000;

        // Restored games start paused, so the player resumes deliberately.
        if (savedInstanceState != null){
            buffer = savedInstanceState.getIntArray("buffer");
            bufferButtonFree = savedInstanceState.getBooleanArray("buttonFree");
            bufferButtonFreeHorizontal = savedInstanceState.getBooleanArray("buttonFreeHorizontal");
            score = savedInstanceState.getLong("score");

            maxPower = savedInstanceState.getInt("maxPower", 4);
            nextNumber = savedInstanceState.getInt("nextNumber",2);

            pause = true;
            btnPause.setImageResource(R.drawable.ic_play);
            initButtons();

        } else {

            // A fresh launch defaults to 2 here, while the restore paths default to 4.
            maxPower = intent.getIntExtra("maxPower", 2);

            SharedPreferences settings = null;
            if(maxPower == 2) {
                settings = getSharedPreferences("PREF2048_4", MODE_PRIVATE);
            } else if(maxPower == 3) {
                settings = getSharedPreferences("PREF2048_8", MODE_PRIVATE);
            } else {
                settings = getSharedPreferences("PREF2048_16", MODE_PRIVATE);
            }

            // A missing maxPower key means there is no saved game in this file: start with a 2 in
            // the top-left cell, marked controllable and mergeable.
            if (settings.getInt("maxPower", 0) == 0) {
                button[0][0].setValue(2, 0);
                buttonFree[0][0] = true;
                buttonFreeHorizontal[0][0] = true;
                nextNumber = 2;
                btnPause.setImageResource(R.drawable.ic_pause);

            } else {
                readPreferences(settings);
                pause = true;
                btnPause.setImageResource(R.drawable.ic_play);
            }
        }

        // With the 1000 ms period a slide lasts 166 ms, so the two-step merge animation (about 333
        // ms) ends before the next tick.
        animationDuration = handlerDelay / 6;
        // Posted even when paused; run then returns without rescheduling.
        handler.postDelayed(run, handlerDelay);
        scoreText.setText(String.valueOf(score));
        setNextNumber(nextNumber);
        // Created last; onResume runs after onCreate, so the sound helper exists when the music
        // starts.
        sound = new SoundHelper(this, sIds);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(run);
        sound.release();
    }

    /**
     * Setting pause makes the next run return without rescheduling, so tiles stay put after
     * returning until the player presses play.
     */
    @Override
    protected void onPause() {
        super.onPause();
        sound.pauseMusic(SID.MUSIC.ordinal());
        pause = true;
        btnPause.setImageResource(R.drawable.ic_play);
    }

    @Override
    protected void onResume() {
        super.onResume();
        sound.playMusic(SID.MUSIC.ordinal());
    }

    /**
     * Flattens the grid first, since the arrays are what the Bundle stores.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        writeBuffer();
        savedInstanceState.putIntArray  ("buffer", buffer);
        savedInstanceState.putBooleanArray   ("buttonFree", bufferButtonFree);
        savedInstanceState.putBooleanArray   ("buttonFreeHorizontal", bufferButtonFreeHorizontal);
        savedInstanceState.putLong("score",score);
        savedInstanceState.putInt("maxPower", maxPower);
        savedInstanceState.putInt("nextNumber", nextNumber);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * Saves unless the game ended, and stops the clock so no tick runs while the activity is
     * stopped.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if(!gameOver) {
            savePreferences();
        }
        handler.removeCallbacks(run);
    }

    /**
     * A swipe fires once the finger has moved half a cell from where it touched down; upward
     * movement triggers nothing. The action runs at once through handler.post instead of waiting
     * for the next tick.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final int action = ev.getActionMasked();

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                final float x = ev.getRawX();
                final float y = ev.getRawY();
                mLastTouchX = x;
                mLastTouchY = y;
                flagMove = false;
                return true;
            }

            case MotionEvent.ACTION_MOVE: {
                final float x = ev.getRawX();
                final float y = ev.getRawY();

                final float dx = x - mLastTouchX;
                final float dy = y - mLastTouchY;

                // Checks run in the order right, left, down. If both dx and dy pass the threshold
                // in the same event, the first one to match wins because flagMove is then set.
                if ((dx > (double) buttonDimension / 2) && !flagMove) {
                    flagMove = true;
                    touchRight = true;
                    handler.removeCallbacks(run);
                    handler.post(run);
                }
                if ((dx < (double)-buttonDimension / 2) && !flagMove) {
                    flagMove = true;
                    touchLeft = true;
                    handler.removeCallbacks(run);
                    handler.post(run);
                }
                if ((dy > (double)buttonDimension / 2) &&  !flagMove) {
                    flagMove = true;
                    touchDown = true;
                    handler.removeCallbacks(run);
                    handler.post(run);
                }
                return true;
            }

            case MotionEvent.ACTION_UP: {
                return true;
            }

            case MotionEvent.ACTION_CANCEL: {
                return true;
            }

            case MotionEvent.ACTION_POINTER_UP: {
                return true;
            }

            default: return super.onTouchEvent(ev);

        }

    }

    /**
     * Resets the board and score to a single 2 in the top-left cell; nextNumber, the preview and
     * the pause state are kept.
     */
    void restart(){
        score = 0;
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 4; j++) {
                button[i][j].clearImage(0);
                buttonFree[i][j] = false;
                buttonFreeHorizontal[i][j] = false;
            }
        }
        button[0][0].setValue(2, 0);
        buttonFree[0][0] = true;
        buttonFreeHorizontal[0][0] = true;
        scoreText.setText(String.valueOf(score));
    }

    public void restartDialog(View v) {
        sound.play(SID.TAP.ordinal());
        Intent intent = new Intent(this, Restart2048Activity.class);
        startActivityForResult(intent, 777);
    }
    /**
     * Row-major flatten, the inverse of initButtons.
     */
    protected void writeBuffer(){
        for (int i=0; i<5; i++){
            for (int j=0; j<4; j++){
                int k = 4*i + j;
                buffer[k] = button[i][j].getValue();
                bufferButtonFree[k] = buttonFree[i][j];
                bufferButtonFreeHorizontal[k] = buttonFreeHorizontal[i][j];
            }
        }
    }
}
