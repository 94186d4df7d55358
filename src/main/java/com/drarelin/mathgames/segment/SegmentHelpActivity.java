/*
 * Shows the hint screen for the segment puzzle. The correct equation arrives as the "string" extra
 * and stays hidden until the player taps the hint control. The screen plays its own sounds, and
 * its music pauses and resumes with the activity.
 */
package com.drarelin.mathgames.segment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.drarelin.mathgames.R;
import com.drarelin.mathgames.sound.SoundHelper;

public class SegmentHelpActivity extends AppCompatActivity {

	/**
	 * Order matches sIds below, since sound calls pass these ordinals.
	 */
	public enum SID {MUSIC, TAP, HINT, SLIDE_BACK}
	
	protected SoundHelper sound;
	Integer[] sIds = new Integer[]{
			R.raw.theme_1, 
			R.raw.tap_standart,
			R.raw.tap_element_hint,
			R.raw.slide_back};
	TextView hintText;
	
	/**
	 * Plays the tap and slide-back sounds, then closes the screen.
	 */
	public void exit(View v){
		sound.play(SID.TAP.ordinal());
		sound.playMusic(SID.SLIDE_BACK.ordinal());
		finish();
	}
	
	/**
	 * Reveals the answer and hides the tapped control, so the hint is revealed only once per
	 * visit.
	 */
	public void hintClick(View v){
		sound.play(SID.HINT.ordinal());
		hintText.setVisibility(View.VISIBLE);
		v.setVisibility(View.INVISIBLE);
	}
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_segment_help);
		String rightString = getIntent().getStringExtra("string");
		// finish only asks for the activity to close; the rest of onCreate still runs.
		if(rightString == null)
			finish();
		hintText = findViewById(R.id.segment_help_text);
		hintText.setVisibility(View.INVISIBLE);
		hintText.setText(rightString);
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
}
