/*
 * Runs a timed arithmetic quiz. init reads from the launching Intent which of plus, minus,
 * multiply and divide are enabled, and their number limits. createViews builds the question text,
 * four answer buttons and three streak circles in code, and nextQuestion fills them from one of
 * four level generators. Taps go to btnClick, which scores a right answer, moves the streak
 * through changeLevelCount and posts the next question. Meanwhile timerRun counts the on-screen
 * timer down once a second between onResume and onPause. When the timer passes zero, gameOver
 * stores a new best score and opens GameScoreActivity.
 */
package com.drarelin.mathgames;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.drarelin.mathgames.sound.SoundHelper;

import java.util.ArrayList;
import java.util.Random;

public class GameActivity extends AppCompatActivity {

    SoundHelper sound;
    /**
     * Each constant's ordinal is the position of its sound in sIds, so the two lists must keep the
     * same order; MUSIC, for example, is index 0, theme_2.
     */
    enum SID {MUSIC, TRUE, FALSE, TIMER, SLIDE_BACK, TIMER_ENDS, TIMER_END}
    final long DELAY = 500;
    TextView text, timerText, scoreText, addText;
    Button[] btns = new Button[4];
    TextView[] circles = new TextView[3];
    Random random = new Random();
    Handler handler = new Handler(Looper.getMainLooper());
    int operationCount;
    /**
     * operations maps add, subtract, multiply and divide (indexes 0 to 3) to a dense draw index,
     * or -1 when disabled; maxNumber holds the upper bound used by the same operation's generator.
     */
    int[] operations = new int[4], maxNumber = new int[4];
    /**
     * levelCount is the run of questions answered without a mistake, and answer is the correct
     * value of the question now shown; the colour ints are filled in by createViews.
     */
    int answer, score, levelCount, green, red, gray, white, blue;
    /**
     * progress is right answers minus wrong taps, floored at 0, and is reported through setResult;
     * rightIndex is the button holding the correct answer.
     */
    int progress = 0, rightIndex;
    /**
     * answered ignores further taps once the right button is hit, until nextQuestion clears it;
     * failed records whether the current question already had a wrong tap.
     */
    boolean answered, failed;
    /**
     * Recent answerString values, oldest first, which nextQuestion checks to avoid repeats.
     */
    ArrayList<String> questionList = new ArrayList<>();
    String answerString;
    Integer[] sIds = {R.raw.theme_2, R.raw.answer_true, R.raw.answer_false, R.raw.timer_count, R.raw.slide_back, R.raw.timer_ends, R.raw.timer_end};

    /**
     * Advances or resets the no-mistake streak and pays its bonus: 20 for each started group of
     * three. levelCount 1 to 3 gives 20 per answer, 4 to 6 gives 40, and 7 gives 60. A reset
     * (levelCount 0, so add 0) turns all circles blue and hides the bonus label.
     */
    void changeLevelCount(boolean isAdd) {
        if (isAdd) {
            levelCount++;
        } else {
            levelCount = 0;
        }

        int add = ((levelCount + 2) / 3) * 20;
        if (add > 0) {
            score += add;
            scoreText.setText(String.valueOf(score));
            // Position within the group: remainder 1 starts a new group by greening the first
            // circle and clearing the others, 2 greens the second, and 0 (levelCount 3, 6, ...)
            // greens the third.
            switch (levelCount % 3) {
                case 2:
                    circles[1].setBackgroundResource(R.drawable.circle_green);
                    break;
                case 1:
                    circles[0].setBackgroundResource(R.drawable.circle_green);
                    circles[1].setBackgroundResource(R.drawable.circle_blue);
                    circles[2].setBackgroundResource(R.drawable.circle_blue);
                    break;
                case 0:
                    circles[2].setBackgroundResource(R.drawable.circle_green);
                    break;
            }
        } else {
            addText.setVisibility(View.INVISIBLE);
            circles[0].setBackgroundResource(R.drawable.circle_blue);
            circles[1].setBackgroundResource(R.drawable.circle_blue);
            circles[2].setBackgroundResource(R.drawable.circle_blue);
        }
        // The bonus label appears only from the second group on; at add 20 it keeps whatever
        // visibility it had, for example hidden after a reset.
        if (add > 20) {
            addText.setVisibility(View.VISIBLE);
            addText.setText(getString(R.string.plus).concat(String.valueOf(add)));
        }
    }

    /**
     * Sizes everything from the screen width less both horizontal margins, so the layout scales
     * with the device: with 1000 px usable width the buttons are 500 by 250 px, the circles 90 px
     * and the question text 125 px.
     */
    void createViews() {
                green = ContextCompat.getColor(this,R.color.green);
                red = ContextCompat.getColor(this,R.color.red);
                gray = ContextCompat.getColor(this,R.color.gray_dark);
                white = ContextCompat.getColor(this,R.color.white_80);
                blue = ContextCompat.getColor(this,R.color.blue);
        DisplayMetricsHelper metricsHelper = new DisplayMetricsHelper();
        DisplayMetrics metrics = metricsHelper.getMetrics(this);
        int m = getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin);
        int width = metrics.widthPixels - m * 2;
        int height = metrics.heightPixels - m * 2;
        
        RelativeLayout root = findViewById(R.id.game_layout);
        // Returns before any view is created when the layout has no game_layout container, leaving
        // text, btns and circles unset.
        if (root == null) return;
        
        int btnHeight = width / 4;
        int circleSize = width / 11;

        int b = btnHeight / 2, w = width / 8;
        text = new TextView(this);
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, w);
        text.setText("9 × 9 = ??");
        text.setGravity(Gravity.CENTER_HORIZONTAL + Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams textLayoutParams = new RelativeLayout.LayoutParams(  ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.WRAP_CONTENT);
        // Places the question one button height above the vertical middle of the usable area.
        textLayoutParams.topMargin = height / 2 - btnHeight;
        root.addView(text, textLayoutParams);
        
        for (int j = 0; j < 4; j++) {

            btns[j] = new Button(this);
            btns[j].setSoundEffectsEnabled(false);
            btns[j].setOnClickListener(btnClick);
            // nextQuestion replaces these labels before the first tap can be made.
            btns[j].setText(String.valueOf(j));
            btns[j].setTextColor(ContextCompat.getColor(this,R.color.white_80));
            btns[j].setTextSize(TypedValue.COMPLEX_UNIT_PX, b);

            RelativeLayout.LayoutParams btnLayoutParams = new RelativeLayout.LayoutParams( width / 2, btnHeight);
            btnLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // Buttons form a 2 by 2 grid anchored to the bottom: j 0 and 1 sit one button height
            // up (top row), j 2 and 3 on the bottom edge; even j goes left, odd j starts at half
            // the width.
            btnLayoutParams.bottomMargin = btnHeight * (1 - j / 2);
            btnLayoutParams.leftMargin = j % 2 * width / 2;
            root.addView(btns[j], btnLayoutParams);
        }


        for (int i = 0; i < 3; i++) {
            circles[i] = new TextView(this);
            circles[i].setText("✓");
            circles[i].setGravity(Gravity.CENTER_HORIZONTAL + Gravity.CENTER_VERTICAL);
            circles[i].setTextColor(white);
            circles[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, circleSize/2f);
            circles[i].setBackgroundResource(R.drawable.circle_blue);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams( circleSize, circleSize);
            layoutParams.topMargin = width / 3;
            // Circles start at 3, 5 and 7 circle widths in an 11-width strip, so they are one
            // width apart with three widths free on each side, which centres the row.
            layoutParams.leftMargin = circleSize * (i * 2 + 3);
            root.addView(circles[i], layoutParams);
        }

        // These three views come from the XML layout; whatever number the layout puts in timerText
        // is the starting count for timerRun.
        timerText = findViewById(R.id.textTimer);
        scoreText = findViewById(R.id.scoreText);
        addText = findViewById(R.id.addText);
        addText.setVisibility(View.INVISIBLE);
    }

    /**
     * Saves the score as the new best only when it is higher, then opens the score screen with
     * both values and closes this activity. No answerString or gameOver extra is sent, so
     * GameScoreActivity hides its question rows and leaves its game-over label as the layout sets
     * it.
     */
    protected void gameOver() {
        SharedPreferences pref = getSharedPreferences("PREFERENCES_GAME", MODE_PRIVATE);
        int bestScore = pref.getInt("bestScore", 0);
        if (score > bestScore) {
            SharedPreferences.Editor editor = pref.edit();
            bestScore = score;
            editor.putInt("bestScore", score);
            editor.apply();
        }

        Intent intent = new Intent(this, GameScoreActivity.class);
        // Записываю в intent данные о результатах игры:
        intent.putExtra("score", score);
        intent.putExtra("bestScore", bestScore);
        startActivity(intent);
        sound.play(SID.SLIDE_BACK.ordinal());
        finish();
    }

    /**
     * Turns the per-operation switches into draw indexes: enabled operations get 0, 1, 2... in
     * order, and operationCount ends as their number. With only minus and divide on, operations
     * becomes {-1, 0, -1, 1} and operationCount 2. At least one must be enabled, since
     * random.nextInt(0) in nextQuestion throws. Add and subtract share addLevel (default 20);
     * multiply and divide share mulLevel (default 9).
     */
    void init() {
        operationCount = 0;
        Intent intent = getIntent();
        for (int i = 0; i < 4; i++) {
            if (intent.getBooleanExtra("operationChecked" + i, true)) {
                operations[i] = operationCount++;
            } else {
                operations[i] = -1; // не должна быть выбрана
            }
            if (i < 2) {
                maxNumber[i] = intent.getIntExtra("addLevel", 20);
            } else {
                maxNumber[i] = intent.getIntExtra("mulLevel", 9);
            }
        }
    }

    /*
    Функции для генерации случайного уровня. На вход получают ArrayList, заполняемый неправильными вариантами ответа рядом с правильным.
     */
    void levelDivide(ArrayList<Integer> list) {
        // Quotient and divisor both fall in 2..maxNumber[3], and the dividend is their product, so
        // the division is always exact; answer 7 and b 4 show 28 and 4. maxNumber[3] must be at
        // least 2 for nextInt to accept its bound.
        answer = random.nextInt(maxNumber[3] - 1) + 2;
        // a = b * c (уровень)
        int b = random.nextInt(maxNumber[3] - 1) + 2;
        int a = answer * b;
        text.setText(a + " " + getString(R.string.divide) + " " + b + " = ?");
        answerString = a + " " + getString(R.string.divide) + " " + b + " = " + answer;

        // Wrong options stay next to the answer; answer - 2 is skipped at 2 so no option drops to
        // 0, which still leaves three, {1, 3, 4} for answer 2.
        list.add(answer - 1);
        list.add(answer + 1);
        if (answer > 2) {
            list.add(answer - 2);
        }
        list.add(answer + 2);
    }

    void levelMinus(ArrayList<Integer> list) {

        // a is drawn from 2..maxNumber[1] and b from 1..a-1, so the difference lies between 1 and
        // a-1 and is never negative.
        int a = random.nextInt(maxNumber[1] - 1) + 2;
        int b = random.nextInt(a - 1) + 1;
        answer = a - b;
        text.setText(a + " \u2212 " + b + " = ?");
        answerString = a + " \u2212 " + b + " = " + answer;
        // Lower neighbours are added only while they stay at least 1; answer 1 yields just {2, 3,
        // 4}, the three a question needs.
        if (answer > 2) {
            list.add(answer - 2);
        }
        if (answer > 1) {
            list.add(answer - 1);
        }
        list.add(answer + 1);
        list.add(answer + 2);
        // Above 20 the spread widens to plus or minus 10, so answer 25 gives {23, 24, 26, 27, 35,
        // 15}; otherwise plus or minus 3 is used.
        if (answer > 20) {
            list.add(answer + 10);
            list.add(answer - 10);
        } else {
            if (answer > 3) {
                list.add(answer - 3);
            }
            list.add(answer + 3);
        }
    }

    void levelMultiply(ArrayList<Integer> list) {
        // Both factors are in 2..maxNumber[2], and the wrong options are products of neighbouring
        // factors: 3 and 5 (answer 15) give 8, 12, 16, 20 and 24.
        int a = random.nextInt(maxNumber[2] - 1) + 2;
        int b = random.nextInt(maxNumber[2] - 1) + 2;
        text.setText(a + " \u00d7 " + b + " = ?");
        answer = a * b;
        answerString = a + " \u00d7 " + b + " = " + answer;

        list.add((a - 1) * (b - 1));
        list.add(a * (b - 1));
        // When b is a + 1, (a + 1) times (b - 1) equals a times b, the right answer; with a 3 and
        // b 4 both are 12, so it is left out.
        if (b - a != 1) {
            list.add((a + 1) * (b - 1));
        }
        list.add((a + 1) * b);
        list.add((a + 1) * (b + 1));
    }

    void levelPlus(ArrayList<Integer> list) {

        // The sum is drawn first in 2..maxNumber[0] and split into a in 1..sum-1 and b, so both
        // addends are at least 1; answer 9 may become 4 + 5.
        answer = random.nextInt(maxNumber[0] - 1) + 2;
        int a = random.nextInt(answer - 1) + 1;
        int b = answer - a;
        text.setText(a + " + " + b + " = ?");
        answerString = a + " + " + b + " = " + answer;
        // answer - 1 is safe without a check because answer is at least 2; the smallest sum, 2,
        // gives {1, 3, 4, 5}.
        if (answer > 2) {
            list.add(answer - 2);
        }
        list.add(answer - 1);
        list.add(answer + 1);
        list.add(answer + 2);
        if (answer > 20) {
            list.add(answer + 10);
            list.add(answer - 10);
        } else {
            if (answer > 3) {
                list.add(answer - 3);
            }
            list.add(answer + 3);
        }
    }

    /**
     * Resets the per-question state and colours, then draws an operation whose generator sets
     * answer, answerString and the wrong-option list, redrawing while that question is still in
     * questionList.
     */
    void nextQuestion() {
        answered = false;
        text.setTextColor(blue);
        for (int i = 0; i < 4; i++) {
            btns[i].setBackgroundResource(R.drawable.btn_rectangle_blue);
        }
        int digit;
        ArrayList<Integer> selectedLevel;
        // Only the last 10 questions count as repeats, or all but one when the settings give
        // fewer, so a new one is always left.
        do {
            // digit matches exactly one non-negative entry of operations, because init numbered
            // the enabled ones 0..operationCount-1.
            digit = random.nextInt(operationCount); // произвольно выбирается операция
            selectedLevel = new ArrayList<>();
            if (operations[0] >= 0 && digit == operations[0]) {
                levelPlus(selectedLevel);
            } else if (operations[1] >= 0 && digit == operations[1]) {
                levelMinus(selectedLevel);
            } else if (operations[2] >= 0 && digit == operations[2]) {
                levelMultiply(selectedLevel);
            } else if (operations[3] >= 0 && digit == operations[3]) {
                levelDivide(selectedLevel);
            } else {
                // не может произойти
                finish();
            }
            // проверка на повторение
        } while (questionList.contains(answerString));
        questionList.add(answerString);
        // Dropping the oldest entry once the list passes the limit keeps at most 10 remembered
        // questions; the 11th added evicts the first.
        if (questionList.size() > Math.min(10, QuestGen.countQuestions(operations, maxNumber) - 1)) questionList.remove(0);

        // The right answer goes on a random button, and each other button takes a random wrong
        // option and removes it from the list, so no list entry is used twice. Every generator
        // yields at least three options, one for each remaining button.
        rightIndex = random.nextInt(4);
        btns[rightIndex].setText(String.valueOf(answer));

        for (int i = 0; i < 4; i++) {
            if (i != rightIndex) {
                digit = random.nextInt(selectedLevel.size());
                btns[i].setText(String.valueOf(selectedLevel.remove(digit)));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // nextQuestion needs the operation table from init and the views from createViews, so
        // these three calls must keep this order. SoundHelper is built last; nothing before it
        // plays a sound, and onResume, which starts music and timer, runs after onCreate.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        init(); // подготавливает настройки для построения уровня
        createViews(); // программное создание layout со всей графикой
        nextQuestion(); // начало игры создание задания считывая настройки
        sound = new SoundHelper(this, sIds); // вначале активити загружает и инициализирует звуки
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sound.release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removing the pending tick here and posting a fresh one in onResume keeps a single
        // countdown chain, and time does not run while the screen is away.
        handler.removeCallbacks(timerRun); // останавливаем обратный отсчет
        sound.pauseMusic(SID.MUSIC.ordinal());
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler.postDelayed(timerRun, 1000);
        sound.playMusic(SID.MUSIC.ordinal());
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * A right tap raises the streak only if this question had no wrong tap, then locks taps,
     * queues the next question and adds to progress. A wrong tap turns that button red and lowers
     * progress. On the first miss of a question it also turns the question red and resets the
     * streak. Repeated wrong taps cost progress each time but reset the streak once.
     */
    View.OnClickListener btnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // если уже дан правильный ответ
            if (answered) {
                return;
            }
            Button btn = (Button) v;
            // если ответ на кнопке правильный
            if (Integer.parseInt(btn.getText().toString()) == answer) {
                if (!failed) {
                    // если не было ошибок, увеличиваю уровень
                    changeLevelCount(true);
                }
                // The posted question runs only after this click returns, so a second tap in
                // between hits the answered check and is ignored.
                answered = true;
                // показ следующего задания
                handler.post(nextQuestion);

                failed = false;
                progress++;
                // The activity result code carries the current progress for whoever started this
                // screen for a result.
                setResult(progress);
                sound.play(SID.TRUE.ordinal());
            }
            else {
                // если ответ не правильный
                btn.setBackgroundResource(R.drawable.rectangle_red);
                // progress is floored at 0 rather than going negative.
                if (progress > 0) {
                    progress--;
                    setResult(progress);
                }
                // если это первая ошибка меняю цвет текста задачи на красный
                if (!failed) {
                    text.setTextColor(red);
                    changeLevelCount(false);
                    failed = true;
                }
                sound.play(SID.FALSE.ordinal());
            }
        }
    };

    // функция для вызова следующего задания через handler
    Runnable nextQuestion = new Runnable() {
        @Override
        public void run() {
            nextQuestion();
        }
    };

    // идет отсчет, когда доходит до 0 конец игры
    Runnable timerRun = new Runnable() {
        @Override
        public void run() {
            // The remaining seconds are read back from timerText, so the on-screen text is the
            // only countdown state. Each tick above 0 decrements and reschedules itself, and from
            // 5 down the digits turn red with the ending sound. A tick that finds 0 does not
            // reschedule and ends the game: from 1, the next tick shows 0 and the one after calls
            // gameOver.
            int a = Integer.parseInt(timerText.getText().toString());
            if (a > 0) {
                a--;
                timerText.setText(String.valueOf(a));
                // обращаюсь в handler повторить эту функцию через 1 сек
                handler.postDelayed(timerRun, 1000);
                if (a <= 5) {
                    timerText.setTextColor(red);
                    sound.play(SID.TIMER_ENDS.ordinal());
                } else {
                    sound.play(SID.TIMER.ordinal());
                }
            } else {
                sound.play(SID.TIMER_END.ordinal());
                gameOver();
            }
        }
    };
}
