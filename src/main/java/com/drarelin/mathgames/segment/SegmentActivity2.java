/*
 * Extends the segment puzzle to two-digit numbers shown on six digit views, tens then units for
 * each of the three numbers. It keeps the parent's touch handling, feedback timing, progress and
 * exit, and overrides only how numbers are chosen, split into digits, varied and checked. The
 * parent's onCreate calls init, so the override here is what builds the six-digit layout.
 */
package com.drarelin.mathgames.segment;

import android.os.Bundle;
import android.view.View;

import com.drarelin.mathgames.R;

import java.util.ArrayList;

public class SegmentActivity2 extends SegmentActivity {

    @Override
    void checkEquality() {
        // Rebuilds each number as tens * 10 + units from adjacent views; e.g. digits 4,7 2,3 2,4
        // with minus read as 47 - 23 = 24 and pass.
        boolean error = false;
        int[] a = new int[sevenSegmentViews.length];
        for(int i = 0; i < sevenSegmentViews.length; i++){
            a[i] = sevenSegmentViews[i].getValue();
            if(a[i] < 0)
                error = true;
        }
        if(segmentSignView.isPlus()){
            if(a[0] * 10 + a[1] + a[2] * 10 + a[3] != a[4] * 10 + a[5])
                error = true;
        }else{
            if(a[0] * 10 + a[1] - (a[2] * 10 + a[3]) != a[4] * 10 + a[5])
                error = true;
        }
        if(error){
            setErrorState();
        }else{
            setRightState();
        }
    }

    @Override
    protected String generateString(int a, int b, int c, boolean plus) {
        // Uses the same three kinds of move as the parent over six digit positions. Each candidate
        // is written as whole numbers, so a tens digit of 0 prints as one digit; setString still
        // splits "7" into 0 and 7.
        ArrayList<String> results = new ArrayList<>();
        String sign;
        int[] a2 = new int[6];
        int[] init = new int[6];
        // Tens go to even indices and units to odd ones, matching the order of the views.
        a2[0] = a / 10;
        a2[1] = a % 10;
        a2[2] = b / 10;
        a2[3] = b % 10;
        a2[4] = c / 10;
        a2[5] = c % 10;
        if(plus)
            sign = " + ";
        else
            sign = " - ";
        for(int i = 0; i < 6; i++){
            System.arraycopy(a2, 0, init, 0, 6);
            ArrayList<Integer> list = SegmentConst.mapChange.get(a2[i]);
            if(list != null)
                for(Integer op : list){
                    init[i] = op;
                    results.add(init[0] * 10 + init[1] + sign + (init[2] * 10 + init[3]) + " = " + (init[4] * 10 + init[5]));
                }
        }
        // The cut and the add may land in the same number or in different numbers, as long as the
        // two positions differ.
        for(int i = 0; i < 6; i++){
            ArrayList<Integer> listCut = SegmentConst.mapCut.get(a2[i]);
            if(listCut != null)
                for(Integer opCut : listCut){
                    for(int j = 0; j < 6; j++){
                        if(i == j)
                            continue;
                        System.arraycopy(a2, 0, init, 0, 6);
                        ArrayList<Integer> listAdd = SegmentConst.mapAdd.get(a2[j]);
                        if(listAdd != null)
                            for(Integer opAdd : listAdd){
                                init[i] = opCut;
                                init[j] = opAdd;
                                int origin;
                                if(sign.equals(" + "))
                                    origin = init[0] * 10 + init[1] + (init[2] * 10 + init[3]);
                                else
                                    origin = init[0] * 10 + init[1] - (init[2] * 10 + init[3]);
                                if(origin != init[4] * 10 + init[5])
                                    results.add(init[0] * 10 + init[1] + sign + (init[2] * 10 + init[3]) + " = " + (init[4] * 10 + init[5]));
                            }
                    }
                    // For a minus answer, one digit takes a mapCut entry and the sign is shown as
                    // plus, kept only when that sum is false.
                    if(sign.equals(" - ")){
                        System.arraycopy(a2, 0, init, 0, 6);
                        init[i] = opCut;
                        if(init[0] * 10 + init[1] + (init[2] * 10 + init[3]) != init[4] * 10 + init[5])
                            results.add(init[0] * 10 + init[1] + " + " + (init[2] * 10 + init[3]) + " = " + (init[4] * 10 + init[5]));
                    }
                }

        }
        if(sign.equals(" + ")){
            for(int i = 0; i < 6; i++){
                ArrayList<Integer> list = SegmentConst.mapAdd.get(a2[i]);
                System.arraycopy(a2, 0, init, 0, 6);
                if(list != null)
                    for(Integer op : list){
                        init[i] = op;
                        if(init[0] * 10 + init[1] - (init[2] * 10 + init[3]) != init[4] * 10 + init[5])
                            results.add(init[0] * 10 + init[1] + " - " + (init[2] * 10 + init[3]) + " = " + (init[4] * 10 + init[5]));
                    }
            }
        }
        if(results.size() > 0){
            return results.get(random.nextInt(results.size()));
        }
        return null;
    }

    @Override
    public void help(View v){
        super.help(v);
    }

    @Override
    void init(){
        setContentView(R.layout.activity_segment2);
        sevenSegmentViews = new SevenSegmentView[6];
        helpButton = findViewById(R.id.segment_help_button);
        restartButton = findViewById(R.id.segment_restart_butttn);
        restartButton.setVisibility(View.INVISIBLE);
        segmentSignView = findViewById(R.id.segment_sign);
        segmentEqualView = findViewById(R.id.segment_equal);
        int[] ids = {R.id.segment1, R.id.segment2, R.id.segment3, R.id.segment4, R.id.segment5, R.id.segment6};
        for(int i = 0; i < 6; i++){
            sevenSegmentViews[i] = findViewById(ids[i]);
            sevenSegmentViews[i].setSegmentListener(touchSegmentListener);
        }
        segmentSignView.setSegmentListener(touchSegmentListener);
        nextQuestion();
        setString(currentString);
        progressBar = findViewById(R.id.segment_progress_bar);
    }

    @Override
    void levelMinus(){
        // b is 10..89 and a is b+10..99, so c = a - b is 10..89 and every number has two digits;
        // e.g. b = 45 gives nextInt(45), so a is 55..99 and c is 10..54.
        int b = random.nextInt(80) + 10;
        int a = random.nextInt(90 - b) + b + 10;
        int c = a - b;
        currentString = generateString(a, b, c, false);
        rightString = a + " - " + b + " = " + c;
    }

    @Override
    void levelPlus(){
        // a is 10..89 and b is 10..99-a, so c never exceeds 99; e.g. a = 70 gives b in 10..29 and
        // c in 80..99.
        int a = random.nextInt(80) + 10;
        int b = random.nextInt(90 - a) + 10;
        int c = a + b;
        currentString = generateString(a, b, c, true);
        rightString = a + " + " + b + " = " + c;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void restart(View v){
        super.restart(v);
    }

    @Override
    void setString(String string){
        // Each number token fills two adjacent views; e.g. "56" as the middle number sets view 2
        // to 5 and view 3 to 6.
        String[] s = string.split(" ");
        int[] a = new int[6];
        for(int i = 0; i < 3; i++){
            a[i * 2] = Integer.valueOf(s[i * 2]) / 10;
            a[i * 2 + 1] = Integer.valueOf(s[i * 2]) % 10;
            sevenSegmentViews[i * 2].setValue(a[i * 2]);
            sevenSegmentViews[i * 2 + 1].setValue(a[i * 2 + 1]);
        }
        segmentSignView.setPlus(s[1].equals("+"));
    }
}
