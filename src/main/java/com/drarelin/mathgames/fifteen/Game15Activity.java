/*
 * Runs a sliding-number puzzle on a board whose size and blocked cells come from the LEVEL intent
 * extra. Each cell value is -1 for a blocked cell, 0 for the empty cell, or a tile number from 1
 * to 15; btns holds the on-screen buttons and btnsVal a parallel model. init fills the solved
 * layout, and runMix shuffles btnsVal on a worker thread by random legal slides. It then copies
 * the result into btns on the main thread and only then attaches the touch listener. Each touch
 * slides the run of tiles between the tapped tile and the empty cell in its row or column, and
 * checkGame then decides whether the finish button shows.
 */
package com.drarelin.mathgames.fifteen;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.drarelin.mathgames.DisplayMetricsHelper;
import com.drarelin.mathgames.R;
import com.drarelin.mathgames.sound.SoundHelper;

import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Game15Activity extends AppCompatActivity {

    /**
     * Ordinals follow the order of sIds: MUSIC is theme_1, SLIDE_BACK slide_back, HORIZ
     * block_slide_horiz, TRUE answer_true and TAP tap_standart, so reordering one list without the
     * other changes which resource an ordinal names.
     */
    enum SID { MUSIC, SLIDE_BACK, HORIZ, TRUE, TAP }

    // переменные для настройки игры
    int rows, columns;  // кол-во рядов и столбцов
    int btnSize;  // размер цифровой кнопки

    NumButton[][] btns;  // массив кнопок
    NumValue[][] btnsVal;  // массив трансляции цифровых значений
    /**
     * Holds the empty cell's place only up to the shuffle; later moves do not update it.
     */
    int empty_i, empty_j;  // пустая кнопка - position
    ImageButton btnFinish;  // кнопка завершения игры
    Random rand = new Random();

    // headSoundIDs
    Integer[] sIds = new Integer[]{ R.raw.theme_1, R.raw.slide_back,
            R.raw.block_slide_horiz, R.raw.answer_true, R.raw.tap_standart };
    SoundHelper sound;


    // клик по цифровой кнопке
    View.OnTouchListener numberClick = new View.OnTouchListener() {

        // Fires for every motion event of a gesture, not only the press. Once a slide happens the
        // tapped cell holds 0, so the later events of the same gesture stop at the value check.
        // Returns false in every path, leaving the event unconsumed.
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // поиск пустой кнопки
            NumButton btn = (NumButton) v;
            int i = btn.getI();  // строка нажатой кнопки
            int j = btn.getJ();  // столбец нажатой кнопки
            // The empty cell (0) and blocked cells (-1) never start a move.
            if (btns[i][j].getValue() <= 0) return false;
            // b becomes 1 after the first direction that slides, so the remaining directions are
            // skipped.
            int b = 0;  // проверка на перемещение цифр
            int t;  // индекс поиска пустой кнопки
            if (i > 0) {  // ищем пустую кнопку вверху (i - 1)
                // Scans upward past tiles; a blocked cell on the way cancels the move by resetting
                // t to i.
                for (t = i - 1; t >= 0; t--) {
                    // если нашли, пустую кнопку, то, выходим из цикла
                    if (btns[t][j].getValue() == 0) break;
                    // если нашли пустое место (-1), то оставим t = i,
                    // чтоб не сдвигать кнопки
                    if (btns[t][j].getValue() == -1) { t = i; break; }
                }
                // Reaching the edge without finding an empty cell also means no move.
                if (t < 0) t = i;
                // а тут перемещение цифр
                if (t != i) {
                    // Walks from the empty cell back toward the tapped one, pulling each next
                    // value up; e.g. a column reading 0, 5, 7 from the top with 7 tapped becomes
                    // 5, 7, 0 after two steps, and the tapped cell ends up empty.
                    while (t < i) {
                        if (btns[t][j].getValue() == 0) {
                            btns[t][j].setValue(btns[t + 1][j].getValue());
                            btns[t + 1][j].setValue(0);
                            btns[t][j].bringToFront();
                            // The value has already changed, so each moved tile starts one cell
                            // below its new place and animates up into it over 200 ms.
                            ObjectAnimator anim = ObjectAnimator.ofFloat(btns[t][j], "translationY",
                                    new float[]{btnSize, 0f});
                            anim.setDuration(200);
                            anim.start();
                            b = 1;
                        }
                        t++;
                    }
                }
            }
            // Mirrors the upward case: the scan goes down, and the shift runs from the empty cell
            // back up to the tapped row, pulling values down.
            if (b == 0 && i < rows - 1) {  // ищем пустую кнопку внизу (i + 1)
                for (t = i + 1; t < rows; t++) {
                    // если нашли, пустую кнопку, то, выходим из цикла
                    if (btns[t][j].getValue() == 0) break;
                    // если нашли пустое место (-1), то оставим t = i,
                    // чтоб не сдвигать кнопки
                    if (btns[t][j].getValue() == -1) { t = i; break; }
                }
                if (t >= rows) t = i;
                // а тут перемещение цифр
                if (t != i) {
                    while (t > i)  {
                        if (btns[t][j].getValue() == 0) {
                            btns[t][j].setValue(btns[t - 1][j].getValue());
                            btns[t - 1][j].setValue(0);
                            btns[t][j].bringToFront();
                            // Starts one cell above and slides down into place.
                            ObjectAnimator anim = ObjectAnimator.ofFloat(btns[t][j], "translationY",
                                    new float[]{-btnSize, 0f});
                            anim.setDuration(200);
                            anim.start();
                            b = 1;
                        }
                        t--;
                    }
                }
            }
            // The horizontal cases mirror the vertical ones along row i and animate translationX
            // instead.
            if (b == 0 && j > 0) {  // ищем пустую кнопку левевее (j - 1)
                for (t = j - 1; t >= 0; t--) {
                    // если нашли, пустую кнопку, то, выходим из цикла
                    if (btns[i][t].getValue() == 0) break;
                    // если нашли пустое место (-1), то оставим t = j,
                    // чтоб не сдвигать кнопки
                    if (btns[i][t].getValue() == -1) { t = j; break; }
                }
                if (t < 0) t = j;
                // а тут перемещение цифр
                if (t != j) {
                    while (t < j)  {
                        if (btns[i][t].getValue() == 0) {
                            btns[i][t].setValue(btns[i][t + 1].getValue());
                            btns[i][t + 1].setValue(0);
                            btns[i][t].bringToFront();
                            ObjectAnimator anim = ObjectAnimator.ofFloat(btns[i][t], "translationX",
                                    new float[]{btnSize, 0f});
                            anim.setDuration(200);
                            anim.start();
                            b = 1;
                        }
                        t++;
                    }
                }
            }
            // Rightward scan; tiles shift right and animate in from the left.
            if (b == 0 && j < columns - 1) {  // ищем пустую кнопку правевее (j + 1)
                for (t = j + 1; t < columns; t++) {
                    // если нашли, пустую кнопку, то, выходим из цикла
                    if (btns[i][t].getValue() == 0) break;
                    // если нашли пустое место (-1), то оставим t = j,
                    // чтоб не сдвигать кнопки
                    if (btns[i][t].getValue() == -1) { t = j; break; }
                }
                if (t >= columns) t = j;
                // а тут перемещение цифр
                if (t != j) {
                    while (t > j)  {
                        if (btns[i][t].getValue() == 0) {
                            btns[i][t].setValue(btns[i][t - 1].getValue());
                            btns[i][t - 1].setValue(0);
                            btns[i][t].bringToFront();
                            ObjectAnimator anim = ObjectAnimator.ofFloat(btns[i][t], "translationX",
                                    new float[]{-btnSize, 0f});
                            anim.setDuration(200);
                            anim.start();
                            b = 1;
                        }
                        t--;
                    }
                }
            }
            // The sound and the finish check run only after an actual slide; a solved board shows
            // btnFinish, and any other board hides it again.
            if (b != 0) {
                sound.play(SID.HORIZ.ordinal());
                if (checkGame()) btnFinish.setVisibility(View.VISIBLE);
                else btnFinish.setVisibility(View.INVISIBLE);
            }
            return false;
        }
    };


    // проверка на последовательность цифр
    boolean checkGame () {
        // Expects the values, read row by row with blocked cells skipped, to run 1, 2, 3 and
        // onward. Once 15 has matched, next_val stays at 16 and every later cell is ignored, so an
        // empty cell met earlier fails the check.
        int next_val = 1;
        for (int i = 0; i < rows; i++)
            for (int j = 0; j < columns; j++) {
                int v = btns[i][j].getValue();
                if (v < 0) continue;
                if (next_val == 16) continue;
                if (v != next_val) return false;
                next_val++;
            }
        // Plays the success sound as a side effect, so every call on a solved board sounds again.
        sound.play(SID.TRUE.ordinal());
        return true;
    }


    // разметка кнопок
    void createViews() {
        Intent intent = getIntent();
        // A missing extra falls back to level 1, and any unlisted level takes the default plain
        // 4x4 board.
        int level = intent.getIntExtra("LEVEL", 1);
        // capt lists blocked cells by row-major index i * columns + j; e.g. level 3 on a 5-row,
        // 4-column board blocks 2 and 3 (row 0, columns 2 and 3) and 16 and 17 (row 4, columns 0
        // and 1).
        ArrayList<Integer> capt = new ArrayList<>();
        switch (level) {
            default:
                init(4, 4, capt);
                break;

            case 1:
                init(4, 4, capt);
                break;

            case 2:
                init(8, 2, capt);
                break;

            case 3:
                capt.add(2);
                capt.add(3);
                capt.add(16);
                capt.add(17);
                init(5, 4, capt);
                break;

            case 4:
                capt.add(0);
                capt.add(4);
                capt.add(15);
                capt.add(19);
                init(4, 5, capt);
                break;

            case 5:
                capt.add(4);
                capt.add(5);
                capt.add(10);
                capt.add(11);
                capt.add(12);
                capt.add(13);
                capt.add(18);
                capt.add(19);
                init(4, 6, capt);
                break;

            case 6:
                capt.add(2);
                capt.add(3);
                capt.add(6);
                capt.add(7);
                capt.add(18);
                capt.add(19);
                capt.add(22);
                capt.add(23);
                capt.add(24);
                init(6, 4, capt);
                break;

            case 7:
                capt.add(12);
                capt.add(13);
                capt.add(14);
                capt.add(17);
                capt.add(18);
                capt.add(19);
                capt.add(22);
                capt.add(23);
                capt.add(24);
                init(5, 5, capt);
                break;

            case 8:
                capt.add(14);
                capt.add(15);
                init(3, 6, capt);
                break;

            case 9:
                capt.add(10);
                capt.add(14);
                capt.add(15);
                capt.add(19);
                init(4, 5, capt);
                break;

            case 10:
                capt.add(2);
                capt.add(3);
                capt.add(7);
                capt.add(16);
                init(5, 4, capt);
                break;

            case 11:
                capt.add(2);
                capt.add(3);
                capt.add(4);
                capt.add(8);
                capt.add(9);
                capt.add(14);
                capt.add(15);
                capt.add(20);
                capt.add(21);
                init(5, 5, capt);
                break;

            case 12:
                capt.add(0);
                capt.add(3);
                capt.add(4);
                capt.add(8);
                capt.add(9);
                capt.add(15);
                capt.add(20);
                capt.add(21);
                capt.add(24);
                init(5, 5, capt);
                break;

            case 13:
                capt.add(5);
                capt.add(15);
                capt.add(18);
                capt.add(19);
                init(5, 4, capt);
                break;

            case 14:
                capt.add(7);
                capt.add(17);
                capt.add(18);
                capt.add(19);
                init(4, 5, capt);
                break;

            case 15:
                capt.add(0);
                capt.add(6);
                capt.add(13);
                capt.add(19);
                init(5, 4, capt);
                break;
        }
    }


    // завершить работу активити
    public void finish(View v) {
        // Plays the tap and slide-back sounds, sets result code 1 and closes the activity.
        sound.play(SID.TAP.ordinal());
        sound.play(SID.SLIDE_BACK.ordinal());
        setResult(1);
        finish();
    }


    // инициализация
    void init(int rws, int cls, ArrayList<Integer> capt) {
        rows = rws;
        columns = cls;
        btns = new NumButton[rows][columns];
        btnsVal = new NumValue[rows][columns];
        // Starts hidden; only a move that solves the board reveals it.
        btnFinish = findViewById(R.id.game15_finish);
        btnFinish.setVisibility(View.INVISIBLE);
        RelativeLayout rl = findViewById(R.id.game15_layout);
        DisplayMetricsHelper helper = new DisplayMetricsHelper();
        DisplayMetrics dm = helper.getMetrics(this);
        // The usable area drops an 8-size margin on each side and the 48-size strip above.
        int top = getResources().getDimensionPixelSize(R.dimen.size_48);
        int screenW = dm.widthPixels - getResources().getDimensionPixelSize(R.dimen.size_8) * 2;
        int screenH = dm.heightPixels - getResources().getDimensionPixelSize(R.dimen.size_8) * 2 - top;

        // максимально возможный размер кнопки
        int wSize = screenW / (columns + 1);
        // Dividing by one more than the cell count leaves half a cell of spare room at each end
        // along the tighter axis.
        int hSize = screenH / (rows + 1);

        int x = wSize / 2;
        int y = hSize / 2;

        // The tighter axis sets the cell size and the other axis is centred; e.g. screenW 1000 and
        // screenH 1600 on a 4x4 board give wSize 200 and hSize 320, so btnSize is 200, x stays 100
        // and y is (1600 - 800) / 2 = 400.
        if (wSize < hSize) {
            btnSize = wSize;
            y = (screenH - btnSize * rows) / 2;
        }
        else {
            btnSize = hSize;
            x = (screenW - btnSize * columns) / 2;
        }

        // k counts placed tiles from 1; the free cell met once k has reached 16 becomes the empty
        // one, which gives the solved layout before shuffling.
        for (int i = 0, k = 1; i < rows; i++)
            for (int j = 0; j < columns; j++) {
                btns[i][j] = new NumButton(i, j, this);
                btnsVal[i][j] = new NumValue(i, j);
                // Blocked cells still get a NumButton object holding -1, but no view is added to
                // the layout for them.
                if (capt.contains(i * columns + j)) {
                    btns[i][j].setValue(-1);
                    btnsVal[i][j].setValue(-1);
                }
                else {
                    // цикл для расстановки незапрещённых кнопок
                    if (k == 16) { // предыдущая кнопка была последней?
                        btns[i][j].setValue(0);
                        btnsVal[i][j].setValue(0);
                        empty_i = i;
                        empty_j = j;
                    }
                    else {
                        btns[i][j].setValue(k);
                        btns[i][j].setVisibility(View.INVISIBLE);
                        btnsVal[i][j].setValue(k);
                        k++;
                    }

                    // A plain background cell sits under each free button and shares its layout
                    // params; bringToFront keeps the button above it.
                    TextView cell = new TextView(this);
                    cell.setBackgroundResource(R.drawable.rectangle_white_blue_small);

                    RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(btnSize, btnSize);
                    rlp.leftMargin = btnSize * j + x;
                    rlp.topMargin = btnSize * i + y;

                    rl.addView(cell, rlp);
                    rl.addView(btns[i][j], rlp);
                    btns[i][j].bringToFront();
                    btns[i][j].setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) btnSize / 3f);
                }
    }
        // Shuffling starts only after every cell exists, since mix and the posted copy read both
        // arrays in full.
        runMix();
    }


    // случайно 10000 раз переставляем пустую кнопку
    void mix(NumValue nb) {

        // Each step picks one of four directions and slides the neighbouring tile into the empty
        // cell only when that neighbour is inside the board and holds a tile (value above 0);
        // otherwise the step does nothing. Every change is a legal slide, so the shuffled board
        // can always be slid back to the solved order.
        for (int s = 0; s < 10000; s++) {
            NumValue nbTemp = null;
            // 0 means up, 1 right, 2 down and 3 left of the empty cell.
            int r = rand.nextInt(4); // случайное направление перемещения пустой кнопки

            if (r == 0 && nb.getI() > 0 && btnsVal[nb.getI() - 1][nb.getJ()].getValue() > 0) {

                nbTemp = btnsVal[nb.getI() - 1][nb.getJ()];
            } else if (r == 1 && nb.getJ() < columns - 1 && btnsVal[nb.getI()][nb.getJ() + 1].getValue() > 0) {

                nbTemp = btnsVal[nb.getI()][nb.getJ() + 1];
            } else if (r == 2 && nb.getI() < rows - 1 && btnsVal[nb.getI() + 1][nb.getJ()].getValue() > 0) {

                nbTemp = btnsVal[nb.getI() + 1][nb.getJ()];
            } else if (r == 3 && nb.getJ() > 0 && btnsVal[nb.getI()][nb.getJ() - 1].getValue() > 0) {

                nbTemp = btnsVal[nb.getI()][nb.getJ() - 1];
            }

            // nb keeps tracking the empty cell: it takes the tile's value, and the tile's cell
            // becomes 0.
            if (nbTemp != null) {
                nb.setValue(nbTemp.getValue());
                nbTemp.setValue(0);
                nb =nbTemp;
            }
        }
    }


    // запуск процедуры перемешивания квадрата (случайно 10000 раз переставляем пустую кнопку)
    void runMix () {
        // mix runs off the main thread, and only the posted block touches the views.
        ExecutorService service = Executors.newSingleThreadExecutor();
        Handler handler = new  Handler(Looper.getMainLooper());
        service.execute(() -> {
            mix(btnsVal[empty_i][empty_j]);
            // Runs on the main thread, after onCreate has returned. The listener is attached only
            // here, so sound is already set when the first touch can arrive.
            handler.post(() -> {
                // после случайной перестановки пустой кнопки
                // переносим все цифры на кнопки в соответствии с новым расположением
                // те что осталисть на своих местах, не меняется - но сделаем это в том же цикле
                for (int i = 0; i < rows; i ++)
                    for (int j = 0; j < columns; j++) {
                        int vNumber = btnsVal[i][j].getValue();
                        btns[i][j].setValue(vNumber);
                        // Attaching touch handling only here keeps the board from taking moves
                        // before the shuffled values are shown.
                        btns[i][j].setOnTouchListener(numberClick);
                    }
            });
        });
        // The worker ends once the shuffle is done.
        service.shutdown();
    }


    //region переопределение методов
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game15);
        // createViews runs before sound is created; nothing in it plays a sound, and touches are
        // enabled only later by the posted task.
        createViews();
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
        // Music pauses along with the activity and starts again in onResume, which also runs on
        // first start.
        sound.pauseMusic(SID.MUSIC.ordinal());
    }


    @Override
    protected void onResume() {
        super.onResume();
        sound.playMusic(SID.MUSIC.ordinal());
    }
    //endregion
}
