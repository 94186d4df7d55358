/*
 * Binds the settings screen: a LinearLayout root with two buttons, an exit image button, a
 * spinner, three SwitchCompat toggles, two text views and an inner LinearLayout. The inflate
 * methods load the layout and defer to bind. bind finds each child by ID in a fixed order and
 * throws, naming the first one absent. The root also appears as activityGameSettings.
 */
package com.drarelin.mathgames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarelin.mathgames.R;

public final class ActivityGameSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityGameSettings;

  @NonNull
  public final Button btnRemoveAds;

  @NonNull
  public final LinearLayout darkThemeLayout;

  /**
   * bind assigns the lookup result to Button, so a view of an incompatible class with this ID
   * fails with ClassCastException.
   */
  @NonNull
  public final Button imageButton2;

  @NonNull
  public final TextView notificationTime;

  @NonNull
  public final ImageButton settingsBtnExit;

  @NonNull
  public final Spinner spinnerDark;

  /**
   * The three switches are looked up separately, in the order music, notification, sound; a
   * missing switchMusic stops bind before the other two are searched.
   */
  @NonNull
  public final SwitchCompat switchMusic;

  @NonNull
  public final SwitchCompat switchNotification;

  @NonNull
  public final SwitchCompat switchSound;

  @NonNull
  public final TextView textView5;

  private ActivityGameSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityGameSettings, @NonNull Button btnRemoveAds,
      @NonNull LinearLayout darkThemeLayout, @NonNull Button imageButton2,
      @NonNull TextView notificationTime, @NonNull ImageButton settingsBtnExit,
      @NonNull Spinner spinnerDark, @NonNull SwitchCompat switchMusic,
      @NonNull SwitchCompat switchNotification, @NonNull SwitchCompat switchSound,
      @NonNull TextView textView5) {
    this.rootView = rootView;
    this.activityGameSettings = activityGameSettings;
    this.btnRemoveAds = btnRemoveAds;
    this.darkThemeLayout = darkThemeLayout;
    this.imageButton2 = imageButton2;
    this.notificationTime = notificationTime;
    this.settingsBtnExit = settingsBtnExit;
    this.spinnerDark = spinnerDark;
    this.switchMusic = switchMusic;
    this.switchNotification = switchNotification;
    this.switchSound = switchSound;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only shapes the root's layout params unless attachToParent is true, in which case the
   * root is added to parent after inflation.
   */
  @NonNull
  public static ActivityGameSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_game_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // activityGameSettings needs no lookup, because it is the root cast to LinearLayout; that cast
    // throws ClassCastException for any other root type.
    missingId: {
      LinearLayout activityGameSettings = (LinearLayout) rootView;

      // From here each lookup sets id first. A null result breaks out of the block with id naming
      // that view, skipping the remaining lookups and the constructor.
      id = R.id.btn_remove_ads;
      Button btnRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveAds == null) {
        break missingId;
      }

      id = R.id.dark_theme_layout;
      LinearLayout darkThemeLayout = ViewBindings.findChildViewById(rootView, id);
      if (darkThemeLayout == null) {
        break missingId;
      }

      id = R.id.imageButton2;
      Button imageButton2 = ViewBindings.findChildViewById(rootView, id);
      if (imageButton2 == null) {
        break missingId;
      }

      id = R.id.notificationTime;
      TextView notificationTime = ViewBindings.findChildViewById(rootView, id);
      if (notificationTime == null) {
        break missingId;
      }

      id = R.id.settingsBtnExit;
      ImageButton settingsBtnExit = ViewBindings.findChildViewById(rootView, id);
      if (settingsBtnExit == null) {
        break missingId;
      }

      id = R.id.spinnerDark;
      Spinner spinnerDark = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDark == null) {
        break missingId;
      }

      id = R.id.switchMusic;
      SwitchCompat switchMusic = ViewBindings.findChildViewById(rootView, id);
      if (switchMusic == null) {
        break missingId;
      }

      id = R.id.switchNotification;
      SwitchCompat switchNotification = ViewBindings.findChildViewById(rootView, id);
      if (switchNotification == null) {
        break missingId;
      }

      id = R.id.switchSound;
      SwitchCompat switchSound = ViewBindings.findChildViewById(rootView, id);
      if (switchSound == null) {
        break missingId;
      }

      // Last of the ten lookups. For example, if only textView5 is missing, nine views are found
      // and then the exception names textView5.
      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // The root is passed twice: once as the private rootView returned by getRoot, and once as
      // the public activityGameSettings.
      return new ActivityGameSettingsBinding((LinearLayout) rootView, activityGameSettings,
          btnRemoveAds, darkThemeLayout, imageButton2, notificationTime, settingsBtnExit, spinnerDark,
          switchMusic, switchNotification, switchSound, textView5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
