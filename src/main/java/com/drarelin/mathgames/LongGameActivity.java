/*
 * Runs a timed arithmetic quiz. Each question offers four buttons: one holds the answer and three
 * hold nearby wrong values, and the player must pick before a countdown runs out. nextQuestion
 * builds a question through one of the level methods, fills the buttons and calls resetTimer,
 * which starts both the progress-bar animation and the one-second timerRun ticks on the shared
 * main-thread handler. A right tap adds points through changeLevelCount and posts the next
 * question. A wrong tap, or the countdown reaching zero, leads to gameOver, which saves the best
 * score and opens the result screen. onCreate must run init and createViews before onResume asks
 * the first question, since the level methods and the timer use the fields they fill.
 */
package com.drarelin.mathgames;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.drarelin.mathgames.sound.SoundHelper;

import java.util.ArrayList;
import java.util.Random;

public class LongGameActivity extends AppCompatActivity {

    /**
     * SharedPreferences file name holding the "bestScore" key that saveBestScore reads and writes.
     */
    String prefName = "PREFERENCES_LONG_GAME";
    int answer;   // текущий ответ
    String questionString;   // текущий вопрос
    int score;   // текущее количество очков
    /**
     * Counts correct answers and is passed to setResult after each one, while score holds the
     * points.
     */
    int progress; // продвижение игрока
    int inputAnswer;   // то, что отвечал игрок
    int rightIndex;   // в какой кнопке правильный ответ
    Button[] btns = new Button[4];
    TextView text;
    TextView timerText;
    TextView scoreText;
    TextView addText; // показывает добавленные очки
    /**
     * Number of correct answers so far; changeLevelCount uses it to pick the time limit and the
     * points per answer.
     */
    int levelCount;
    int gray;
    int white;
    int green;
    int red;   // цвет текста при неправильном ответе и в конце отсчёта
    int blue;  // стандартный цвет текста
    Random random = new Random();
    // запрещаем отвечать повторно, пока не показан следующий вопрос
    boolean answered;
    ObjectAnimator animation;

    /**
     * Every delayed step (timer ticks, next question, delayed game over) goes through this
     * main-looper handler, so removeCallbacks on it can cancel them.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    final long TIMER_DELAY = 1000;
    ProgressBar progressBar;
    SoundHelper sound;
    /**
     * Set by saveBestScore so that onStop does not read and compare the preferences again after
     * gameOver already did it.
     */
    boolean bestScoreSaved;
    // типы операций. По этим значениям находим переменные
    // с параметрами максимальных чисел
    int operationCount;
    /**
     * For each operation index (0 plus, 1 minus, 2 multiply, 3 divide) holds its position among
     * the enabled ones, or -1 when disabled; nextInt(operationCount) picks a position and
     * nextQuestion maps it back.
     */
    int[] operations = new int[4];
    /**
     * Upper bound of the random numbers for each operation index, filled by init.
     */
    int[] maxNumber = new int[4];

    /**
     * Recent question strings, oldest first; nextQuestion rerolls any question still in this list.
     */
    ArrayList<String> questionList = new ArrayList<>();

    int settingTime = 10;   // сколько даём времени на ответ

    View.OnClickListener btnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (answered) return; // если уже кто-то нажал - выходим сразу
            Button btn = (Button) v;
            // The button label is the number to compare, since nextQuestion writes each option as
            // plain digits.
            int num = Integer.parseInt(btn.getText().toString());
            // Stops the draining bar at once so it freezes while the answer feedback or the next
            // question follows.
            animation.cancel();
            if (num == answer) {
                changeLevelCount();
                handler.removeCallbacks(timerRun);
                handler.post(nextQuestion);
                progress++;
                sound.play(1); // правильный ответ
                // Reports the number of correct answers so far as the activity result code.
                setResult(progress);
            } else {
                // Replaces the trailing "?" of the question with the chosen number, e.g. "3 + 4 =
                // ?" tapped on 8 shows "3 + 4 = 8".
                text.setText(questionString.substring(0, questionString.length() - 1) + num);
                btn.setBackgroundResource(R.drawable.rectangle_red);
                text.setTextColor(red);
                handler.removeCallbacks(timerRun);
                inputAnswer = num; // чтобы вывести ошибку на экран
                sound.play(2); // неправильный ответ
                // через 1 сек выходим на экран результата
                handler.postDelayed(gameOver, 1000);
            }
            // Set after both branches, so taps that arrive before the next question or the delayed
            // gameOver are ignored.
            answered = true;
        }
    };
    Runnable nextQuestion = this::nextQuestion;
    Runnable timerRun = new Runnable() {
        @Override
        public void run() {
            // Reads the remaining seconds back from the label that resetTimer set, so the label
            // itself is the countdown state. Example: settingTime 10 shows 10, the first tick at
            // one second shows 9, the tick at ten seconds shows 0, and the next tick a second
            // later ends the game.
            int num = Integer.parseInt(timerText.getText().toString());
            if (num > 0) {
                num--;
                // The last values 2, 1 and 0 turn red and play a different sound.
                if (num < 3) {
                    timerText.setTextColor(red);
                    sound.play(5);
                } else  {
                    sound.play(3);
                }
                timerText.setText(String.valueOf(num));
                handler.postDelayed(timerRun, TIMER_DELAY);
            } else {
                gameOver();
                sound.play(6);
            }
        }
    };
    // вызываем через 1 секунду после неправильного ответа
    Runnable gameOver = this::gameOver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_long_game);
        init();
        createViews();
        Integer[] sounds = {
                R.raw.theme_2,
                R.raw.answer_true,
                R.raw.answer_false,
                R.raw.timer_count,
                R.raw.slide_back,
                R.raw.timer_ends,
                R.raw.timer_end
        };
        sound = new SoundHelper(this, sounds);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume asks a fresh question and restarts the timer, including the first resume
        // after onCreate.
        nextQuestion();
        sound.playMusic(0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping the ticks and the bar keeps the countdown from running while the activity is
        // not in front.
        handler.removeCallbacks(timerRun);
        animation.cancel();
        sound.pauseMusic(0);
    }

    @Override
    protected void onStop() {
        // Covers leaving the game without gameOver, such as pressing home; the flag skips a second
        // save after gameOver.
        if (!bestScoreSaved) saveBestScore();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // A wrong answer posts gameOver with a one-second delay; removing it here stops it from
        // starting the result screen after destruction.
        handler.removeCallbacks(gameOver);
        sound.release();
        super.onDestroy();
    }

    void init() {
        Intent intent = getIntent();
        operationCount = 0;
        for (int i = 0; i < 4; i++) {
            // Missing extras count as enabled. Example: with only plus and multiply checked,
            // operations becomes {0, -1, 1, -1} and operationCount is 2.
            if (intent.getBooleanExtra("operationChecked" + i, true)) {
                operations[i] = operationCount++;
            } else {
                operations[i] = -1;
            }
            // Plus and minus share the addLevel bound (default 20); multiply and divide share
            // mulLevel (default 9).
            if (i < 2) {
                maxNumber[i] = intent.getIntExtra("addLevel", 20);
            } else {
                maxNumber[i] = intent.getIntExtra("mulLevel", 9);
            }
        }
    }

    void createViews() {
        // создание и заполнение всех полей
        green = ContextCompat.getColor(this, R.color.green);
        red = ContextCompat.getColor(this, R.color.red);
        gray = ContextCompat.getColor(this, R.color.gray_dark);
        white = ContextCompat.getColor(this, R.color.white_80);
        blue = ContextCompat.getColor(this, R.color.blue);

        DisplayMetrics metrics = new DisplayMetricsHelper().getMetrics(this);
        int padding = getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin);
        // The usable area is the screen minus the horizontal margin on both sides.
        int width = metrics.widthPixels - 2 * padding;
        int height = metrics.heightPixels - 2 * padding;
        int i;
        int halfWidth = width / 2;
        int halfHeight = width / 4;

        RelativeLayout layout = findViewById(R.id.game_layout);
        // Without this layout no views are built and the method leaves early.
        if (layout == null) return;

        int textSize = width / 4 / 2;
        int levelTextSize = width / 8;
        text = new TextView(this);
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, levelTextSize);
        text.setText("9 × 9 = ??");
        text.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
           RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        params.topMargin = height / 2 - halfHeight;
        layout.addView(text, params);
        for (i = 0; i < 4; i++) {
            btns[i] = new Button(this);
            btns[i].setSoundEffectsEnabled(false);
            btns[i].setOnClickListener(btnClick);
            btns[i].setText(String.valueOf(i));
            btns[i].setTextColor(ContextCompat.getColor(this, R.color.white_80));
            btns[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            params = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // Lays out a 2x2 grid of answer buttons at the bottom. Buttons 0 and 1 sit one row up
            // (bottomMargin halfHeight), buttons 2 and 3 sit on the bottom row, and odd indexes
            // are shifted right by halfWidth.
            params.bottomMargin = (1 - i / 2) * halfHeight;
            params.leftMargin = (i % 2) * halfWidth;
            layout.addView(btns[i], params);
        }
        timerText = findViewById(R.id.textTimer);
        scoreText = findViewById(R.id.scoreText);
        addText = findViewById(R.id.addText);
        addText.setVisibility(View.INVISIBLE);
        progressBar = findViewById(R.id.long_game_progressBar);
        if (progressBar != null) {
            progressBar.setMax(1000);
            // Posted through the view, so it runs on a later pass of the UI thread after the
            // current setup.
            progressBar.post(() -> progressBar.setProgress(1000));
        } else {
            // без прогресс-бара игра невозможна, выходим
            finish();
        }
    }

    void nextQuestion() {
        // создаём новый вопрос
        text.setTextColor(blue);
        timerText.setTextColor(blue);
        // обнуляем цвет нижних кнопок с ответами
        for (int i = 0; i < 4; i++) {
            btns[i].setBackgroundResource(R.drawable.btn_rectangle_blue);
        }
        int levelType, settingBtn;
        ArrayList<Integer> list;
        // Rerolls the operation and numbers until the question string is not among the recent
        // ones; list is rebuilt on each pass so old wrong options do not carry over.
        do {
            levelType = random.nextInt(operationCount);
            list = new ArrayList<>();
            if (operations[0] >= 0 && levelType == operations[0]) {
                levelPlus(list); // если + выбран, числа складываем
            } else if (operations[1] >= 0 && levelType == operations[1]) {
                levelMinus(list); // если - выбран, вычитаем
            } else if (operations[2] >= 0 && levelType == operations[2]) {
                levelMultiply(list); // если * выбран, перемножаем
            } else if (operations[3] >= 0 && levelType == operations[3]) {
                levelDivide(list);
            } else {
                // если не смогли определить тип, принудительно
                // выходим из игры
                finish();
            }
        } while (questionList.contains(questionString));
        questionList.add(questionString);
        // The last 10 questions are not asked again, or all but one when the settings give fewer,
        // so a new one is always left.
        if (questionList.size() > Math.min(10, QuestGen.countQuestions(operations, maxNumber) - 1)) questionList.remove(0);
        // settingBtn first holds the index of the right button, then is reused as the index into
        // list for each wrong option.
        settingBtn = rightIndex = random.nextInt(4);
        btns[settingBtn].setText(String.valueOf(answer));
        for (int i = 0; i < 4; i++) {
            if (i != rightIndex) {
                // Each wrong option is drawn and removed from list, so no list entry is used
                // twice; list therefore needs at least three entries, which each level method
                // provides.
                settingBtn = random.nextInt(list.size());
                btns[i].setText(String.valueOf(list.remove(settingBtn)));
            }
        }
        resetTimer();
        // Answers are accepted again only after the new question and the timer are fully set.
        answered = false;
    }

    /** **********************************************************************
     * Методы, которые задают вопрос и добавляют неправильные варианты ответов в list
     */
    void levelPlus(ArrayList<Integer> list) {
        int num1, num2;
        // The sum is between 2 and maxNumber[0], e.g. with 20, nextInt(19)+2 gives 2..20. num1 is
        // 1..answer-1, so both addends are at least 1.
        answer = random.nextInt(maxNumber[0] - 1) + 2;
        num1 = random.nextInt(answer - 1) + 1;
        num2 = answer - num1;
        questionString = num1 + " + " + num2 + " = ?";
        text.setText(questionString);
        answer = num1 + num2;
        // The guards keep every wrong option at 1 or above; sums over 20 get ±10 options instead
        // of ±3.
        if (answer > 2) list.add(answer-2);
        list.add(answer-1);
        list.add(answer+1);
        list.add(answer+2);
        if (answer > 20) {
            list.add(answer+10);
            list.add(answer-10);
        } else {
            if (answer > 3) list.add(answer-3);
            list.add(answer+3);
        }
    }

    void levelMinus(ArrayList<Integer> list) {
        int num1, num2;
        // num1 is 2..maxNumber[1] and num2 is 1..num1-1, so the difference is always at least 1.
        num1 = random.nextInt(maxNumber[1] - 1) + 2;
        num2 = random.nextInt(num1 - 1) + 1;
        answer = num1 - num2;
        questionString = num1 + " − " + num2 + " = ?";
        text.setText(questionString);
        if (answer > 2) list.add(answer-2);
        if (answer > 1) list.add(answer-1);
        list.add(answer+1);
        list.add(answer+2);
        if (answer > 20) {
            list.add(answer+10);
            list.add(answer-10);
        } else {
            if (answer > 3) list.add(answer-3);
            list.add(answer+3);
        }
    }

    void levelMultiply(ArrayList<Integer> list) {
        int num1, num2;
        // Both factors are 2..maxNumber[2], e.g. 2..9 with the default 9.
        num1 = random.nextInt(maxNumber[2] - 1) + 2;
        num2 = random.nextInt(maxNumber[2] - 1) + 2;
        questionString = num1 + " × " + num2 + " = ?";
        text.setText(questionString);

        answer = num1 * num2;
        list.add((num1-1)*(num2-1));
        list.add(num1*(num2-1));
        // When num2 is num1+1 this product equals the answer, e.g. for 3 × 4, (3+1)*(4-1) = 12, so
        // it is left out.
        if (num2-num1 != 1) list.add((num1+1)*(num2-1));
        list.add((num1+1)*(num2));
        list.add((num1+1)*(num2+1));
    }

    void levelDivide(ArrayList<Integer> list) {
        int num1, num2;
        // Picks the quotient and divisor first and builds the dividend as their product, so
        // division is always exact; e.g. quotient 6 and divisor 7 give dividend 42 and answer 6.
        answer = random.nextInt(maxNumber[3] - 1) + 2;
        num2 = random.nextInt(maxNumber[3] - 1) + 2;
        num1 = answer * num2;
        questionString = num1 + " " + getString(R.string.divide) + " " + num2 + " = ?";
        text.setText(questionString);

        list.add(answer-1);
        list.add(answer+1);
        if (answer > 2) list.add(answer-2);
        list.add(answer+2);
    }

    void resetTimer() {
        // The bar refills to 1000 and animates to 0 over settingTime seconds, in step with the
        // text countdown.
        progressBar.setProgress(1000);
        timerText.setText(String.valueOf(settingTime));
        animation = ObjectAnimator.ofInt(progressBar, "progress", 0);
        animation.setDuration(settingTime * 1000L);
        animation.setInterpolator(new LinearInterpolator());
        animation.start();
        // Removing any pending tick first keeps only one tick chain running.
        handler.removeCallbacks(timerRun);
        handler.postDelayed(timerRun, TIMER_DELAY);
    }

    int saveBestScore() {
        // сохраняет лучший счёт
        SharedPreferences preferences = getSharedPreferences(prefName, MODE_PRIVATE);
        int bestScore = preferences.getInt("bestScore", 0);
        // Writes only on a new record, and returns the larger of the stored and current score for
        // the result screen.
        if (score > bestScore) {
            bestScore = score;
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("bestScore", bestScore);
            editor.apply();
        }
        bestScoreSaved = true;
        return bestScore;
    }

    protected void gameOver() {
        // Clears both pending callbacks so a late tick or the delayed call cannot run gameOver a
        // second time.
        handler.removeCallbacks(timerRun);
        handler.removeCallbacks(gameOver);
        int bestScore = saveBestScore();
        Intent intent = new Intent(this, GameScoreActivity.class);
        intent.putExtra("score", score);
        intent.putExtra("bestScore", bestScore);
        // The result screen gets the last question, the right answer and the tapped number;
        // inputAnswer stays 0 when the time ran out, since only a wrong tap sets it.
        intent.putExtra("answerString", questionString);
        intent.putExtra("answer", answer);
        intent.putExtra("inputAnswer", inputAnswer);
        sound.play(4);
        startActivity(intent);
        finish();
    }

    protected void changeLevelCount() {
        levelCount++;
        // This local score is the points for this answer and shadows the field.
        int score;
        // The thresholds count correct answers. Answers 1-9 give 20 points and 10 s, 10-19 give 40
        // and 8 s, 20-29 give 60 and 6 s, and 30 onward give 80 and 4 s. The new time takes effect
        // at the next resetTimer.
        if (levelCount >= 30) {
            settingTime = 4;
            score = 80;
        } else if (levelCount >= 20) {
            settingTime = 6;
            score = 60;
        } else if (levelCount >= 10) {
            settingTime = 8;
            score = 40;
        } else {
            settingTime = 10;
            score = 20;
         }
        this.score += score;
        scoreText.setText(String.valueOf(this.score));
        // The bonus label appears only once the points per answer exceed the base 20.
        if (score > 20) {
            addText.setVisibility(View.VISIBLE);
            String text = getString(R.string.plus).concat(String.valueOf(score));
            addText.setText(text);
        }
    }
}
