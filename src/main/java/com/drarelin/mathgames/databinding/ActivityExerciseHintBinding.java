/*
 * Gives typed access to the activity_exercise_hint layout: two Buttons, an ImageButton and a
 * TextView under a LinearLayout root. The inflate methods build the tree and pass it to bind. bind
 * finds the four by id in a fixed order, and the first one it cannot find stops the search and is
 * named in a NullPointerException.
 */
package com.drarelin.mathgames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarelin.mathgames.R;

public final class ActivityExerciseHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button exerciseHintBtnHint;

  @NonNull
  public final ImageButton exerciseHintBtnOk;

  @NonNull
  public final Button exerciseHintBtnSolution;

  @NonNull
  public final TextView exerciseHintText;

  private ActivityExerciseHintBinding(@NonNull LinearLayout rootView,
      @NonNull Button exerciseHintBtnHint, @NonNull ImageButton exerciseHintBtnOk,
      @NonNull Button exerciseHintBtnSolution, @NonNull TextView exerciseHintText) {
    this.rootView = rootView;
    this.exerciseHintBtnHint = exerciseHintBtnHint;
    this.exerciseHintBtnOk = exerciseHintBtnOk;
    this.exerciseHintBtnSolution = exerciseHintBtnSolution;
    this.exerciseHintText = exerciseHintText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExerciseHintBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExerciseHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached and only added afterwards when asked; attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_exercise_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExerciseHintBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // id is overwritten before each lookup, so at a break it holds the view just missed. If
    // exercise_hint_btn_ok is absent, the hint button was already found, the message names
    // exercise_hint_btn_ok, and the later two are never searched.
    missingId: {
      id = R.id.exercise_hint_btn_hint;
      Button exerciseHintBtnHint = ViewBindings.findChildViewById(rootView, id);
      if (exerciseHintBtnHint == null) {
        break missingId;
      }

      id = R.id.exercise_hint_btn_ok;
      ImageButton exerciseHintBtnOk = ViewBindings.findChildViewById(rootView, id);
      if (exerciseHintBtnOk == null) {
        break missingId;
      }

      id = R.id.exercise_hint_btn_solution;
      Button exerciseHintBtnSolution = ViewBindings.findChildViewById(rootView, id);
      if (exerciseHintBtnSolution == null) {
        break missingId;
      }

      id = R.id.exercise_hint_text;
      TextView exerciseHintText = ViewBindings.findChildViewById(rootView, id);
      if (exerciseHintText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all four lookups.
      return new ActivityExerciseHintBinding((LinearLayout) rootView, exerciseHintBtnHint,
          exerciseHintBtnOk, exerciseHintBtnSolution, exerciseHintText);
    }
    // The resource name in package:type/entry form makes the missing id readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
