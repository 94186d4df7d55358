/*
 * Runs a two-player math race on one screen, with player 0 at the top and all of that player's
 * views rotated 180 degrees, and player 1 upright at the bottom. onCreate builds every view in
 * code, sets up the question generator from the launching intent, then deals each player a first
 * question. A tap goes through BtnClickListener to changeLevelCount, which moves that player's
 * score up or down and animates a score bar; the tenth point sets gameOverFlag, and gameOver then
 * shows the winner's cup and a restart button. Both players read one shared questList through
 * their own index in questCount, so they meet the same questions in the same order.
 */
package com.drarelin.mathgames;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.drarelin.mathgames.sound.SoundHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

public class MultiplayerActivity extends AppCompatActivity {
    /**
     * First index is the player (0 top, 1 bottom) and second is the answer slot 0 to 3.
     */
    Button[][] btns = new Button[2][4];
    TextView[] question = new TextView[2];
    TextView[] count = new TextView[2];
    ImageView[] cup = new ImageView[2];
    ImageButton btnRestart;

    int red,
        green,
        blue,
        white,
        screenWidth;

    /**
     * Set by changeLevelCount just before gameOver reads it to choose which cup to show.
     */
    int winner;
    /**
     * While true, nextQuestion and the answer listeners return at once; only restart clears it.
     */
    boolean gameOverFlag;

    //Generate quests
    int[] questCount = new int[2];
    /**
     * Each entry has the form "question = answer;w1,w2,w3,", holding one question and three wrong
     * answers.
     */
    ArrayList<String> questList = new ArrayList<>();
    QuestGen questGen = new QuestGen();
    Random random = new Random();
    /**
     * The correct value for each player's current question, compared with the tapped button's
     * text.
     */
    int[] answer = new int[2];

    SoundHelper sound;
    /**
     * Constants are passed to SoundHelper by ordinal and are listed in the same order as the
     * resources in sIds.
     */
    enum SID{
        MUSIC,
        TAP,
        TRUE,
        FALSE,
        STAGE_PASSED
    }
    Integer[] sIds = new Integer[]{
            R.raw.theme_2,
            R.raw.tap_standart,
            R.raw.answer_true,
            R.raw.answer_false,
            R.raw.stage_passed
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiplayer);
        // Views must exist and the generator must be set up before the two nextQuestion calls
        // below, which write into question and btns.
        createViews();
        init();

        sound = new SoundHelper(this, sIds);
        nextQuestion(0);
        nextQuestion(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first start too, so music begins here rather than in onCreate.
        sound.playMusic(SID.MUSIC.ordinal());
    }

    @Override
    protected void onPause() {
        super.onPause();
        sound.pauseMusic(SID.MUSIC.ordinal());
    }

    @Override
    protected void onDestroy() {
        sound.release();
        super.onDestroy();
    }

    void createViews(){
        green = ContextCompat.getColor(this, R.color.green);
        red = ContextCompat.getColor(this, R.color.red);
        blue = ContextCompat.getColor(this, R.color.blue);
        white = ContextCompat.getColor(this, R.color.white_80);

        DisplayMetricsHelper displayMetricsHelper = new DisplayMetricsHelper();
        DisplayMetrics dm = displayMetricsHelper.getMetrics(this);

        // The vertical margin is taken off both height and width, and the height is cut into eight
        // rows; for example 1600 px high with a 32 px margin gives 1536, so btnHeight is 192 and
        // the font is 96 px.
        int paddingPx = getResources().getDimensionPixelSize(R.dimen.activity_vertical_margin);

        int screenHeight = dm.heightPixels - paddingPx*2;
        screenWidth = dm.widthPixels - paddingPx*2;
        int btnHeight = screenHeight/8;

        int btnWidth = screenWidth/2;

        int fontSize = btnHeight/2;

        RelativeLayout relativeLayout = findViewById(R.id.multiplayer_layout);
        RelativeLayout.LayoutParams params;
        // Top grid: i/2 picks the row and i%2 the column, both mirrored, so after the 180-degree
        // turn slot 0 appears upper-left to the top player, just as it does for the bottom player.
        for(int i = 0; i < 4; i++){
            btns[0][i] = new Button(this);
            btns[0][i].setSoundEffectsEnabled(false);
            btns[0][i].setOnClickListener(new BtnClickListener(0));
            btns[0][i].setTextColor(ContextCompat.getColor(this, R.color.white_80));
            btns[0][i].setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
            btns[0][i].setRotation(180);
            btns[0][i].setPadding(0,0,0,0);

            params = new RelativeLayout.LayoutParams(btnWidth, btnHeight);
            params.topMargin = btnHeight*(1 - i/2);
            params.leftMargin = btnWidth *(1 - i%2);
            relativeLayout.addView(btns[0][i], params);
        }

        for(int i = 0; i < 4; i++){
            btns[1][i] = new Button(this);
            btns[1][i].setSoundEffectsEnabled(false);
            btns[1][i].setOnClickListener(new BtnClickListener(1));
            btns[1][i].setTextColor(ContextCompat.getColor(this, R.color.white_80));
            btns[1][i].setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
            btns[1][i].setPadding(0,0,0,0);

            params = new RelativeLayout.LayoutParams(btnWidth, btnHeight);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.bottomMargin = btnHeight*(1 - i/2);
            params.leftMargin = btnWidth *(i%2);
            relativeLayout.addView(btns[1][i], params);
        }

        question[0] = new TextView(this);
        question[0].setTextColor(blue);
        question[0].setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        question[0].setRotation(180);
        question[0].setGravity(Gravity.CENTER);
        params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, btnHeight);
        // Sits just past the two button rows, in the third row from the top.
        params.topMargin = btnHeight*2;
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        relativeLayout.addView(question[0], params);

        question[1] = new TextView(this);
        question[1].setTextColor(blue);
        question[1].setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        question[1].setGravity(Gravity.CENTER);
        params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, btnHeight);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.bottomMargin = btnHeight*2;
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        relativeLayout.addView(question[1], params);

        // Score bars start at width 0 and are widened by animateProgress; count[0] is pinned to
        // the right edge so it grows leftward, which reads left to right once rotated.
        int countFontSize = fontSize*2/3;
        int countPadding = getResources().getDimensionPixelSize(R.dimen.size_5);
        count[0] = new TextView(this);
        count[0].setText("0");
        count[0].setTextColor(white);
        count[0].setTextSize(TypedValue.COMPLEX_UNIT_PX, countFontSize);
        count[0].setRotation(180);
        count[0].setGravity(Gravity.CENTER_VERTICAL);
        count[0].setBackgroundResource(R.drawable.rectangle_green_small);
        count[0].setPadding(countPadding,0,0,0);
        params = new RelativeLayout.LayoutParams(0, fontSize);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.bottomMargin = screenHeight/2;
        relativeLayout.addView(count[0], params);

        count[1] = new TextView(this);
        count[1].setText("0");
        count[1].setTextColor(white);
        count[1].setTextSize(TypedValue.COMPLEX_UNIT_PX, countFontSize);
        count[1].setGravity(Gravity.CENTER_VERTICAL);
        count[1].setBackgroundResource(R.drawable.rectangle_green_small);
        count[1].setPadding(countPadding,0,0,0);
        params = new RelativeLayout.LayoutParams(0, fontSize);
        params.topMargin = screenHeight/2;
        relativeLayout.addView(count[1], params);

        btnRestart = new ImageButton(this);
        btnRestart.setImageResource(R.drawable.ic_replay);
        btnRestart.setBackgroundResource(R.drawable.btn_rectangle_transparent);
        // btnRestartClick is a field initialiser, so it is already set when onCreate runs, even
        // though it is declared further down.
        btnRestart.setOnClickListener(btnRestartClick);
        params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        relativeLayout.addView(btnRestart, params);
        // Hidden until gameOver.
        btnRestart.setVisibility(View.INVISIBLE);

        // Each cup sits in the same place as that player's question, which gameOver hides.
        cup[0] = new ImageView(this);
        cup[0].setImageResource(R.drawable.cup);
        cup[0].setRotation(180);
        cup[0].setVisibility(View.INVISIBLE);
        params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.topMargin = btnHeight*2;
        relativeLayout.addView(cup[0], params);

        cup[1] = new ImageView(this);
        cup[1].setImageResource(R.drawable.cup);
        cup[1].setVisibility(View.INVISIBLE);
        params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.bottomMargin = btnHeight*2;
        relativeLayout.addView(cup[1], params);
    }

    void init(){
        // The generator takes its settings from the launching intent and must be set up before the
        // first question is dealt.
        questGen.init(getIntent());
    }

    void nextQuestion(int j){
        if(gameOverFlag) return;
        // Clears the red colour a wrong answer may have left.
        question[j].setTextColor(blue);

        // When this player's index reaches the end of the shared list, 15 more entries are added;
        // each takes the generator's question text and three of its wrong answers picked at
        // random.
        if(questCount[j] >= questList.size()){
            StringBuilder str;
            for(int i = 0; i < 15; i++) {
                questGen.nextQuestion();
                str = new StringBuilder();
                for(int z = 0; z < 3; z++)
                    str.append(questGen.getOtherNumbers().remove(random.nextInt(questGen.getOtherNumbers().size()))).append(",");
                questList.add(questGen.getRightQuestion().concat(";" + str));
            }

            Log.d("TEST", "Add questions");
        }

        // For "3 + 4 = 7;6,8,5," this gives the text "3 + 4 = ?", answer 7 and wrong answers 6, 8
        // and 5; String.split drops the empty string after the trailing comma.
        String[] full_str = questList.get(questCount[j]).split(";");
        ArrayList<String> other_answer_str = new ArrayList<>(Arrays.asList(full_str[1].split(",")));
        full_str = full_str[0].split(" = ");
        question[j].setText(full_str[0].concat(" = ?"));
        answer[j] = Integer.parseInt(full_str[1]);

        // The right answer goes into a random slot and the other three slots take the wrong
        // answers in random order, each removed so none repeats; every background is reset to
        // blue.
        int right_btn = random.nextInt(4);
        btns[j][right_btn].setText(String.valueOf(answer[j]));
        for(int i = 0; i < 4; i++){
            btns[j][i].setBackgroundResource(R.drawable.btn_rectangle_blue);
            if(i != right_btn){
                btns[j][i].setText(other_answer_str.remove(random.nextInt(other_answer_str.size())));
            }
        }
        // Advanced only after the entry is used, so it always points at the next unseen question.
        questCount[j]++;
    }

    void changeLevelCount(int j, boolean trueAnswer){
        // The score lives only as the count view's text and is parsed back on each change.
        int oldCount = Integer.parseInt(count[j].getText().toString());
        int newCount = oldCount;

        if(trueAnswer){
            count[j].setText(String.valueOf(++newCount));
            // The tenth right answer ends the game instead of dealing a new question.
            if(newCount >= 10){
                winner = j;
                gameOverFlag = true;
                gameOver();
            }else{
                nextQuestion(j);
            }
        }else{
            // A wrong answer keeps the same question, and the score never falls below 0.
            if(oldCount > 0)
                count[j].setText(String.valueOf(--newCount));
        }

        // Runs for both outcomes; at a score of 0 a wrong answer gives start equal to end, so the
        // bar does not move.
        animateProgress(count[j], oldCount, newCount);
    }

    void gameOver(){
        // Music stops so the stage-passed sound plays alone.
        sound.pauseMusic(SID.MUSIC.ordinal());
        sound.play(SID.STAGE_PASSED.ordinal());

        for(int i = 0; i < 4; i++){
            btns[0][i].setVisibility(View.INVISIBLE);
            btns[1][i].setVisibility(View.INVISIBLE);
            question[0].setVisibility(View.INVISIBLE);
            question[1].setVisibility(View.INVISIBLE);
        }
        cup[winner].setVisibility(View.VISIBLE);
        btnRestart.setVisibility(View.VISIBLE);
    }

    protected void restart(){
        sound.play(SID.TAP.ordinal());
        sound.playMusic(SID.MUSIC.ordinal());
        for(int i = 0; i < 4; i++){
            btns[0][i].setVisibility(View.VISIBLE);
            btns[1][i].setVisibility(View.VISIBLE);
            question[0].setVisibility(View.VISIBLE);
            question[1].setVisibility(View.VISIBLE);
        }

        // Clearing the list and resetting both indexes gives a fresh shared question sequence.
        questList.clear();
        // Must be cleared before the nextQuestion calls below, which return early while it is set.
        gameOverFlag = false;
        for(int i = 0; i < 2; i++) {
            count[i].setText("0");
            // Bars snap back to width 0 with no animation.
            count[i].getLayoutParams().width = 0;
            count[i].requestLayout();
            cup[i].setVisibility(View.INVISIBLE);
            questCount[i] = 0;
            nextQuestion(i);
        }
        btnRestart.setVisibility(View.INVISIBLE);
    }

    private class BtnClickListener implements View.OnClickListener{
        /**
         * The player index, fixed when the listener is built; all four of a player's buttons share
         * this value.
         */
        int j;
        BtnClickListener(int j){
            this.j = j;
        }

        @Override
        public void onClick(View v) {
            Button btn = (Button)v;
            if(gameOverFlag) return;

            if(Integer.parseInt(btn.getText().toString()) == answer[j]) {
                sound.play(SID.TRUE.ordinal());
                changeLevelCount(j, true);
            }else{
                sound.play(SID.FALSE.ordinal());
                // The tapped button and the question stay red until nextQuestion resets them.
                btn.setBackgroundResource(R.drawable.rectangle_red);
                question[j].setTextColor(red);
                changeLevelCount(j, false);
            }
        }
    }

    private static class AnimatorListener implements ValueAnimator.AnimatorUpdateListener{
        TextView textView;

        AnimatorListener(TextView textView){
            this.textView = textView;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // Each frame writes the animated int as the width in pixels, and requestLayout applies
            // it.
            textView.getLayoutParams().width = ((int) animation.getAnimatedValue());
            textView.requestLayout();
        }
    }

    private void animateProgress(TextView textView, int start, int end){
        // Bar width is proportional to the score, so 10 points fills screenWidth; with screenWidth
        // 1000, going from 3 to 4 animates from 300 to 400 px over 500 ms.
        ValueAnimator animator = ValueAnimator.ofInt(screenWidth *start/10, screenWidth *end/10);
        animator.addUpdateListener(new AnimatorListener(textView));
        animator.setDuration(500);
        animator.start();
    }

    View.OnClickListener btnRestartClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            restart();
        }
    };
}
