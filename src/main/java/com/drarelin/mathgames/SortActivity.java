/*
 * Runs a sorting game: six arithmetic expressions sit as tiles in a two-by-three pool at the
 * bottom, and the player drags them into six stacked slots ordered from largest answer at the top
 * to smallest at the bottom. createViews builds every view, generateLevel fills the pool with
 * distinct answers, and a NumberTouch listener on each tile handles dragging, hover highlighting,
 * swapping and sending the tile back. Views never change places: a drop swaps the number and text
 * of the dragged view with the view under it. checkResults then recolours the slots and ends the
 * round once all are filled in order. The fields movedNumber, selectedNumber and gameOver carry
 * state between these steps.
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
import java.util.Set;

public class SortActivity extends AppCompatActivity {
    /**
     * Pixel sizes set once by createViews. The padded screen is split into three columns and nine
     * rows, and the touch maths in selectNumber and setNumberPosition depends on the same values.
     */
    int btnWidth;
    int btnHeight;
    int btnMargin;
    int screenHeight;
    int paddingSize;
    int screenWidth;

    /**
     * Only one tile can be dragged at a time, tracked through movedNumber.
     */
    private class NumberTouch implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            final int action = event.getAction();
            NumberView nv = (NumberView) v;
            // Empty views (number 0), and every view once the round is won, return false. The
            // gesture is then not consumed, so no further events from it arrive here.
            if (blockTouch(nv) || gameOver) return false;
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // A second finger landing while another tile is being dragged is refused.
                    if(movedNumber != null) return false;
                    sound.play(SID.UP.ordinal());
                    movedNumber = nv;
                    setNumberPosition(nv, event.getRawX(), event.getRawY());
                    selectNumber(nv, event.getRawX(), event.getRawY());
                    break;
                case MotionEvent.ACTION_UP:
                    sound.play(SID.DOWN.ordinal());
                    // The swap must come before returnNumberPosition, because that call clears
                    // selectedNumber, which changeNumber needs.
                    changeNumber(nv);
                    returnNumberPosition(nv);
                    // Every drop rechecks the slot order, which may end the round.
                    checkResults();
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // Cancel and outside events only send the view home, with no swap.
                    returnNumberPosition(nv);
                    break;
                case MotionEvent.ACTION_MOVE:
                    float x = event.getRawX();
                    float y = event.getRawY();
                    setNumberPosition(nv, x, y);
                    selectNumber(nv, x, y);
                    break;
                case MotionEvent.ACTION_OUTSIDE:
                    returnNumberPosition(nv);
                    break;
            }
            return true;
        }
    }

    private class RestartClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            exit();
        }
    }

    /**
     * The ordinals follow the order of sIds and are passed to the sound helper, so adding or
     * reordering a value needs the same change in sIds.
     */
    enum SID {
        MUSIC,
        UP,
        DOWN,
        TRUE,
        SLIDE,
        TAP,
        HINT
    }

    SoundHelper sound;

    private void help() {
        sound.play(SID.HINT.ordinal());
        startActivity(new Intent(this, SortInstructionActivity.class));
    }

    static final int M_COUNT = 6;
    /**
     * Answer slots form a staircase. Slot 0 sits at the top right, and each later slot is one row
     * lower and one btnMargin further left, down to slot 5 at the left edge.
     */
    NumberView[] sortedTiles = new NumberView[M_COUNT];
    NumberView[][] tiles = new NumberView[2][3];
    /**
     * View being dragged, or null; set on ACTION_DOWN and cleared by returnNumberPosition.
     */
    NumberView movedNumber;
    /**
     * View under the dragged tile that will trade contents on release. It may be the dragged view
     * itself, in which case nothing swaps.
     */
    NumberView selectedNumber;
    /**
     * Set by checkResults once every slot holds a value in order; after that every tile touch is
     * ignored.
     */
    boolean gameOver;

    /**
     * For each of plus, minus, multiply and divide: its index among the enabled operations, or -1
     * when it is off.
     */
    int[] operations = new int[4];
    int[] maxNumber = new int[4];
    int operationCount;

    Random rand = new Random();
    int progress = 0;

    Integer[] sIds = new Integer[]{R.raw.theme_1, R.raw.element_raise, R.raw.element_lower,
            R.raw.answer_true, R.raw.slide_back, R.raw.tap_standart, R.raw.tap_hint};

    Button btnHelp;
    ImageButton btnRestart;

    int blue;
    int green;
    int red;
    int whiteBlue;

    /**
     * A number of 0 marks an empty slot or tile, which can't be picked up.
     */
    boolean blockTouch(NumberView nv) {
        if (nv.getNumber() == 0) return true;
        return false;
    }

    /**
     * Trades number and label between the dropped view and the highlighted one. Example: dropping
     * pool tile "3 + 4" (7) on an empty slot (0) leaves the slot holding 7 and "3 + 4", and the
     * pool tile holding 0 and the slot's old text.
     */
    void changeNumber(NumberView nv) {
        if (selectedNumber == null || selectedNumber == nv) return;
        int tempN = nv.getNumber();
        CharSequence tempT = nv.getText();
        nv.setNumber(selectedNumber.getNumber());
        nv.setText(selectedNumber.getText());
        selectedNumber.setNumber(tempN);
        selectedNumber.setText(tempT);
    }

    /**
     * gameOver starts true and is cleared by any empty slot or any out-of-order pair. No slot may
     * exceed the one above it: with slots 12, 7, 9, slot 2 (9) beats slot 1 (7), so both turn
     * WRONG. Empty slots are skipped in comparisons, so 12, 0, 15 marks nothing WRONG but still
     * isn't a win.
     */
    void checkResults() {
        gameOver = true;
        for (int i = 0; i < M_COUNT; i++) {
            if (sortedTiles[i].getNumber() != 0) {
                if (i > 0 && sortedTiles[i - 1].getNumber() != 0 && sortedTiles[i].getNumber() > sortedTiles[i - 1].getNumber()) {
                    sortedTiles[i].setColorState(NumberView.WRONG);
                    sortedTiles[i - 1].setColorState(NumberView.WRONG);
                    gameOver = false;
                } else {
                    sortedTiles[i].setColorState(NumberView.PRIMARY);
                }
            } else {
                sortedTiles[i].setColorState(NumberView.EMPTY);
                gameOver = false;
            }
        }
        if (gameOver) gameOver();
    }

    /**
     * Sizes come from the display minus padding on both sides, split into three columns and nine
     * rows. Example: 1080 px wide with 30 px padding gives screenWidth 1020, btnWidth 340,
     * btnMargin 136 and text 68 px. Slot 0 then starts at 680, so its right edge meets 1020.
     */
    void createViews() {
        green = ContextCompat.getColor(this, R.color.green);
        red = ContextCompat.getColor(this, R.color.red);
        blue = ContextCompat.getColor(this, R.color.blue);
        whiteBlue = ContextCompat.getColor(this, R.color.white_blue);
        DisplayMetrics metrics = new DisplayMetricsHelper().getMetrics(this);
        paddingSize =  getResources().getDimensionPixelSize(R.dimen.activity_vertical_margin);
        screenHeight = metrics.heightPixels - paddingSize * 2;
        screenWidth = metrics.widthPixels - paddingSize * 2;
        btnWidth = screenWidth / 3;
        btnHeight = screenHeight / 9;
        btnMargin = screenWidth * 2 / 15;
        int textSize = btnWidth / 5;
        RelativeLayout sortLayout = findViewById(R.id.sort_layout);
        for (int i = 0; i < M_COUNT; i++) {
            // Role 2 marks a slot. Its index is passed as both row and column, and
            // returnNumberPosition uses the row to find its home.
            sortedTiles[i] = new NumberView(this, 2, i, i);
            sortedTiles[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            sortedTiles[i].setState(NumberView.NORMAL_STATE);
            sortedTiles[i].setOnTouchListener(new NumberTouch());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    btnWidth, btnHeight);
            layoutParams.leftMargin = btnMargin * (5 - i);
            layoutParams.topMargin = btnHeight * i;
            sortLayout.addView(sortedTiles[i], layoutParams);
        }
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 3; j++) {
                // Role 1 marks a pool tile, at pool row i and column j, drawn in layout rows 6 and
                // 7.
                tiles[i][j] = new NumberView(this, 1, i, j);
                tiles[i][j].setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                tiles[i][j].setState(NumberView.NORMAL_STATE);
                tiles[i][j].setColorState(NumberView.PRIMARY);
                tiles[i][j].setOnTouchListener(new NumberTouch());
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        btnWidth, btnHeight);
                layoutParams.leftMargin = btnWidth * j;
                layoutParams.topMargin = btnHeight * (i + 6);
                sortLayout.addView(tiles[i][j], layoutParams);
            }
        }
        // Hidden until the round is won; tapping it closes the activity.
        btnRestart = new ImageButton(this);
        btnRestart.setImageResource(R.drawable.ic_check);
        btnRestart.setBackgroundResource(R.drawable.btn_rectangle_transparent);
        btnRestart.setOnClickListener(new RestartClick());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        sortLayout.addView(btnRestart, layoutParams);
        btnRestart.setVisibility(View.INVISIBLE);

        //Add captions
        TextView textView = new TextView(this);
        // The first caption sits in row 0 and the second in row 5, the two ends of the slot
        // column.
        textView.setText(getString(R.string.max));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setTextColor(blue);
        textView.setGravity(Gravity.CENTER);
        layoutParams = new RelativeLayout.LayoutParams(
                btnWidth, btnHeight);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        sortLayout.addView(textView, layoutParams);
        textView = new TextView(this);
        textView.setText(getString(R.string.min));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setTextColor(blue);
        textView.setGravity(Gravity.CENTER);
        layoutParams = new RelativeLayout.LayoutParams(
                btnWidth, btnHeight);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.topMargin = btnHeight * 5;
        sortLayout.addView(textView, layoutParams);

        btnHelp = new Button(this);
        btnHelp.setBackgroundResource(R.drawable.btn_rectangle_transparent);
        btnHelp.setOnClickListener(view -> help());
        btnHelp.setText("?");
        btnHelp.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        btnHelp.setTextColor(blue);
        // Square help button, one row high, in the bottom right corner.
        layoutParams = new RelativeLayout.LayoutParams(btnHeight, btnHeight);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        sortLayout.addView(btnHelp, layoutParams);
    }

    protected void exit() {
        sound.play(SID.TAP.ordinal());
        sound.play(SID.SLIDE.ordinal());
        finish();
    }

    /**
     * Replaces each slot's expression with its plain answer and returns progress + 6 as the result
     * (6, since progress starts at 0). It then hides the pool and shows the restart button.
     */
    protected void gameOver() {
        sound.play(SID.TRUE.ordinal());
        for (int i = 0; i < M_COUNT; i++) {
            sortedTiles[i].setText(String.valueOf(sortedTiles[i].getNumber()));
            sortedTiles[i].setColorState(NumberView.RIGHT);
        }
        setResult(progress += 6);
        setTilesVisibility(View.INVISIBLE);
        btnRestart.setVisibility(View.VISIBLE);
    }

    /**
     * Reads which operations are on and their limits from the launching intent, then draws six
     * expressions with different answers c. Example: with only plus and multiply on, operations
     * becomes {0, -1, 1, -1} and operationCount 2, so rand picks 0 (plus) or 1 (multiply).
     */
    void generateLevel() {
        String plus = getString(R.string.plus);
        String minus = getString(R.string.minus);
        String multiply = getString(R.string.multiply);
        String divide = getString(R.string.divide);
        //Get enabled operations and maximum values of numbers from extras
        operationCount = 0;
        Intent intent = getIntent();
        for (int i = 0; i < 4; i++) {
            // Each enabled operation gets the next dense index, so every
            // rand.nextInt(operationCount) result matches exactly one of them.
            if (intent.getBooleanExtra("operationChecked" + i, true)) {
                operations[i] = operationCount++;
            } else operations[i] = -1;
            // Plus and minus share addLevel (default 20); multiply and divide share mulLevel
            // (default 9). Each limit must be at least 2, because nextInt needs a positive bound.
            if (i < 2) {
                maxNumber[i] = intent.getIntExtra("addLevel", 20);
            } else {
                maxNumber[i] = intent.getIntExtra("mulLevel", 9);
            }
        }
        Set<Integer> generator = new HashSet<>();
        int a = 0;
        int b = 0;
        int c = 0;
        String sign = "";
        int operation;
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 3; j++) {
                while (true) {
                    operation = rand.nextInt(operationCount);
                    if (operations[0] >= 0 && operation == operations[0]) {
                        // Sum c is in 2..max and a in 1..c-1, so b is at least 1.
                        c = rand.nextInt(maxNumber[0] - 1) + 2; //minimum of sum is 2
                        a = rand.nextInt(c - 1) + 1;
                        b = c - a;
                        sign = plus;
                    } else if (operations[1] >= 0 && operation == operations[1]) {
                        // Minuend a is in 2..max and b in 1..a-1, so the difference c stays in
                        // 1..a-1.
                        a = rand.nextInt(maxNumber[1] - 1) + 2; //minimum of minuend is 2
                        b = rand.nextInt(a - 1) + 1;
                        c = a - b;
                        sign = minus;
                    } else if (operations[2] >= 0 && operation == operations[2]) {
                        // Both factors are in 2..max; with the default 9 the product runs from 4
                        // to 81.
                        a = rand.nextInt(maxNumber[2] - 1) + 2; //minimum of factors is 2
                        b = rand.nextInt(maxNumber[2] - 1) + 2;
                        c = a * b;
                        sign = multiply;
                    } else if (operations[3] >= 0 && operation == operations[3]) {
                        // Division is built backwards: quotient c and divisor b are in 2..max and
                        // the dividend is a = c × b, so it divides evenly.
                        c = rand.nextInt(maxNumber[3] - 1) + 2;
                        b = rand.nextInt(maxNumber[3] - 1) + 2;
                        a = c * b;
                        sign = divide;
                    } else {
                        finish();
                    }
                    //Check repeatability
                    if (!generator.contains(c)) {
                        // Draws repeat until a new answer appears, so the enabled ranges together
                        // must allow at least six different answers for the loop to finish.
                        generator.add(c);
                        break;
                    }
                }
                // The answer is the number used for sorting, while the label shows only the
                // expression.
                tiles[i][j].setNumber(c);
                tiles[i][j].setText(a + " " + sign + " " + b);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sort);
        // createViews must run first, because generateLevel writes into the tiles it builds. The
        // sound helper is made before any touch or onResume can use it.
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

    protected void resetSortedTiles() {
        for (int i = 0; i < M_COUNT; i++) {
            sortedTiles[i].setNumberWithText(0);
        }
    }

    /**
     * Puts the view back in its home cell using the same formulas as createViews, drops any
     * highlight and ends the drag.
     */
    void returnNumberPosition(NumberView nv) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) nv.getLayoutParams();
        if (nv.getRole() == 1) {
            layoutParams.topMargin = (nv.getI() + 6) * btnHeight;
            layoutParams.leftMargin = nv.getJ() * btnWidth;
            nv.setLayoutParams(layoutParams);
        } else {
            layoutParams.leftMargin = btnMargin * (5 - nv.getI());
            layoutParams.topMargin = btnHeight * nv.getI();
            nv.setLayoutParams(layoutParams);
        }
        if (selectedNumber != null) {
            selectedNumber.setState(NumberView.NORMAL_STATE);
            selectedNumber = null;
        }
        movedNumber = null;
    }

    /**
     * Picks the row and column under the dragged tile's centre, which setNumberPosition keeps one
     * row above the finger. Example: btnHeight 200, btnWidth 340, padding 30, touch at (400, 1530)
     * gives i = 6 and j = 1, which selects tiles[0][1].
     */
    void selectNumber(NumberView nv, float x, float y) {
        int i = ((int) y - paddingSize - btnHeight) / btnHeight;
        int j = ((int) x - paddingSize) / btnWidth;
        // Rows 6 and 7 are the pool. Rows 0 to 5 choose a slot by row alone, whatever the column.
        if (i >= 6 && i <= 7 && j >= 0 && j <= 2) {
            //Keep the focus if this tile is already selected
            if (selectedNumber != null && selectedNumber == tiles[i - 6][j]) return;
            if (selectedNumber != null) {
                selectedNumber.setState(NumberView.NORMAL_STATE);
            }
            selectedNumber = tiles[i - 6][j];
            // The dragged view may become selectedNumber but is never highlighted, and dropping it
            // on itself swaps nothing.
            if (selectedNumber != nv) selectedNumber.setState(NumberView.SELECTED_STATE);
        } else if (i >= 0 && i < 6) {
            //Check for touch from other sortedTiles
            if (selectedNumber != null && selectedNumber == sortedTiles[i]) return;
            if (selectedNumber != null) {
                selectedNumber.setState(NumberView.NORMAL_STATE);
            }
            selectedNumber = sortedTiles[i];
            if (selectedNumber != nv) selectedNumber.setState(NumberView.SELECTED_STATE);
        } else if (selectedNumber != null) {
            selectedNumber.setState(NumberView.NORMAL_STATE);
            selectedNumber = null;
        }
    }

    /**
     * Places the view so the finger is at its horizontal centre, one and a half rows below its
     * top, clamped inside the padded area. Example: btnWidth 340, btnHeight 200, padding 30 and a
     * touch at (500, 120) give x1 = 300 and y1 = -210, which is clamped to 0.
     */
    void setNumberPosition(NumberView nv, float x, float y) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) nv.getLayoutParams();
        int y1 = (int) y - paddingSize - btnHeight * 3 / 2;
        int x1 = (int) x - paddingSize - btnWidth / 2;
        if (y1 < 0) y1 = 0;
        if (y1 > screenHeight - btnHeight) y1 = screenHeight - btnHeight;
        if (x1 < 0) x1 = 0;
        if (x1 > screenWidth - btnWidth) x1 = screenWidth - btnWidth;

        layoutParams.topMargin = y1;
        layoutParams.leftMargin = x1;
        nv.setLayoutParams(layoutParams);
        // Drawn above its siblings so the dragged tile covers the others.
        nv.bringToFront();
    }

    void setTilesVisibility(int visibility) {
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 3; j++) {
                tiles[i][j].setVisibility(visibility);
            }
        }
    }


}
