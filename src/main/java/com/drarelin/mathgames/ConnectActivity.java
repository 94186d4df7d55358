/*
 * Runs a matching game in which eight arithmetic expressions in a left column must be joined by a
 * drawn line to their shuffled answers in a right column. onCreate builds the rows, fills them
 * with distinct answers using the operation and level extras from the Intent, then shuffles only
 * the answer column. Touches pick a first tile, track a candidate tile in the other column while
 * the line is drawn on the DrawingView, and on release checkResult colours the pair. It then
 * schedules hideViews or deselectViews one second later, and touchBlock stays set until that
 * runnable clears firstView and secondView. A running score goes out through setResult, and the
 * activity finishes once no expression tile is visible.
 */
package com.drarelin.mathgames;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.drarelin.mathgames.sound.SoundHelper;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

public class ConnectActivity extends AppCompatActivity {
	
	/**
	 * Rows on screen are questsionCount - 1, so eight pairs.
	 */
	int questsionCount = 9;
	/**
	 * Index i is the row on screen; after mixNumbers, resultViews[i] generally no longer holds the
	 * answer to multiViews[i].
	 */
	ConnectView[] multiViews, resultViews;
	Random rand = new Random();
	Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Slots are plus, minus, multiply, divide in that order; each holds its index among the
	 * enabled operations, or -1 when disabled.
	 */
	int[] operations = new int[4];
	int[] maxNumber = new int[4];
	int operationCount;
	
	/**
	 * Tile side in pixels; expression tiles are two of these wide.
	 */
	int size;
	/**
	 * Height of one row band; tile hit tests divide y by this to find the row.
	 */
	int numMargin;
	
	/**
	 * Offset that centres a tile of height size inside its row band.
	 */
	int topMarginDiff;
	
	/**
	 * Raised on each match and lowered on each miss, but never below zero; the value is the result
	 * code.
	 */
	int progress = 0; // for displaying results
	
	int targetNumber;
	
	DrawingView drawView;
	/**
	 * Tile where the current drag started; null while no drag is in progress.
	 */
	ConnectView firstView;
	/**
	 * Tile of the other column now under the finger, highlighted as the candidate; null when there
	 * is none.
	 */
	ConnectView secondView;
	
	int paddingSize;
	int screenWidth;

	int green, red, blue;
	
	// touch-protect
	boolean touchBlock;
	
	// help
	boolean helpBlock;
	
	/**
	 * Index 0 is the theme for playMusic; play uses 1 on the first tile, 2 on a candidate, 3 on a
	 * match, 4 on a miss, 7 when a pair hides, 6 on help and 5 on game over.
	 */
	SoundHelper sound;
	/* sound indexes passed to play() follow the order of this array */
	Integer[] sIds = new Integer[] { R.raw.theme_1, R.raw.tap_route_1,
			R.raw.tap_route_2, R.raw.answer_true, R.raw.answer_false,
			R.raw.slide_back, R.raw.tap_hint, R.raw.blocks_merge };
	
	private void initSound() {
		sound = new SoundHelper(this, sIds);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_connect);
		
		green = ContextCompat.getColor(this, R.color.green);
		red = ContextCompat.getColor(this, R.color.red);
		blue = ContextCompat.getColor(this, R.color.blue);
		
		targetNumber = getIntent()
				.getIntExtra("targetNumber", 0);
		
		// Order matters: initNumbers writes into views made by createViews, and mixNumbers
		// shuffles the answers it wrote.
		multiViews = new ConnectView[questsionCount - 1];
		resultViews = new ConnectView[questsionCount - 1];
		createViews();
		initNumbers();
		mixNumbers();
		
		// onResume and onPause use sound, so it must exist by the end of onCreate.
		initSound();
	}
	
	@Override
	protected void onDestroy() {
		sound.release();
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		sound.playMusic(0);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		sound.pauseMusic(0);
	}
	
	void createViews() {
		
		DisplayMetricsHelper d = new DisplayMetricsHelper();
		DisplayMetrics dm = d.getMetrics(ConnectActivity.this);
		paddingSize =
				getResources().getDimensionPixelSize(
						R.dimen.activity_horizontal_margin);
		int heightWithPadding = dm.heightPixels - paddingSize * 2;
		screenWidth = dm.widthPixels - paddingSize * 2;
		
		// Example: 1080 px width with 32 px padding leaves 1016, so size is 169, expression tiles
		// are 338 wide and the text is 169*4/9 = 75 px.
		size = screenWidth / 6;
		// Example: 1920 px height with 32 px padding leaves 1856, so each of the eight bands is
		// 232 px.
		numMargin = heightWithPadding / (questsionCount - 1);
		int textSize = size * 4 / 9;
		
		RelativeLayout rl =
				findViewById(R.id.activity_connect);
		
		// Added before the tiles so the line is drawn beneath them.
		drawView = new DrawingView(this);
		RelativeLayout.LayoutParams dvParams =
				new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.MATCH_PARENT);
		rl.addView(drawView, dvParams);
		
		// With the example numbers, 116 - 84 = 32, so row i's tiles start at 232*i + 32.
		topMarginDiff = numMargin / 2 - size / 2;
		for (int i = 0; i < questsionCount - 1; i++) {
			
			RelativeLayout.LayoutParams params;
			
			multiViews[i] =
					new ConnectView(ConnectActivity.this, ConnectView.MULTI_TYPE,
							size * 2);
			multiViews[i].setTextSize(TypedValue.COMPLEX_UNIT_PX,
					textSize);
			multiViews[i].setBackgroundResource(R.drawable.rectangle_white_small);
			multiViews[i].setGravity(Gravity.CENTER);
			multiViews[i].setTextColor(blue);
			
			params = new RelativeLayout.LayoutParams(size * 2, size);
			params.topMargin = numMargin * i + topMarginDiff;
			rl.addView(multiViews[i], params);
			
			resultViews[i] =
					new ConnectView(ConnectActivity.this,
							ConnectView.RESULT_TYPE, size);
			resultViews[i].setTextSize(TypedValue.COMPLEX_UNIT_PX,
					textSize);
			resultViews[i].setBackgroundResource(R.drawable.rectangle_white_small);
			resultViews[i].setGravity(Gravity.CENTER);
			resultViews[i].setTextColor(blue);
			
			params = new RelativeLayout.LayoutParams(size, size);
			params.topMargin = numMargin * i + topMarginDiff;
			// Answers sit against the right edge, leaving the gap between the columns for the
			// line.
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			rl.addView(resultViews[i], params);
		}
	}
	
	void initNumbers() {
		
		operationCount = 0;
		
		Intent intent = getIntent();
		// Missing extras count as enabled; enabled operations get consecutive indices, so with
		// only plus and multiply on, operations is {0, -1, 1, -1} and operationCount is 2.
		for (int i = 0; i < 4; i++) {
			if (intent.getBooleanExtra("operationChecked" + i, true)) {
				operations[i] = operationCount++;
			} else {
				operations[i] = -1;
			}
			
			// Plus and minus use addLevel (default 20); multiply and divide use mulLevel (default
			// 9).
			if (i < 2) {
				maxNumber[i] =
						intent.getIntExtra("addLevel", 20);
			} else {
				maxNumber[i] =
						intent.getIntExtra("mulLevel", 9);
			}
		}
		
		String operationSign = "";
		int firstNum = 0, secondNum = 0, resNum = 0;
		Set<Integer> resSet = new HashSet<>();
		for (int i = 0; i < questsionCount - 1; i++) {
			while (true) {
				// One draw picks uniformly among the enabled operations, since their indices are
				// exactly 0..operationCount-1.
				int t = rand.nextInt(operationCount);
				if (operations[0] != -1
						&& t == operations[0]) {
					// Sum in 2..max, for example 2..20 at level 20; firstNum in 1..sum-1 keeps
					// both addends at least 1.
					resNum = rand.nextInt(maxNumber[0] - 1) + 2; // a+b<=level_add
					firstNum = rand.nextInt(resNum - 1) + 1;
					secondNum = resNum - firstNum;
					operationSign = getString(R.string.plus);
				} else if (operations[1] != -1
						&& t == operations[1]) {
					// Minuend in 2..max and subtrahend in 1..minuend-1, so the difference is at
					// least 1.
					firstNum =
							rand.nextInt(maxNumber[1] - 1) + 2;
					secondNum = rand.nextInt(firstNum - 1) + 1; // b<a, b>=1
					resNum = firstNum - secondNum;
					operationSign = getString(R.string.minus);
				} else if (operations[2] != -1
						&& t == operations[2]) {
					// Both factors in 2..max, so at level 9 products reach 81.
					firstNum =
							rand.nextInt(maxNumber[2] - 1) + 2;
					secondNum =
							rand.nextInt(maxNumber[2] - 1) + 2;
					resNum = firstNum * secondNum;
					operationSign = getString(R.string.multiply);
				} else if (operations[3] != -1
						&& t == operations[3]) {
					// Built backwards: quotient and divisor are drawn, and the dividend is their
					// product, so every division is exact.
					resNum =
							rand.nextInt(maxNumber[3] - 1) + 2;
					secondNum =
							rand.nextInt(maxNumber[3] - 1) + 2;
					firstNum = resNum * secondNum;
					operationSign = getString(R.string.divide);
				} else {
					finish();
				}
				
				// Answers must be distinct across rows because checkResult and showHand match by
				// number; a repeated result redraws the whole question.
				if (resSet.contains(resNum)) {
					continue;
				} else {
					resSet.add(resNum);
					break;
				}
			}
			
			multiViews[i].setText(firstNum + " " + operationSign + " "
					+ secondNum);
			multiViews[i].setNumber(resNum);
			resultViews[i].setText(String.valueOf(resNum));
			resultViews[i].setNumber(resNum);
		}
	}
	
	/**
	 * Two passes of random swaps over the answer column only; text and number move together, so
	 * each tile's label still matches its stored number.
	 */
	void mixNumbers() {
		for (int j = 0; j < 2; j++) {
			for (int i = 0; i < questsionCount - 1; i++) {
				CharSequence tmpText = resultViews[i].getText();
				int tmpNumber = resultViews[i].getNumber();
				int k = rand.nextInt(questsionCount - 1);
				if (i != k) {
					resultViews[i].setText(resultViews[k].getText());
					resultViews[i].setNumber(resultViews[k].getNumber());
					resultViews[k].setText(tmpText);
					resultViews[k].setNumber(tmpNumber);
				}
			}
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		if (touchBlock) {
			return false;
		}
		
		// Shifts the touch by the same padding that createViews took off, so it lines up with the
		// tile grid.
		float x = event.getX() - paddingSize;
		float y = event.getY() - paddingSize;
		
		// A line is only started when ACTION_DOWN lands on a tile; moves extend it and update the
		// candidate; release or cancel ends the drag in touchUp.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// touch beggin, find first view
			checkFirstView((int) x, (int) y);
			// войти можно только через вью
			if (firstView != null) {
				drawView.touch_start(x, y);
				drawView.invalidate();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (firstView != null) {
				drawView.touch_move(x, y);
				drawView.invalidate();
				checkSecondView((int) x, (int) y);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_OUTSIDE:
			touchUp();
			break;
		}
		return false;
	}
	
	/**
	 * first view - view, in which touch begins
	 * 
	 * @param x
	 * @param y
	 */
	void checkFirstView(int x, int y) {
		
		// Only one drag at a time; a second ACTION_DOWN during a drag is ignored.
		if (firstView != null) {
			return;
		}
		
		int type;
		// With size 169 and screenWidth 1016, x below 338 is the expression column, x above 847 is
		// the answer column, and the middle gap is ignored.
		if (x < size * 2) {
			type = ConnectView.MULTI_TYPE;
		} else if (screenWidth - x < size) {
			type = ConnectView.RESULT_TYPE;
		} else {
			return;
		}
		
		// Example: y = 500 falls in row 2, since 2*232 = 464.
		int i = y / numMargin;
		
		if (i < 0 || i >= questsionCount - 1) {
			return;
		}
		
		// Row 2's tile spans 496 to 665, so y = 500 hits it but y = 470, though in the band, does
		// not.
		int topRelative = numMargin * i + topMarginDiff;
		if (y <= topRelative || y >= topRelative + size) {
			return;
		}
		
		if (type == ConnectView.MULTI_TYPE) {
			firstView = multiViews[i];
		} else /* type == 2 */{
			firstView = resultViews[i];
		}
		
		// Matched tiles are hidden and cannot start a drag.
		if (firstView.getVisibility() == View.INVISIBLE) {
			firstView = null;
			return;
		}
		
		firstView.setBackgroundResource(R.drawable.rectangle_white_selected_small);
		sound.play(1);
		
		return;
	}
	
	/**
	 * second view - view, in which touch ends
	 * 
	 * @param x
	 * @param y
	 */
	void checkSecondView(int x, int y) {
		
		if (firstView == null) {
			return;
		}
		
		int type;
		if (x < size * 2) {
			type = ConnectView.MULTI_TYPE;
		} else if (screenWidth - x < size) {
			type = ConnectView.RESULT_TYPE;
		} else {
			// Leaving both columns drops the current candidate.
			if (secondView != null) {
				secondView.setBackgroundResource(R.drawable.rectangle_white_small);
				secondView = null;
			}
			return;
		}
		
		// A tile in the same column as firstView is never a candidate; returning here leaves any
		// current candidate as it is.
		if (firstView.getType() == type) {
			return;
		}
		
		int i = y / numMargin;
		
		if (i < 0 || i > questsionCount - 2) {
			if (secondView != null) {
				secondView.setBackgroundResource(R.drawable.rectangle_white_small);
				secondView = null;
			}
			return;
		}
		
		int topRelative = numMargin * i + topMarginDiff;
		if (y <= topRelative || y >= topRelative + size) {
			if (secondView != null) {
				secondView.setBackgroundResource(R.drawable.rectangle_white_small);
				secondView = null;
			}
			return;
		}
		
		ConnectView tmp;
		if (type == ConnectView.MULTI_TYPE) {
			tmp = multiViews[i];
		} else /* type == 2 */{
			tmp = resultViews[i];
		}
		
		// Same tile as on the last move: nothing to redo, so the sound is not replayed for every
		// move event.
		if (tmp == secondView) {
			return;
		} else if (secondView != null) {
			secondView.setBackgroundResource(R.drawable.rectangle_white_small);
		}
		
		secondView = tmp;
		// A hidden, already matched tile is not taken, but the old candidate has already been
		// un-highlighted.
		if (secondView.getVisibility() == View.INVISIBLE) {
			secondView = null;
		} else {
			secondView.setBackgroundResource(R.drawable.rectangle_white_selected_small);
			sound.play(2);
		}
	}
	
	void touchUp() {
		// Three cases: a drag without a partner is cancelled, a drag with a partner is locked and
		// checked, and a stray path without a drag is cleared.
		if (firstView != null && secondView == null) {
			firstView.setBackgroundResource(R.drawable.rectangle_white_small);
			drawView.touchUp();
			drawView.clearDrawing();
			firstView = null;
		} else if (firstView != null) {
			touchBlock = true; // заблокировать все касания
			// touchBlock is cleared only by the runnable that checkResult posts.
			checkResult();
		} else { // firstView == null
			drawView.touchUp();
			drawView.clearDrawing();
		}
	}
	
	void checkResult() {
		
		// Both columns store resNum, so the comparison works whichever column the drag started in.
		if (secondView.getNumber() == firstView.getNumber()) {
			
			// true answer
			firstView.setBackgroundResource(R.drawable.rectangle_white_selected_green_small);
			firstView.setTextColor(green);
			secondView.setBackgroundResource(R.drawable.rectangle_white_selected_green_small);
			secondView.setTextColor(green);
			
			// touchUp commits the path to the bitmap with this colour, so the line stays green
			// until cleared.
			drawView.setColor(green);
			drawView.touchUp();
			drawView.invalidate();
			
			// The pair stays green for one second before hideViews removes it.
			handler.postDelayed(hideViews, 1000);
			
			// The caller gets the latest score as the result code even if the activity later
			// finishes by another path.
			setResult(++progress);
			
			sound.play(3);
			
		} else {
			// false answer
			
			firstView.setBackgroundResource(R.drawable.rectangle_white_selected_red_small);
			firstView.setTextColor(red);
			secondView.setBackgroundResource(R.drawable.rectangle_white_selected_red_small);
			secondView.setTextColor(red);
			
			drawView.setColor(red);
			drawView.touchUp();
			drawView.invalidate();
			
			handler.postDelayed(deselectViews, 1000);
			
			sound.play(4);
			
			// A miss never takes the score below zero.
			if (progress > 0) {
				setResult(--progress);
			}
		}
	}
	
	Runnable hideViews = new Runnable() {
		@Override
		public void run() {
			// Hidden tiles are skipped by both hit tests and by hasVisibleViews.
			firstView.setVisibility(View.INVISIBLE);
			secondView.setVisibility(View.INVISIBLE);
			
			drawView.clearDrawing();
			
			firstView = null;
			secondView = null;
			touchBlock = false;
			
			sound.play(7);
			
			// Each hide removes one tile from each column, so checking the expression column is
			// enough.
			if (!hasVisibleViews()) {
				gameOver();
			}
		}
	};
	
	Runnable deselectViews = new Runnable() {
		@Override
		public void run() {
			// Restores the normal look of both tiles, then unlocks touch.
			firstView.setBackgroundResource(R.drawable.rectangle_white_small);
			firstView.setTextColor(blue);
			secondView.setBackgroundResource(R.drawable.rectangle_white_small);
			secondView.setTextColor(blue);
			
			drawView.clearDrawing();
			
			firstView = null;
			secondView = null;
			touchBlock = false;
		}
	};
	
	/**
	 * Only the expression column is checked; it empties in step with the answer column.
	 */
	boolean hasVisibleViews() {
		for (int i = 0; i < questsionCount - 1; i++) {
			if (multiViews[i].getVisibility() == View.VISIBLE) {
				return true;
			}
		}
		return false;
	}
	
	public void help(View v) {
		// короткая блокировка для исключения нескольких нажатий 
		if (helpBlock)
			return;
		else {
			// Cleared by the delayed removal in showHand after 2500 ms.
			helpBlock = true;
			
			sound.play(6);
			Toast.makeText(this, getString(R.string.connect_line_instruction), Toast.LENGTH_LONG).show();
			
			showHand();
		}
	}
	
	private void showHand() {
		
		// calculate views indexes
		
		int sumIndex = 0, resIndex = 0;
		int sum = 0;
		
		// The hint targets the first expression still visible, top to bottom, and its answer.
		for (ConnectView view : multiViews) {
			if (view.getVisibility() == View.VISIBLE) {
				sum = view.getNumber();
				break;
			}
			sumIndex++;
		}
		
		// resIndex is the row of the answer tile holding the same number; answers are distinct, so
		// it is unique.
		for (ConnectView view : resultViews) {
			if (view.getNumber() == sum) {
				break;
			}
			resIndex++;
		}
		
		// create and add hand image
		
		RelativeLayout rl =
				findViewById(R.id.activity_connect);
		ImageView hand = new ImageView(ConnectActivity.this);
		hand.setImageResource(R.drawable.ic_hand);
		RelativeLayout.LayoutParams params =
				new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Starts over the middle of the expression tile in its row, a third of the band down.
		params.topMargin = sumIndex * numMargin + numMargin / 3 + topMarginDiff;
		params.leftMargin = size;
		rl.addView(hand, params);
		
		// animation
		
		ObjectAnimator objectAnimatorX =
				ObjectAnimator.ofFloat(hand, "translationX", 0, screenWidth - size * 2);
		ObjectAnimator objectAnimatorY =
				ObjectAnimator.ofFloat(hand, "translationY", 0, (resIndex - sumIndex) * numMargin);
		objectAnimatorY.setDuration(2000);
		objectAnimatorX.setDuration(2000);
		// Both animators run together for 2000 ms: across to the answer column and down or up by
		// the row difference, for example rows 1 to 5 move 4*232 = 928 px.
		AnimatorSet set = new AnimatorSet();
		set.play(objectAnimatorX);
		set.play(objectAnimatorY);
		set.start();
		
		// remove image, after 2500 ms
		
		handler.postDelayed(() -> {
			// Runs after the 2000 ms animation has ended; only then is help allowed again.
			rl.removeView(hand);
			helpBlock = false;
		}, 2500);
	}
	
	/**
	 * Plays sound 5, then finishes; the result code is whatever checkResult last set.
	 */
	protected void gameOver() {
		sound.play(5);
		finish();
	}
}
