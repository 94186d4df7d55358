/*
 * An untimed arithmetic drill screen. It builds 20 problems from the operations and number ranges
 * in the launching intent and stores each as an "a op b = c" string. It then shows one at a time
 * in the top half of the screen above a numeric keypad in the bottom half. The digit and backspace
 * listeners edit inputNumber, and the return listener checks it against answer. A right answer
 * animates the progress bar and posts the next question; a wrong one turns the text red and
 * records the problem. init must run before createViews, because the bar's maximum comes from the
 * question count.
 */
package com.drarelin.mathgames;

import android.animation.ObjectAnimator;
import android.content.Intent;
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
import java.util.LinkedHashSet;
import java.util.Random;

public class TrainTimelessActivity extends AppCompatActivity {

    /**
     * Sound calls pass these constants' ordinals, so their order has to line up with the resource
     * order in sIds.
     */
    enum SID {
        MUSIC,
        TAP_NUMBER,
        TAP_ENTER,
        TAP_DELETE,
        SLIDE_BACK,
        TRUE,
        FALSE
    }

    /**
     * Only half of it is used: the 500 ms wait before exit once every question is done.
     */
    final long DELAY = 1000;

    /**
     * inputNumber is -1 while nothing is typed; answer and answerString describe the question on
     * screen.
     */
    int inputNumber, answer, operationCount, blue, red, green;
    String answerString, taskString;

    ArrayList<String> questionsList, errorList;
    LinkedHashSet<String> currentErrorsSet;
    Random random = new Random();
    Handler handler = new Handler(Looper.getMainLooper());

    TextView text;
    /**
     * operations maps each slot (add, subtract, multiply, divide) to a dense index among the
     * enabled ones, or -1; maxNumber holds each slot's upper operand bound.
     */
    int[] operations = new int[4],
            maxNumber = new int[4];

    boolean answered;
    SoundHelper sound;
    Integer[] sIds = new Integer[]{
            R.raw.theme_1,
            R.raw.digit_enter,
            R.raw.tap_enter,
            R.raw.tap_delete,
            R.raw.slide_back,
            R.raw.answer_true,
            R.raw.answer_false};

    ProgressBar progressBar;
    ObjectAnimator animation;
    /**
     * Correct-answer count, passed to setResult as the result code and never lowered below zero.
     */
    int progress = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_timeless);
        init();
        createViews();
        nextQuestion();

        sound = new SoundHelper(this, sIds);
    }

    void createViews() {
        green = ContextCompat.getColor(this, R.color.green);
        red = ContextCompat.getColor(this, R.color.red);
        blue = ContextCompat.getColor(this, R.color.blue);

        DisplayMetricsHelper metricsHelper = new DisplayMetricsHelper();
        DisplayMetrics metrics = metricsHelper.getMetrics(this);
        int layoutMargin = getResources().getDimensionPixelSize(R.dimen.size_5);
        // The margin is subtracted once for each side.
        int width = metrics.widthPixels - layoutMargin * 2;
        int height = metrics.heightPixels - layoutMargin * 2;

        RelativeLayout layout = findViewById(R.id.train_timeless_layout);
        if (layout != null) {
            int textSize = getResources().getDimensionPixelSize(R.dimen.text_size_40);
            text = new TextView(this);
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            text.setGravity(Gravity.CENTER);
            RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, height / 2);
            layout.addView(text, textParams);

            NineKeyboard keyboard = new NineKeyboard(this, width, height / 2);
            keyboard.setNumberOnClickListener(btnClick);
            keyboard.setBackspaceOnClickListener(backspaceListener);
            keyboard.setReturnOnClickListener(btnReturnListener);
            RelativeLayout.LayoutParams keyboardParams = new RelativeLayout.LayoutParams(
                    width, height / 2);
            // The text takes the top half and the keyboard is pinned to the bottom half.
            keyboardParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layout.addView(keyboard, keyboardParams);
        } else {
            finish();
            return;
        }

        progressBar = findViewById(R.id.errors_progress_bar);
        if(progressBar!=null) {
            // The max allows 100 units per question, so 20 questions give 2000 and each correct
            // answer advances the bar by 100; the reset is posted so it runs after layout.
            progressBar.post(() -> progressBar.setProgress(0));
            progressBar.setMax(questionsList.size() * 100);
        }
    }

    protected void exit() {
        sound.play(SID.SLIDE_BACK.ordinal());
        Intent intent = new Intent(this, CurrentErrorsActivity.class);
        // Errors are joined with a trailing semicolon: {"2 + 3 = 5", "4 × 3 = 12"} becomes "2 + 3
        // = 5;4 × 3 = 12;". The extra is left out when there were no mistakes.
        if (!currentErrorsSet.isEmpty()) {
            String errorsStr = "";
            for (String error : currentErrorsSet) {
                errorsStr = errorsStr.concat(error.concat(";"));
            }
            intent.putExtra("current_errors", errorsStr);
        }
        startActivity(intent);
        finish();
    }

    void init() {
        Intent intent = getIntent();
        int operation;
        for (int i = 0; i < 4; i++) {
            // A missing extra counts as enabled. With only add and multiply checked, operations
            // becomes {0, -1, 1, -1} and operationCount becomes 2.
            if (intent.getBooleanExtra("operationChecked" + i, true)) {
                operations[i] = operationCount++;
            } else {
                operations[i] = -1;
            }
            // Addition and subtraction share addLevel (default 20); multiplication and division
            // share mulLevel (default 9).
            if (i < 2) {
                maxNumber[i] = intent.getIntExtra("addLevel", 20);
            } else {
                maxNumber[i] = intent.getIntExtra("mulLevel", 9);
            }
        }
        questionsList = new ArrayList<>();
        // Each pass picks a random enabled operation, and its level method appends one problem
        // string, so the list can hold duplicates.
        while (questionsList.size() < 20) {
            operation = random.nextInt(operationCount);
            if (operations[0] >= 0 && operation == operations[0]) {
                levelPlus();
            } else if (operations[1] >= 0 && operation == operations[1]) {
                levelMinus();
            } else if (operations[2] >= 0 && operation == operations[2]) {
                levelMultiply();
            } else if (operations[3] >= 0 && operation == operations[3]) {
                levelDivide();
            } else {
                finish();
            }
        }
        currentErrorsSet = new LinkedHashSet<>();
        errorList = new ArrayList<>();
    }

    void levelDivide() {
        // The quotient and divisor both fall in 2..max, and the dividend is their product, so the
        // division is exact. For example, 6 and 4 give 24 divided by 4 = 6.
        answer = (random.nextInt(maxNumber[3] - 1) + 2);
        int multiplier = random.nextInt(maxNumber[3] - 1) + 2;
        answerString = answer * multiplier + " " + getString(R.string.divide) + " " + multiplier + " = " + answer;
        questionsList.add(answerString);
    }

    void levelMinus() {
        // minuend is in 2..max and subtrahend in 1..minuend-1, so the difference is at least 1.
        int minuend = random.nextInt(maxNumber[1] - 1) + 2;// minuend
        int subtrahend = random.nextInt(minuend - 1) + 1;// subtrahend
        answer = minuend - subtrahend;
        answerString = minuend + " \u2212 " + subtrahend + " = " + answer;
        questionsList.add(answerString);
    }

    void levelMultiply() {
        // Both factors fall in 2..max; with the default 9, products range from 4 to 81.
        int multiplier1 = (random.nextInt(maxNumber[2] - 1) + 2);
        int multiplier2 = (random.nextInt(maxNumber[2] - 1) + 2);
        answer = multiplier1 * multiplier2;
        answerString = multiplier1 + " \u00d7 " + multiplier2 + " = " + answer;
        questionsList.add(answerString);
    }

    void levelPlus() {
        // The sum is in 2..max and x in 1..sum-1, so both addends are at least 1. A sum of 7 with
        // x = 3 gives "3 + 4 = 7".
        answer = (random.nextInt(maxNumber[0] - 1) + 2);
        int x = random.nextInt(answer - 1) + 1;
        answerString = x + " + " + (answer - x) + " = " + answer;
        questionsList.add(answerString);
    }

    View.OnClickListener btnClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Input is frozen after a correct answer until nextQuestion resets answered.
            if (answered) return;

            sound.play(SID.TAP_NUMBER.ordinal());
            Button b = (Button) view;
            int n = Integer.parseInt(b.getText().toString());
            // A leading zero is ignored, which means an answer of 0 can't be typed.
            if (n == 0 && inputNumber < 0) return;

            // Up to three digits are accepted: 12 followed by 5 becomes 125, and any digit after
            // that is dropped.
            if (inputNumber < 0) {
                inputNumber = n;
            } else if (inputNumber < 10) {
                inputNumber = inputNumber * 10 + n;
            } else if (inputNumber < 100) {
                inputNumber = inputNumber * 10 + n;
            } else {
                return;
            }
            text.setTextColor(blue);
            text.setText(taskString.concat(String.valueOf(inputNumber)));
        }
    };

    View.OnClickListener backspaceListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            sound.play(SID.TAP_DELETE.ordinal());
            // The tap sound plays even when nothing changes. A multi-digit number loses its last
            // digit (125 becomes 12), and a single digit returns to -1 with "?" shown.
            if (inputNumber > 0 && !answered) {
                text.setTextColor(blue);
                if (inputNumber >= 10) {
                    inputNumber /= 10;
                    text.setText(taskString.concat(String.valueOf(inputNumber)));
                } else {
                    inputNumber = -1;
                    text.setText(taskString.concat("?"));
                }
            }
        }
    };

    /**
     * Held as a field so the same Runnable instance is posted each time.
     */
    Runnable nextQuestion = this::nextQuestion;

    void nextQuestion() {
        // With both lists empty, the drill ends and exit runs after 500 ms.
        if (questionsList.isEmpty() && errorList.isEmpty()) {
            handler.postDelayed(this::exit, DELAY / 2);
            return;
        }
        answered = false;
        inputNumber = -1;
        text.setTextColor(blue);

        String taskStr;
        // errorList is drawn from only once the main list has run out.
        if (questionsList.isEmpty()) taskStr = errorList.get(random.nextInt(errorList.size()));
        else taskStr = questionsList.get(random.nextInt(questionsList.size()));

        // The stored answer token is ignored and answer is recomputed from the operands. "24 ÷ 4 =
        // 6" gives n1 = 24 and n2 = 4, so answer = 6. The rebuilt answerString has to match the
        // list entry exactly for the later remove to find it.
        String[] s = taskStr.split(" ");
        if (s.length != 5) {
            finish();
            return;
        }
        int n1 = Integer.parseInt(s[0]);
        int n2 = Integer.parseInt(s[2]);
        switch (s[1]) {
            case "+":
                text.setText(n1 + " + " + n2 + " = ?");
                answer = n1 + n2;
                answerString = n1 + " + " + n2 + " = " + answer;
                taskString = n1 + " + " + n2 + " = ";
                break;
            case "\u2212":
                text.setText(n1 + " \u2212 " + n2 + " = ?");
                answer = n1 - n2;
                answerString = n1 + " \u2212 " + n2 + " = " + answer;
                taskString = n1 + " \u2212 " + n2 + " = ";
                break;
            case "\u00d7":
                text.setText(n1 + " \u00d7 " + n2 + " = ?");
                answer = n1 * n2;
                answerString = n1 + " \u00d7 " + n2 + " = " + answer;
                taskString = n1 + " \u00d7 " + n2 + " = ";
                break;
            case "\u00f7":
                text.setText(n1 + " " + getString(R.string.divide) + " " + n2 + " = ?");
                answer = n1 / n2;
                answerString = n1 + " " + getString(R.string.divide) + " " + n2 + " = " + answer;
                taskString = n1 + " " + getString(R.string.divide) + " " + n2 + " = ";
                break;
        }
    }

    View.OnClickListener btnReturnListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (answered) return;

            sound.play(SID.TAP_ENTER.ordinal());

            // Once the main list is empty, the current question came from errorList.
            if (questionsList.isEmpty()) {
                errorList.remove(answerString);
            }

            // The question leaves the list on every submit, right or wrong, and remove drops only
            // one copy of a duplicate.
            questionsList.remove(answerString);

            if (inputNumber == answer) {
                sound.play(SID.TRUE.ordinal());
                // Animates from the current value to 100 more over 500 ms at constant speed.
                animation = ObjectAnimator.ofInt(progressBar, "progress", progressBar.getProgress() + 100);
                animation.setDuration(500);
                animation.setInterpolator(new LinearInterpolator());
                animation.start();
                progress++;
                setResult(progress);

                answered = true;
                // Posting lets the click handler finish before the next question replaces the
                // text.
                handler.post(nextQuestion);

            } else {
                sound.play(SID.FALSE.ordinal());
                // answered stays false, so the same question remains on screen and can be retried.
                // The set keeps repeated wrong attempts from being recorded twice.
                text.setTextColor(red);

                currentErrorsSet.add(answerString); //add to progress errors

                if (progress > 0) {
                    progress--;
                    setResult(progress);
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Sound resources are freed before the activity is torn down.
        sound.release();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Music pauses and resumes with the activity's visibility.
        sound.pauseMusic(SID.MUSIC.ordinal());
    }

    @Override
    protected void onResume() {
        super.onResume();
        sound.playMusic(SID.MUSIC.ordinal());
    }
}
