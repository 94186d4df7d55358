/*
 * Gives typed access to the activity_exercise_complete layout: an ImageButton and a TextView under
 * a LinearLayout root. The inflate methods build the tree and hand it to bind, which finds both by
 * id and throws a NullPointerException naming the first one that is missing.
 */
package com.drarelin.mathgames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarelin.mathgames.R;

public final class ActivityExerciseCompleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton exerciseCompleteBtn;

  @NonNull
  public final TextView exerciseCompleteText;

  private ActivityExerciseCompleteBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton exerciseCompleteBtn, @NonNull TextView exerciseCompleteText) {
    this.rootView = rootView;
    this.exerciseCompleteBtn = exerciseCompleteBtn;
    this.exerciseCompleteText = exerciseCompleteText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExerciseCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExerciseCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_exercise_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExerciseCompleteBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // The button is checked before the text, so if both ids are gone the message names
    // exercise_complete_btn.
    missingId: {
      id = R.id.exercise_complete_btn;
      ImageButton exerciseCompleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (exerciseCompleteBtn == null) {
        break missingId;
      }

      id = R.id.exercise_complete_text;
      TextView exerciseCompleteText = ViewBindings.findChildViewById(rootView, id);
      if (exerciseCompleteText == null) {
        break missingId;
      }

      // Casting the root here means that a root which is not a LinearLayout throws
      // ClassCastException only after both lookups succeed.
      return new ActivityExerciseCompleteBinding((LinearLayout) rootView, exerciseCompleteBtn,
          exerciseCompleteText);
    }
    // Reached only by a break, with id still naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
