/*
 * Shows the errors passed as one semicolon-separated string extra and a star rating based on how
 * many there are, with music following resume and pause.
 */
package com.drarelin.mathgames;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.drarelin.mathgames.sound.SoundHelper;

public class CurrentErrorsActivity extends AppCompatActivity {
	
	/**
	 * Ordinals are used as sound indexes, so this order must match sIds.
	 */
	enum SID {
		MUSIC, SLIDE_BACK, TAP
	}
	
	SoundHelper sound;
	Integer[] sIds = new Integer[] { R.raw.main_theme, R.raw.slide_back,
			R.raw.tap_standart };
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_current_errors);
		
		String currentErrors =
				getIntent().getStringExtra("current_errors");
		StarsWidget starsWidget =
				findViewById(R.id.activity_current_errors_stars_widget);
		if (currentErrors != null) {
			LinearLayout errorsLayout =
					findViewById(R.id.current_errors_layout);
			
			String[] errorsArray = currentErrors.split(";");
			
			for (String error : errorsArray) {
				TextView tv = new TextView(CurrentErrorsActivity.this);
				tv.setText(error);
				tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
						.getDimensionPixelSize(R.dimen.text_size_32));
				tv.setGravity(Gravity.CENTER);
				tv.setTextColor(ContextCompat.getColor(this,
						R.color.blue));
				// Inserting at index 0 each time shows the entries in reverse order, the last one
				// on top.
				errorsLayout.addView(tv, 0);
			}
			// Five stars minus the error count, capped so at least one star remains: two errors
			// give 3 stars, seven give 1.
			starsWidget.setStarsNumber(5 - Math.min(errorsArray.length, 4));
		} else {
			// With no errors extra, the full five stars are shown.
			starsWidget.setStarsNumber(5);
		}
		
		sound = new SoundHelper(this, sIds);
	}
	
	@Override
	protected void onDestroy() {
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
	 * Plays the tap and slide sounds, then closes.
	 */
	public void exit(View v) {
		sound.play(SID.TAP.ordinal());
		sound.play(SID.SLIDE_BACK.ordinal());
		finish();
	}
}
