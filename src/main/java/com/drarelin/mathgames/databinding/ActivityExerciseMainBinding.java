/*
 * Gives typed access to the activity_exercise_main layout: an ImageView, two ImageButtons and a
 * Button under a ConstraintLayout root. The inflate methods build the tree and hand it to bind.
 * bind finds all four by id and builds an instance from them and the root, or throws a
 * NullPointerException naming the first id missing.
 */
package com.drarelin.mathgames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarelin.mathgames.R;

public final class ActivityExerciseMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cup;

  @NonNull
  public final ImageButton exerciseMainBtnExit;

  @NonNull
  public final Button exerciseMainBtnLevels;

  @NonNull
  public final ImageButton exerciseMainBtnPlay;

  private ActivityExerciseMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cup,
      @NonNull ImageButton exerciseMainBtnExit, @NonNull Button exerciseMainBtnLevels,
      @NonNull ImageButton exerciseMainBtnPlay) {
    this.rootView = rootView;
    this.cup = cup;
    this.exerciseMainBtnExit = exerciseMainBtnExit;
    this.exerciseMainBtnLevels = exerciseMainBtnLevels;
    this.exerciseMainBtnPlay = exerciseMainBtnPlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExerciseMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExerciseMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only shapes layout params here; attaching is the separate step below, and
    // it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_exercise_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExerciseMainBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // Lookups run cup, exercise_mainBtnExit, exercise_main_btn_levels, then
    // exercise_main_btn_play, and the first null ends the block with id still set to that view. A
    // layout missing only the play button reports exercise_main_btn_play after finding the other
    // three.
    missingId: {
      id = R.id.cup;
      ImageView cup = ViewBindings.findChildViewById(rootView, id);
      if (cup == null) {
        break missingId;
      }

      id = R.id.exercise_mainBtnExit;
      ImageButton exerciseMainBtnExit = ViewBindings.findChildViewById(rootView, id);
      if (exerciseMainBtnExit == null) {
        break missingId;
      }

      id = R.id.exercise_main_btn_levels;
      Button exerciseMainBtnLevels = ViewBindings.findChildViewById(rootView, id);
      if (exerciseMainBtnLevels == null) {
        break missingId;
      }

      id = R.id.exercise_main_btn_play;
      ImageButton exerciseMainBtnPlay = ViewBindings.findChildViewById(rootView, id);
      if (exerciseMainBtnPlay == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityExerciseMainBinding((ConstraintLayout) rootView, cup, exerciseMainBtnExit,
          exerciseMainBtnLevels, exerciseMainBtnPlay);
    }
    // id here names the first view in check order that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
