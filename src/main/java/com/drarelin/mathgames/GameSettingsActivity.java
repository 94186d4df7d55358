/*
 * Lets the player change sound, music, a reminder switch and time, and the dark-theme mode,
 * writing each change at once to SharedPreferences. Three preference files are used:
 * soundPreferences, notificationPref and darkThemePref. init loads the stored values into the
 * controls before onCreate creates the SoundHelper. After that, the switch and time listeners save
 * through savePreferences or saveNotificationPreferences. The theme spinner applies its mode
 * through AppCompatDelegate and stores the chosen position.
 */
package com.drarelin.mathgames;

import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;

import com.drarelin.mathgames.notification.NotificationWorkBuilder;
import com.drarelin.mathgames.sound.SoundHelper;

public class GameSettingsActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    SwitchCompat soundSwitch, musicSwitch, notificationSwitch;
    SoundHelper sound;
    Spinner darkSpinner;
    TextView tvTime;
    /**
     * Reminder time in 24-hour form, 18:00 until init reads the stored value.
     */
    int mHour = 18;
    int mMinute = 0;
    Integer[] sIds = {R.raw.main_theme, R.raw.slide_back, R.raw.tap_standart};
    enum SID {MUSIC, SLIDE_BACK, TAP}

    /**
     * Called when the picker is confirmed: keeps the picked time, refreshes the label and saves it
     * straight away.
     */
    TimePickerDialog.OnTimeSetListener timeSetListener = (view, hourOfDay, minute) -> {
        mHour = hourOfDay;
        mMinute = minute;
        updateTime();
        saveNotificationPreferences();
    };

    /**
     * Pads minutes to two digits but not the hour, so 7 h 5 min shows as 7:05 and 18 h 0 min as
     * 18:00.
     */
    private void updateTime() {
        String time;
        int minutes = mMinute;
        if (minutes >= 10) {
            time = String.valueOf(minutes);
        } else {
            time = "0" + mMinute;
        }
        tvTime.setText(mHour + ":" + time);
    }

    /**
     * Overload of finish taking a View, so a click can close the screen after the tap and slide
     * sounds.
     */
    public void finish(View view) {
        sound.play(SID.TAP.ordinal());
        sound.play(SID.SLIDE_BACK.ordinal());
        finish();
    }

    /**
     * Each switch is set before its listener is attached, so restoring the stored value triggers
     * no save. A save at that point would use sound while it is still null, since onCreate builds
     * SoundHelper after init.
     */
    protected void init() {
        // считываются значения настроек из файла
        SharedPreferences pref = getSharedPreferences("soundPreferences", MODE_PRIVATE);
        boolean sound = pref.getBoolean("sound", true);
        boolean music = pref.getBoolean("music", true);
        // присваиваются элементам интерфейса
        soundSwitch = findViewById(R.id.switchSound);
        musicSwitch = findViewById(R.id.switchMusic);
        soundSwitch.setChecked(sound);
        soundSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            savePreferences();
        });
        musicSwitch.setChecked(music);
        musicSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            savePreferences();
        });

        tvTime = findViewById(R.id.notificationTime);
        notificationSwitch = findViewById(R.id.switchNotification);
        Context context = getApplicationContext();
        // Reminder settings live in the application's notificationPref file, the same one
        // saveNotificationPreferences writes.
        pref = context.getSharedPreferences("notificationPref", MODE_PRIVATE);
        boolean notification = pref.getBoolean("notification", true);
        notificationSwitch.setChecked(notification);
        notificationSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            saveNotificationPreferences();
        });
        mHour = pref.getInt("hour", 18);
        mMinute = pref.getInt("minute", 0);
        updateTime();

        darkSpinner = findViewById(R.id.spinnerDark);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.dark_theme_array, R.layout.spinner_dark_theme);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        darkSpinner.setAdapter(adapter);
        darkSpinner.setOnItemSelectedListener(this);
        // The spinner starts at the saved position, or 0 (follow system) when none is stored.
        int pos = getApplicationContext().getSharedPreferences("darkThemePref", MODE_PRIVATE).getInt("darkTheme", 0);
        darkSpinner.setSelection(pos);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_settings);
        init();
        sound = new SoundHelper(this, sIds);
    }

    @Override
    protected void onDestroy() {
        sound.release();
        super.onDestroy();
    }

    /**
     * Position 0 follows the system, 1 forces dark and any other position forces light. The
     * position rather than the mode is stored, so init can restore the spinner directly.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        } else if (position == 1) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        Context context = getApplicationContext();
        SharedPreferences.Editor editor = context.getSharedPreferences("darkThemePref", MODE_PRIVATE).edit();
        editor.putInt("darkTheme", position);
        editor.apply();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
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

    public void privacyClick(View view) {
        sound.play(SID.TAP.ordinal());
        // Opens the privacy page only when NetworkState reports a connection; if no app can open
        // it, the exception is caught and nothing happens, and when offline a short toast asks for
        // a connection.
        if (new NetworkState().getConnectionType(this) != NetworkState.NONE) {
            // Открываем страницу политики конфиденциальности
            Uri uri = Uri.parse("https://privacy.example/");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
            }
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Writes time and switch state, then calls NotificationWorkBuilder.build(); apply updates the
     * in-memory preferences at once, so the new values are already visible through
     * notificationPref when build runs.
     */
    protected void saveNotificationPreferences() {
        Context context = getApplicationContext();
        SharedPreferences.Editor editor = context.getSharedPreferences("notificationPref", MODE_PRIVATE).edit();
        editor.putInt("hour", mHour);
        editor.putInt("minute", mMinute);
        editor.putBoolean("notification", notificationSwitch.isChecked());
        editor.apply();
        new NotificationWorkBuilder(context).build();
    }

    // Сохранение настроек звука и обновление музыки
    protected void savePreferences() {
        // The tap sound plays before the new switch values are written, and sound.update is called
        // for the music track only after both are stored.
        sound.play(SID.TAP.ordinal());
        SharedPreferences.Editor editor = getSharedPreferences("soundPreferences", MODE_PRIVATE).edit();
        editor.putBoolean("sound", soundSwitch.isChecked());
        editor.putBoolean("music", musicSwitch.isChecked());
        editor.apply();
        sound.update(SID.MUSIC.ordinal());
    }

    public void timeClick(View view) {
        // Opens a 24-hour picker preset to the current reminder time; the chosen time arrives in
        // timeSetListener.
        TimePickerDialog timePickerDialog = new TimePickerDialog(this, timeSetListener, mHour, mMinute, true);
        timePickerDialog.show();
    }
}
