/*
 * A rating prompt: close just finishes, while rate checks for a network, changes a stored rate
 * counter and opens this app's store page. The dialog finishes only once that page has opened.
 */
package com.drarelin.mathgames;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.drarelin.mathgames.sound.SoundHelper;

public class DialogActivity extends AppCompatActivity {
	
	/**
	 * Ordinals are used as sound indexes, so this order must match sIds.
	 */
	enum SID {
		MUSIC, TAP, SLIDE_BACK
	}
	
	SoundHelper sound;
	Integer[] sIds = new Integer[] { R.raw.main_theme, R.raw.tap_standart,
			R.raw.slide_back };
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dialog);
		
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
	
	public void close(View v) {
		sound.play(SID.TAP.ordinal());
		sound.play(SID.SLIDE_BACK.ordinal());
		finish();
	}
	
	public void rate(View v) {
		
		sound.play(SID.TAP.ordinal());
		
		// check network connection
		if (new NetworkState().getConnectionType(this) == NetworkState.NONE) {
			// Without a connection only a toast is shown and the dialog stays open.
			Toast.makeText(getApplicationContext(),
					getString(R.string.connect_to_internet), Toast.LENGTH_SHORT)
					.show();
			return;
		}
		
		// reset the rate counter
		SharedPreferences preferences =
				getSharedPreferences(MainActivity.RATE_PREF, 0);
		// Only a positive stored count is changed, to -1; zero or negative values are left as they
		// are.
		int rateCount = preferences.getInt("rateCount", 0);
		if (rateCount > 0) {
			SharedPreferences.Editor editor = preferences.edit();
			editor.putInt("rateCount", -1);
			editor.apply();
		}
		
		// The market: scheme needs an installed store app; without one, startActivity throws and
		// the catch below runs.
		Uri uri = Uri.parse("market://details?id=" + getPackageName());
		Intent goToMarket =
				new Intent(Intent.ACTION_VIEW, uri);
		try {
			startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {
			// If nothing can open the store link, the dialog stays open and the counter is put
			// back, so the prompt still comes again.
			preferences.edit().putInt("rateCount", rateCount).apply();
			return;
		}
		
		// Reached only after the store page was opened.
		finish();
	}
}
