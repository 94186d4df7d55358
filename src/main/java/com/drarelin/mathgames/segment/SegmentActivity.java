/*
 * Runs a single-digit segment puzzle. It shows a false equation built from three seven-segment
 * digits and a sign, and the player fixes it by lifting one lit segment and dropping it onto an
 * unlit one. nextQuestion picks a correct sum or difference and asks generateString for a false
 * variant, which setString draws. Each drop calls checkEquality, which leads to setErrorState or
 * setRightState; both lock touches through the shared block flag and post a delayed runnable on
 * the main-thread handler. After MAX_COUNT right answers the activity finishes with result 5.
 */
package com.drarelin.mathgames.segment;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.drarelin.mathgames.R;
import com.drarelin.mathgames.sound.SoundHelper;

import java.util.ArrayList;
import java.util.Random;

public class SegmentActivity extends AppCompatActivity {

	static Random random = new Random();
	
	/**
	 * These constants line up by position with sIds below, and sound calls pass the ordinal, so
	 * the two orders must change together.
	 */
	public enum SID{MUSIC, UP, DOWN, TRUE, FALSE, SLIDE, TAP, HINT, HIDE}
	
	/**
	 * Number of right answers before exit(); at 100 progress per answer this exactly fills the
	 * bar's max of 500.
	 */
	final int MAX_COUNT = 5; 
	/**
	 * Milliseconds the right or error state stays on screen before the delayed runnable fires.
	 */
	final int DELAY = 1000; 
	/**
	 * Counts right answers only; errors leave it unchanged.
	 */
	int count = 0;
	
	Handler handler = new Handler(Looper.getMainLooper());

	protected SoundHelper sound;
	Integer[] sIds = new Integer[]{
			R.raw.theme_1,
			R.raw.element_raise,
			R.raw.element_lower,
			R.raw.answer_true,
			R.raw.answer_false,
			R.raw.slide_back,
			R.raw.tap_standart,
			R.raw.tap_hint,
			R.raw.blocks_merge};
		
	ProgressBar progressBar;
	ObjectAnimator animation;
	
	SevenSegmentView[] sevenSegmentViews;
	SegmentSignView segmentSignView; 
	SegmentEqualView segmentEqualView;
	Button helpButton;
	ImageButton restartButton;
	
	String currentString;
	protected String rightString;
	/**
	 * Set while feedback is showing so the touch listener ignores taps until setNormalState clears
	 * it.
	 */
	boolean block;
	/**
	 * Two-tap move: the first tap on a lit segment (state 1) turns it off and remembers it; the
	 * next tap on an unlit segment (state 0) turns that one on and checks the equation. Taps that
	 * fit neither step, such as an unlit segment with nothing lifted, change nothing but are still
	 * consumed.
	 */
	View.OnTouchListener touchSegmentListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			int action = event.getAction();
			// Only the press is handled, so one tap is one step and move or up events of the same
			// gesture do nothing.
			if (block || action != MotionEvent.ACTION_DOWN)
				return false;
			SegmentView segmentView = (SegmentView) view;
			if (selectedView == null && segmentView.getState() == 1) {
				sound.play(SID.UP.ordinal());
				segmentView.setState(0);
				selectedView = segmentView;
			} else {
				if (selectedView != null && segmentView.getState() == 0) {
					segmentView.setState(1);
					selectedView = null;
					checkEquality();
				}
			}
			return true;
		}
	};
	
	/**
	 * Segment currently lifted, or null when none is held; it is cleared as soon as the segment is
	 * dropped.
	 */
	SegmentView selectedView;
	
	/**
	 * Redraws currentString, so after an error the puzzle returns to its starting layout rather
	 * than keeping the player's move, and unlocks touches.
	 */
	Runnable setNormalState = new Runnable() {		
		@Override
		public void run() {
			sound.play(SID.HIDE.ordinal());
			block = false;
			setString(currentString);
			for(SevenSegmentView sev : sevenSegmentViews)
				sev.setNormalState();
			segmentSignView.setNormalState(); 
			segmentEqualView.setNormalState();
		}
	};
	
	/**
	 * Runs DELAY after a right answer; count was already raised in setRightState, so the run after
	 * the fifth right answer exits instead of loading a question.
	 */
	Runnable runNextQuestion = new Runnable() {		
		@Override
		public void run() {
			if(count >= MAX_COUNT){
				exit();
			}else{
				nextQuestion();
				helpButton.setVisibility(View.VISIBLE);
				handler.post(setNormalState);
			}
		}
	};
	
	protected void changeProgress(){
		// Animates from the bar's current value to 100 more over half a second.
		animation = ObjectAnimator.ofInt(progressBar, "progress", progressBar.getProgress() + 100);
		animation.setDuration(500);
		animation.setInterpolator(new LinearInterpolator());
		animation.start();
	}
	
	/**
	 * A negative value from any digit view fails the check, and so does a[0] plus or minus a[1]
	 * not equal to a[2]; e.g. 7 - 3 = 4 passes, while 7 + 3 = 4 fails.
	 */
	void checkEquality() {
		boolean error; 
		int a[] = null;
		error = false;
		a = new int[sevenSegmentViews.length];
		for(int i = 0;i < sevenSegmentViews.length; i++){		
			a[i] = sevenSegmentViews[i].getValue();
			if(a[i] < 0)
				error = true;
		}
		if(segmentSignView.isPlus()){
			if(a[0] + a[1] != a[2])
				error = true;
		}else{
			if(a[0] - a[1] != a[2])
				error = true;
		}
		if(error){
			setErrorState();
		}else{
			setRightState();
		}
	}
	
	protected void exit(){
		// Hands result code 5 to the activity that started this one.
		setResult(5);
		finish();
	}
	
	// Picks a random equation that differs from the correct one by a single segment move.
	protected String generateString(int a, int b, int c, boolean plus){
		// Collects candidate false equations from three kinds of move and returns one at random,
		// or null when none apply; nextQuestion then retries.
		ArrayList<String> results = new ArrayList<>();
		String sign; 
		int init[] = new int[3];
		int a2[] = new int[]{a, b, c}; 				
		if(plus)
			sign = " + ";
		else
			sign = " - ";
		// Each mapChange entry for the digit at position i replaces it while the other two keep
		// their values from a2.
		for(int i = 0; i < 3; i++){
			System.arraycopy(a2, 0, init, 0, 3);
			ArrayList<Integer> list = SegmentConst.mapChange.get(a2[i]);
			if(list != null)
				for(Integer op : list){
					init[i] = op;	
					results.add(init[0] + sign + init[1] + " = " + init[2]);				
				}			
		}	
		// The digit at i takes each mapCut entry while a different digit j takes each mapAdd
		// entry; only pairs that make the equation false are kept.
		for(int i = 0; i < 3; i++){ 			
			ArrayList<Integer> listCut = SegmentConst.mapCut.get(a2[i]);
			if(listCut != null)
				for(Integer opCut : listCut){ 					
					for(int j = 0; j < 3; j++){
						if(i == j)
							continue;
						// init is reset for each j so a substitution made for an earlier j does
						// not leak into this pair.
						System.arraycopy(a2, 0, init, 0, 3);
						ArrayList<Integer> listAdd = SegmentConst.mapAdd.get(a2[j]);
						if (listAdd != null)
							for(Integer opAdd : listAdd){  						
								init[i] = opCut;
								init[j] = opAdd;
								int original;
								if(sign.equals(" + "))
									original = init[0] + init[1];
								else 
									original = init[0] - init[1];
								if(original != init[2])
									results.add(init[0] + sign + init[1] + " = " + init[2]);
							}
					}
					// For a minus answer, the digit at i takes the mapCut entry and the sign is
					// shown as plus; the variant is kept only when that shown sum is false.
					if(sign.equals(" - ")){
						System.arraycopy(a2, 0, init, 0, 3);
						init[i] = opCut;
						if(init[0] + init[1] != init[2])
							results.add(init[0] + " + " + init[1] + " = " + init[2]);
					}
				}
		}
		// The mirror case for a plus answer: one digit takes a mapAdd entry and the sign is shown
		// as minus, kept only when the shown difference is false.
		if(sign.equals(" + ")){
			for(int i = 0; i < 3; i++){ 			
				ArrayList<Integer> list = SegmentConst.mapAdd.get(a2[i]);
				System.arraycopy(a2, 0, init, 0, 3);
				if(list != null)
					for(Integer op : list){
						init[i] = op;
						if(init[0] - init[1] != init[2])
							results.add(init[0] + " - " + init[1] + " = " + init[2]);
					}
			}
		}
		if(results.size() > 0){
			return results.get(random.nextInt(results.size()));
		}
		return null;
	}
		
	/**
	 * Passes the correct equation as the extra "string", which SegmentHelpActivity reads and shows
	 * as its hint.
	 */
	public void help(View v) {
		sound.play(SID.HINT.ordinal());
		Intent i = new Intent(this, SegmentHelpActivity.class);		
		i.putExtra("string", rightString);
		startActivity(i);
	}
	
	/**
	 * Digit views are stored left to right, which setString and checkEquality rely on: indices 0
	 * and 1 are the operands and 2 is the result. The equals view gets no listener, so only the
	 * digits and the sign can be touched.
	 */
	void init(){
		setContentView(R.layout.activity_segment);
		sevenSegmentViews = new SevenSegmentView[3];
		helpButton = findViewById(R.id.segment_help_button);
		restartButton = findViewById(R.id.segment_restart_butttn);
		restartButton.setVisibility(View.INVISIBLE);
		sevenSegmentViews[0] = findViewById(R.id.segment1);
		sevenSegmentViews[1] = findViewById(R.id.segment2);
		sevenSegmentViews[2] = findViewById(R.id.segment3);
		segmentSignView = findViewById(R.id.segment_sign);
		segmentEqualView = findViewById(R.id.segment_equal);

		for(int i = 0;i < 3; i++)
			sevenSegmentViews[i].setSegmentListener(touchSegmentListener);
		segmentSignView.setSegmentListener(touchSegmentListener);
		// The first question is drawn here so the board is filled before the activity is shown.
		nextQuestion();
		setString(currentString);
		progressBar = findViewById(R.id.segment_progress_bar);
	}
	
	void levelMinus(){
		// b is 1..8 and a is b+1..9, so c = a - b is 1..8 and every number fits one digit; e.g. b
		// = 3 gives nextInt(6), so a is 4..9.
		int b = random.nextInt(8) + 1;
		int a = random.nextInt(8 - b + 1) + b + 1;
		int c = a - b;
		currentString = generateString(a, b, c, false);
		rightString = a + " - " + b + " = " + c;
	}
	
	void levelPlus(){
		// a is 1..8 and b is 1..9-a, so c is at most 9; e.g. a = 6 gives b in 1..3 and c in 7..9.
		int a = random.nextInt(8) + 1;	
		int b = random.nextInt(9 - a) + 1;
		int c = a + b;
		currentString = generateString(a, b, c, true);
		rightString = a + " + " + b + " = " + c;
	}
	
	void nextQuestion(){
		// Chooses plus or minus with even odds and retries until generateString returns a false
		// variant.
		do{
			if(random.nextBoolean())
				levelPlus();
			else
				levelMinus();
		}while(currentString == null);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// init only builds the views and the first question; sound is created afterwards.
		init();
		progressBar = findViewById(R.id.segment_progress_bar);
		if(progressBar != null){
			// The reset to 0 is posted so it runs once the bar is laid out; a max of 500 equals
			// MAX_COUNT steps of 100.
			progressBar.post(new Runnable() {			
				@Override
				public void run() {
					progressBar.setProgress(0);
				}
			});
			progressBar.setMax(500);
		}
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
		// Also starts the music the first time the activity is shown, since onResume follows
		// onCreate.
		sound.playMusic(SID.MUSIC.ordinal());
	}
	
	/**
	 * Replaces the current puzzle with a new one; count and progress stay as they are.
	 */
	public void restart(View v){
		nextQuestion();
		restartButton.setVisibility(View.INVISIBLE);
		helpButton.setVisibility(View.VISIBLE);
		handler.post(setNormalState);
	}

	void setErrorState(){
		sound.play(SID.FALSE.ordinal());
		block = true;
		for(SevenSegmentView s : sevenSegmentViews)
			s.setErrorState();
		segmentSignView.setErrorState();
		segmentEqualView.setErrorState();	

		// Touches stay locked for DELAY, then setNormalState puts back the original puzzle.
		handler.postDelayed(setNormalState, DELAY);
	}
	
	protected void setRightState(){
		sound.play(SID.TRUE.ordinal());
		block = true;
		for(SevenSegmentView s : sevenSegmentViews)
			s.setRightState();
		segmentSignView.setRightState();
		segmentEqualView.setRightState();
		helpButton.setVisibility(View.INVISIBLE);
		// count and progress change at once, while the next question waits DELAY so the right
		// state stays visible.
		handler.postDelayed(runNextQuestion, DELAY);
		changeProgress();
		count++;	
	}
	
	/**
	 * Expects the form "a + b = c" with single spaces: tokens 0, 2 and 4 are the numbers and token
	 * 1 is the sign, e.g. "7 - 3 = 4" splits into 7, -, 3, =, 4.
	 */
	void setString(String string){    
		String[] s = string.split(" ");
		int[] a = new int[3];

		for(int i = 0; i < 3; i++){
			a[i] = Integer.valueOf(s[i * 2]);
			sevenSegmentViews[i].setValue(a[i]);
		}
		segmentSignView.setPlus(s[1].equals("+"));
	}	
}
