/*
 * Binds the activity_levels layout: a RelativeLayout root with a change-level AppCompatButton,
 * exit, reset and start ImageButtons, a cup image, a LinearLayout, a ProgressBar, a TextView and
 * an AppCompatSpinner. Either inflate overload builds the tree and passes its root to bind. bind
 * checks nine ids one after another and builds the instance only after all of them are found. The
 * private constructor stores the views in public final fields, so callers read them directly, and
 * each binding points at the same views for its whole life.
 */
package com.drarelin.mathgames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarelin.mathgames.R;

public final class ActivityLevelsBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which returns it typed as RelativeLayout rather than
   * View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton changeLevelButton;

  @NonNull
  public final ImageButton levelsBtnExit;

  @NonNull
  public final ImageButton levelsBtnReset;

  @NonNull
  public final ImageButton levelsBtnStart;

  @NonNull
  public final AppCompatImageView levelsCup;

  @NonNull
  public final LinearLayout levelsLinearLayout;

  @NonNull
  public final ProgressBar levelsProgressBar;

  @NonNull
  public final TextView levelsText;

  @NonNull
  public final AppCompatSpinner spinner;

  /**
   * Takes views that bind, its only caller, has already checked for null; it adds no checks of its
   * own.
   */
  private ActivityLevelsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton changeLevelButton, @NonNull ImageButton levelsBtnExit,
      @NonNull ImageButton levelsBtnReset, @NonNull ImageButton levelsBtnStart,
      @NonNull AppCompatImageView levelsCup, @NonNull LinearLayout levelsLinearLayout,
      @NonNull ProgressBar levelsProgressBar, @NonNull TextView levelsText,
      @NonNull AppCompatSpinner spinner) {
    this.rootView = rootView;
    this.changeLevelButton = changeLevelButton;
    this.levelsBtnExit = levelsBtnExit;
    this.levelsBtnReset = levelsBtnReset;
    this.levelsBtnStart = levelsBtnStart;
    this.levelsCup = levelsCup;
    this.levelsLinearLayout = levelsLinearLayout;
    this.levelsProgressBar = levelsProgressBar;
    this.levelsText = levelsText;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the layout_ attributes on the root are not turned into layout params, and
   * the tree is returned unattached.
   */
  @NonNull
  public static ActivityLevelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLevelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed here only so LayoutInflater can build layout params for the root.
    // Attaching is left to the addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_levels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a root inflated elsewhere. The ids are checked in a fixed order, so with both
   * levels_cup and spinner absent the message names levels_cup, which is checked fifth, while
   * spinner is checked ninth.
   */
  @NonNull
  public static ActivityLevelsBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.changeLevelButton;
      AppCompatButton changeLevelButton = ViewBindings.findChildViewById(rootView, id);
      if (changeLevelButton == null) {
        break missingId;
      }

      id = R.id.levelsBtnExit;
      ImageButton levelsBtnExit = ViewBindings.findChildViewById(rootView, id);
      if (levelsBtnExit == null) {
        break missingId;
      }

      id = R.id.levelsBtnReset;
      ImageButton levelsBtnReset = ViewBindings.findChildViewById(rootView, id);
      if (levelsBtnReset == null) {
        break missingId;
      }

      id = R.id.levelsBtnStart;
      ImageButton levelsBtnStart = ViewBindings.findChildViewById(rootView, id);
      if (levelsBtnStart == null) {
        break missingId;
      }

      id = R.id.levels_cup;
      AppCompatImageView levelsCup = ViewBindings.findChildViewById(rootView, id);
      if (levelsCup == null) {
        break missingId;
      }

      id = R.id.levels_linear_layout;
      LinearLayout levelsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (levelsLinearLayout == null) {
        break missingId;
      }

      id = R.id.levelsProgressBar;
      ProgressBar levelsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (levelsProgressBar == null) {
        break missingId;
      }

      id = R.id.levelsText;
      TextView levelsText = ViewBindings.findChildViewById(rootView, id);
      if (levelsText == null) {
        break missingId;
      }

      id = R.id.spinner;
      AppCompatSpinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views; the root must also be a RelativeLayout,
      // or the cast throws ClassCastException.
      return new ActivityLevelsBinding((RelativeLayout) rootView, changeLevelButton, levelsBtnExit,
          levelsBtnReset, levelsBtnStart, levelsCup, levelsLinearLayout, levelsProgressBar,
          levelsText, spinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
