/*
 * Runs a drag-and-drop arithmetic puzzle: five equations show an operator and a result, and the
 * player fills their empty operand slots by dragging values from a two-row pool of number views.
 * onCreate lays everything out on a square grid, generateLevel picks the equations and writes
 * their operands into the pool, and mixTiles scrambles them. The NumberTouch listener then moves a
 * view under the finger, hit-tests the grid with selectNumber, swaps values on release and calls
 * checkResults, which colours each row and ends the game once all five hold. The grid cell size
 * and margins are shared by layout, dragging and hit-testing, so the three formulas must agree.
 */
package com.drarelin.mathgames;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.drarelin.mathgames.sound.SoundHelper;

import java.util.HashSet;
import java.util.Random;

public class PuzzleActivity extends AppCompatActivity {
    /**
     * Each constant's ordinal is used as the sound id, so the order here must match the order of
     * resources in sIds.
     */
    enum SID {MUSIC, UP, DOWN, TRUE, SLIDE, TAP, HINT};

    /**
     * Pool of operand views, indexed [row][column]; each view keeps its own grid row and column,
     * which are used to snap it back home.
     */
    NumberView[][] tiles = new NumberView[2][5];
    /**
     * Operand slots, indexed [equation][left or right]; a value of 0 marks an empty slot.
     */
    NumberView[][] multipliers = new NumberView[5][2];
    TextView[] results = new TextView[5];
    TextView[] mSign = new TextView[5];
    TextView[] equalSign = new TextView[5];
    Button btnHelp;
    ImageButton btnRestart;
    NumberView selectedNumber, movedNumber;
    Random rand = new Random();
    /**
     * operationCount is the number of enabled operations; progress grows by 5 per solved level and
     * is sent back as the result code.
     */
    int operationCount, progress;
    /**
     * Maps each operation (plus, minus, multiply, divide) to a compact index among the enabled
     * ones, or -1 when disabled.
     */
    int[] operations = new int[4];
    int[] maxNumber = new int[4];
    int green, red, blue, whiteBlue;
    boolean gameOver;
    String mSignPlus, mSignMinus, mSignMultiply, mSignDivide;
    int screenHeight, screenWidth, mLeftMargin, mBottomMargin, size;
    int paddingSize;
    protected String hintString;
    SoundHelper sound;

    /**
     * Sound resources in SID order; SoundHelper is built from this array and played by SID
     * ordinal.
     */
    Integer[] sIds = {
        R.raw.theme_1,
        R.raw.element_raise,
        R.raw.element_lower,
        R.raw.answer_true,
        R.raw.slide_back,
        R.raw.tap_standart,
        R.raw.tap_hint
    };

    static final int M_COUNT = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_puzzle);
        // Views must exist before generateLevel writes numbers and signs into them.
        createViews();
        generateLevel();
        mixTiles();
        // Created after the layout and before onResume, which plays music through it.
        sound = new SoundHelper(this, sIds);
    }

    @Override
    protected void onDestroy(){
        sound.release();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sound.playMusic(SID.MUSIC.ordinal());
    }

    @Override
    protected void onPause() {
        super.onPause();
        sound.pauseMusic(SID.MUSIC.ordinal());
    }

    /**
     * Applies one colour to the operator, equals sign and result of equation row i.
     */
    void changeColor(int color, int i) {
        mSign[i].setTextColor(color);
        equalSign[i].setTextColor(color);
        results[i].setTextColor(color);
    }

    /**
     * Swaps the values of the dragged view and the view under the finger, moving numbers rather
     * than views. Dropping a tile on an empty slot leaves 0 in the tile, which then ignores
     * touches. With nothing selected the drop changes nothing.
     */
    void changeNumber(NumberView sNumber) {
        if (selectedNumber == null) {
            return;
        }
        int num = sNumber.getNumber();
        sNumber.setNumberWithText(selectedNumber.getNumber());
        selectedNumber.setNumberWithText(num);
    }

    /**
     * Starts from a solved state and clears gameOver as soon as any row is empty or wrong.
     */
    void checkResults() {
        int i, num1, num2, result;
        gameOver = true;
        for (i = 0; i < M_COUNT; i++) {
            boolean isTrue = false;
            num1 = multipliers[i][0].getNumber();
            num2 = multipliers[i][1].getNumber();
            result = Integer.parseInt(results[i].getText().toString());
            // An empty operand leaves the row neutral blue rather than red, so a half-filled row
            // is not shown as an error.
            if ((num1 == 0) || (num2 == 0)) {
                changeColor(blue, i);
                multipliers[i][0].setColorState((num1 == 0) ? NumberView.EMPTY : NumberView.PRIMARY);
                multipliers[i][1].setColorState((num2 == 0) ? NumberView.EMPTY : NumberView.PRIMARY);
                gameOver = false;
                continue;
            }
            // Division also requires num1 % num2 == 0, so a truncated quotient such as 7 / 2 = 3
            // does not count.
            if (((mSign[i].getText() == mSignPlus) && ((num1 + num2) == result)) ||
                ((mSign[i].getText() == mSignMinus) && ((num1 - num2) == result)) ||
                ((mSign[i].getText() == mSignMultiply) && ((num1 * num2) == result)) ||
                ((mSign[i].getText() == mSignDivide) && ((num1 / num2) == result) && ((num1 % num2) == 0))) {
                isTrue = true;
            } else {
                changeColor(red, i);
                multipliers[i][0].setColorState(NumberView.WRONG);
                multipliers[i][1].setColorState(NumberView.WRONG);
                gameOver = false;
            }
            if (isTrue) {
                changeColor(green, i);
                multipliers[i][0].setColorState(NumberView.RIGHT);
                multipliers[i][1].setColorState(NumberView.RIGHT);
            }
        }
        if (gameOver) {
            sound.play(SID.TRUE.ordinal());
            gameOver();
        }
    }

    /**
     * Chooses a square cell size so that 5 columns by 9 rows fit. Rows counted from the bottom
     * are: row 0 for the buttons, rows 1-2 for the pool, row 3 as a gap, and rows 4-8 for the
     * equations.
     */
    void createViews() {
        green = ContextCompat.getColor(this, R.color.green);
        red = ContextCompat.getColor(this, R.color.red);
        blue = ContextCompat.getColor(this, R.color.blue);
        whiteBlue = ContextCompat.getColor(this, R.color.white_blue);

        DisplayMetricsHelper displayMetricsHelper = new DisplayMetricsHelper();
        DisplayMetrics metrics = displayMetricsHelper.getMetrics(this);
        int padding = getResources().getDimensionPixelSize(R.dimen.activity_vertical_margin);
        paddingSize = padding;
        screenHeight = metrics.heightPixels - 2*padding;
        screenWidth = metrics.widthPixels - 2*padding;
        // For example, with an 1080x1600 usable area, 216 is not below 177, so size is 177 and
        // mLeftMargin = (1080 - 885)/2 = 97 centres the grid horizontally.
        if (screenWidth/5 < screenHeight/9) {
            size = screenWidth/5;
        } else {
            size = screenHeight/9;
            mLeftMargin = (screenWidth - 5*size)/2;
        }

        int textSize = 2*size/5;
        RelativeLayout puzzleLayout = findViewById(R.id.puzzle_layout);
        if (puzzleLayout == null)
            return;
        // Create tile views
        for (int i = 0; i < 2; i++)
            for (int j = 0; j < M_COUNT; j++) {
                tiles[i][j] = new NumberView(this, NumberView.TAIL, i, j);
                tiles[i][j].setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                tiles[i][j].setOnTouchListener(new NumberTouch());
                tiles[i][j].setState(NumberView.NORMAL_STATE);
                tiles[i][j].setColorState(NumberView.PRIMARY);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
                params.leftMargin = j*size + mLeftMargin;
                params.bottomMargin = (i + 1)*size + mBottomMargin;
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                puzzleLayout.addView(tiles[i][j], params);
            }

        for (int i = 0; i < M_COUNT; i++) {
            for (int j = 0; j < 2; j++) {
                multipliers[i][j] = new NumberView(this, NumberView.MULTIPLIER, i, j);
                multipliers[i][j].setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                multipliers[i][j].setState(NumberView.NORMAL_STATE);
                multipliers[i][j].setOnTouchListener(new NumberTouch());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
                // Operand slots sit in columns 0 and 2, leaving column 1 for the operator, 3 for
                // '=' and 4 for the result.
                params.leftMargin = j*2*size + mLeftMargin;
                params.bottomMargin = (i + 4)*size + mBottomMargin;
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                puzzleLayout.addView(multipliers[i][j], params);
            }

            mSign[i] = new TextView(this);
            mSign[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            // Placeholder operator; generateLevel overwrites it with the chosen sign.
            mSign[i].setText("\u00D7");
            mSign[i].setGravity(Gravity.CENTER);
            mSign[i].setTextColor(blue);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
            params.leftMargin = size + mLeftMargin;
            params.bottomMargin = (i + 4)*size + mBottomMargin;
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            puzzleLayout.addView(mSign[i], params);

            equalSign[i] = new TextView(this);
            equalSign[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            equalSign[i].setText("=");
            equalSign[i].setGravity(Gravity.CENTER);
            equalSign[i].setTextColor(blue);

            params = new RelativeLayout.LayoutParams(size, size);
            params.leftMargin = 3*size + mLeftMargin;
            params.bottomMargin = (i + 4)*size + mBottomMargin;
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            puzzleLayout.addView(equalSign[i], params);

            results[i] = new TextView(this);
            results[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            results[i].setGravity(Gravity.CENTER);
            results[i].setTextColor(blue);

            params = new RelativeLayout.LayoutParams(size, size);
            params.leftMargin = 4*size + mLeftMargin;
            params.bottomMargin = (i + 4)*size + mBottomMargin;
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            puzzleLayout.addView(results[i], params);
        }

        // Create restart button
        btnRestart = new ImageButton(this);
        btnRestart.setImageResource(R.drawable.ic_check);
        btnRestart.setBackgroundResource(R.drawable.btn_rectangle_transparent);
        btnRestart.setOnClickListener(new RestartClick());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        puzzleLayout.addView(btnRestart, params);
        // Hidden until gameOver shows it in place of the pool.
        btnRestart.setVisibility(View.INVISIBLE);

        // Create help button
        btnHelp = new Button(this);
        btnHelp.setBackgroundResource(R.drawable.btn_rectangle_transparent);
        btnHelp.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                sound.play(SID.HINT.ordinal());
                sound.play(SID.SLIDE.ordinal());
                help();
            }
        });
        btnHelp.setText("?");
        btnHelp.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        btnHelp.setTextColor(blue);

        params = new RelativeLayout.LayoutParams(size, size);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        puzzleLayout.addView(btnHelp, params);
    }

    protected void exit() {
        sound.play(SID.TAP.ordinal());
        sound.play(SID.SLIDE.ordinal());
        finish();
    }

    /**
     * Hides the pool, shows the finish button, whose click runs exit, and reports the accumulated
     * progress as the activity result.
     */
    protected void gameOver() {
        // Change UI for game over state
        setTilesVisibility(View.INVISIBLE);
        btnRestart.setVisibility(View.VISIBLE);
        progress += 5;
        setResult(progress);
        btnHelp.setVisibility(View.INVISIBLE);
    }

    /**
     * Requires at least one enabled operation and max values of at least 2, because Random.nextInt
     * needs a positive bound.
     */
    void generateLevel() {
        int i = 0, result = 0, num1 = 0, num2 = 0;
        String mSign = "";
        mSignPlus = getString(R.string.plus);
        mSignMinus = getString(R.string.minus);
        mSignMultiply = getString(R.string.multiply);
        mSignDivide = getString(R.string.divide);
        operationCount = 0;

        // Get checkbox data
        Intent levelParams = getIntent();
        // Enabled operations receive indexes 0, 1, ... in order. For example, if only minus and
        // divide are checked, operations becomes {-1, 0, -1, 1}, and nextInt(2) chooses between
        // them.
        for (i = 0; i < 4; i++) {
            if (levelParams.getBooleanExtra("operationChecked" + i, true)) {
                operations[i] = operationCount++;
            } else {
                operations[i] = -1;
            }
            // Plus and minus share the addLevel limit, while multiply and divide share mulLevel.
            if (i < 2)
                maxNumber[i] = levelParams.getIntExtra("addLevel", 20);
            else
                maxNumber[i] = levelParams.getIntExtra("mulLevel", 9);
        }

        //Add and subtract numbers are generated in a range (1, maxNumber)
        hintString = "";
        // When the enabled operations give fewer than M_COUNT results, results repeat once all of
        // them are in the puzzle.
        int resultCount = QuestGen.countResults(operations, maxNumber);
        // Raw set of boxed results used to avoid repeating a result while fresh ones remain
        // possible.
        HashSet results = new HashSet();
        for (i = 0; i < M_COUNT; i++) {
            do {
                int oper = rand.nextInt(operationCount);
                if ((operations[0] >= 0) && (oper == operations[0])) {
                    // Sum in [2, max] split into two positive parts, so with max 20 a result of 20
                    // may be 1 + 19.
                    result = rand.nextInt(maxNumber[0] - 1) + 2;
                    num1 = rand.nextInt(result-1) + 1;
                    num2 = result - num1;
                    mSign = mSignPlus;
                } else if ((operations[1] >= 0) && (oper == operations[1])) {
                    // Minuend in [2, max] and subtrahend below it, so the difference is always at
                    // least 1.
                    num1 = rand.nextInt(maxNumber[1] - 1) + 2;
                    num2 = rand.nextInt(num1 - 1) + 1;
                    result = num1 - num2;
                    mSign = mSignMinus;
                } else if ((operations[2] >= 0) && (oper == operations[2])) {
                    num1 = rand.nextInt(maxNumber[2] - 1) + 2;
                    num2 = rand.nextInt(maxNumber[2] - 1) + 2;
                    result = num1*num2;
                    mSign = mSignMultiply;
                } else if ((operations[3] >= 0) && (oper == operations[3])) {
                    // The dividend is built as quotient times divisor, so the division is always
                    // exact; with max 9 the largest is 9*9 = 81.
                    result = rand.nextInt(maxNumber[3] - 1) + 2;
                    num2 = rand.nextInt(maxNumber[3] - 1) + 2;
                    num1 = result*num2;
                    mSign = mSignDivide;
                } else {
                    finish();
                }
            } while (results.contains(result) && results.size() < resultCount);
            results.add(result);
            // Operands first land in matching columns; mixTiles scrambles them afterwards.
            tiles[0][i].setNumberWithText(num1);
            tiles[1][i].setNumberWithText(num2);
            this.results[i].setText(String.valueOf(result));
            this.mSign[i].setText(mSign);
            // Prepended, so the hint lists the last generated equation first.
            hintString = num1 + " " + mSign + " " + num2 + " = " + result + "\n" + hintString;
        }
    }

    protected void help() {
        Intent i = new Intent(this, PuzzleHelpActivity.class);
        i.putExtra("hint", hintString);
        startActivity(i);
    }

    /**
     * Swaps each of the 10 pool values with a random pool position; the views themselves stay in
     * their grid cells.
     */
    void mixTiles() {
        int i, j, num, iRand, jRand;
        for (j = 0; j < M_COUNT; j++) {
            for (i = 0; i < 2; i++) {
                num = tiles[i][j].getNumber();
                iRand = rand.nextInt(2);
                jRand = rand.nextInt(M_COUNT);
                tiles[i][j].setNumberWithText(tiles[iRand][jRand].getNumber());
                tiles[iRand][jRand].setNumberWithText(num);
            }
        }
    }

    void resetMultipliers() {
        int i, j;
        for (i = 0; i < M_COUNT; i++)
            for (j = 0; j < 2; j++)
                multipliers[i][j].setNumberWithText(0);
    }

    /**
     * checkResults runs after the operands are zeroed so each row turns blue and gameOver becomes
     * false again, which re-enables touches.
     */
    protected void restartLevel() {
        resetMultipliers();
        generateLevel();
        mixTiles();
        checkResults();
        setTilesVisibility(View.VISIBLE);
        btnRestart.setVisibility(View.INVISIBLE);
        btnHelp.setVisibility(View.VISIBLE);
    }

    /**
     * Recomputes the view's home cell with the same formulas as createViews, because a swap
     * changes values, not positions, and the dragged view must return to its slot. It also ends
     * the drag by clearing the selection and movedNumber.
     */
    void returnNumberPosition(NumberView sNumber) {
        RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams)sNumber.getLayoutParams();
        if (sNumber.getRole() == NumberView.TAIL) {
            lParams.bottomMargin = (sNumber.getI() + 1)*size + mBottomMargin;
            lParams.leftMargin = (sNumber.getJ())*size + mLeftMargin;
            sNumber.setLayoutParams(lParams);
        } else {
            lParams.bottomMargin = (sNumber.getI() + 4)*size + mBottomMargin;
            lParams.leftMargin = (sNumber.getJ())*2*size + mLeftMargin;
            sNumber.setLayoutParams(lParams);
        }
        if (selectedNumber != null){
            selectedNumber.setState(NumberView.NORMAL_STATE);
            selectedNumber = null;
        }
        movedNumber = null;
    }

    /**
     * Converts raw screen coordinates into a grid row i counted from the bottom and a column j,
     * then highlights the pool view or operand slot in that cell. Rows above the grid clamp to row
     * 8. Operator, '=' and result columns, the gap row and the button row clear the selection. The
     * dragged view is never highlighted when it hovers over its own cell.
     */
    void selectNumber(NumberView sNumber, float x, float y) {
        int yTouch;
        int xTouch;
        int i, j;
        xTouch = (int)x - paddingSize - mLeftMargin;
        // For example, with size 200, screenHeight 2000 and zero padding and margins, y = 1700
        // gives 500, so row 2 selects tiles[1][j].
        yTouch = screenHeight - (int)y + paddingSize + mBottomMargin + size;
        i = yTouch/size;
        if (i >= 9)
            i = 8;
        // Integer division truncates toward zero, so a small negative xTouch still maps to column
        // 0.
        j = xTouch/size;
        if ((i > 3) && ((j == 0) || (j == 2))) {
            if (selectedNumber != multipliers[i - 4][j/2])
            {
                if (selectedNumber != null)
                    selectedNumber.setState(NumberView.NORMAL_STATE);
                selectedNumber = multipliers[i - 4][j/2];
                if (selectedNumber != sNumber)
                    selectedNumber.setState(NumberView.SELECTED_STATE);
            }
        } else if ((i > 0) && (i < 3) && (j >= 0) && (j < M_COUNT)) {
            if (selectedNumber != tiles[i - 1][j])
            {
                if (selectedNumber != null)
                    selectedNumber.setState(NumberView.NORMAL_STATE);
                selectedNumber = tiles[i - 1][j];
                if (selectedNumber != sNumber)
                    selectedNumber.setState(NumberView.SELECTED_STATE);
            }
        } else {
            if (selectedNumber != null){
                selectedNumber.setState(NumberView.NORMAL_STATE);
                selectedNumber = null;
            }
        }
    }

    /**
     * Centres the view on the finger, clamps it inside the screen horizontally and below the top
     * edge, and raises it so it draws above other views.
     */
    void setNumberPosition(NumberView sNumber, float x, float y) {
        RelativeLayout.LayoutParams lnParams = (RelativeLayout.LayoutParams)sNumber.getLayoutParams();
        int yInt;
        int xInt;
        yInt = screenHeight - ((int)y - paddingSize - size/2);
        xInt = (int)x - paddingSize - size/2;
        yInt = Math.min(yInt, screenHeight - size);
        xInt = Math.max(0, xInt);
        xInt = Math.min(xInt, screenWidth - size);
        lnParams.bottomMargin = yInt;
        lnParams.leftMargin = xInt;
        sNumber.setLayoutParams(lnParams);
        sNumber.bringToFront();
    }

    void setTilesVisibility(int visibility) {
        for (int i = 0; i < 2; i++)
            for (int j = 0; j < M_COUNT; j++)
                tiles[i][j].setVisibility(visibility);
    }

    private class RestartClick implements View.OnClickListener {
        public void onClick(View view) {
            exit();
        }
    }

    /**
     * Handles a full drag of a single view: press lifts it, move follows the finger and updates
     * the target, release swaps, snaps back and re-checks, and cancel only snaps back.
     */
    private class NumberTouch implements View.OnTouchListener {
        public boolean onTouch(View view, MotionEvent event) {
            int pointerId = event.getAction();
            NumberView sNumber = (NumberView) view;
            // Empty views and a finished puzzle ignore touches, so there is nothing to drag.
            if ((sNumber.getNumber() == 0) || (gameOver))
                return false;
            switch (pointerId) {
                case MotionEvent.ACTION_MOVE:
                    float x = event.getRawX();
                    float y = event.getRawY();
                    setNumberPosition(sNumber, x, y);
                    selectNumber(sNumber, x, y);
                break;
                case MotionEvent.ACTION_DOWN:
                    // Blocks a second simultaneous drag; movedNumber is cleared only by
                    // returnNumberPosition.
                    if (movedNumber != null)
                        return false;
                    movedNumber = sNumber;
                    sound.play(SID.UP.ordinal());
                    setNumberPosition(sNumber, event.getRawX(), event.getRawY());
                    selectNumber(sNumber, event.getRawX(), event.getRawY());
                break;
                case MotionEvent.ACTION_UP:
                    sound.play(SID.DOWN.ordinal());
                    changeNumber(sNumber);
                    returnNumberPosition(sNumber);
                    checkResults();
                break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                    returnNumberPosition(sNumber);
                break;
            }
            return true;
        }
    }
}
