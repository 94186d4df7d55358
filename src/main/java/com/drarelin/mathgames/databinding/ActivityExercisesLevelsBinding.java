/*
 * Gives typed access to the activity_exercises_levels layout: a RelativeLayout root and one
 * RelativeLayout child found by id. The inflate methods build the tree and pass it to bind, which
 * throws a NullPointerException naming exercises_layout if that child is absent.
 */
package com.drarelin.mathgames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarelin.mathgames.R;

public final class ActivityExercisesLevelsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A separate view found by id under the root, not the root itself.
   */
  @NonNull
  public final RelativeLayout exercisesLayout;

  private ActivityExercisesLevelsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout exercisesLayout) {
    this.rootView = rootView;
    this.exercisesLayout = exercisesLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExercisesLevelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExercisesLevelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root is attached below only when asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_exercises_levels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExercisesLevelsBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.exercises_layout;
      RelativeLayout exercisesLayout = ViewBindings.findChildViewById(rootView, id);
      if (exercisesLayout == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here.
      return new ActivityExercisesLevelsBinding((RelativeLayout) rootView, exercisesLayout);
    }
    // With one lookup, the message can only name exercises_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
