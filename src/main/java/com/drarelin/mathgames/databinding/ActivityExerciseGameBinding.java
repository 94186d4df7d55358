/*
 * Wraps the root RelativeLayout of the activity_exercise_game layout. It looks up no children by
 * id, so bind cannot fail for a missing view.
 */
package com.drarelin.mathgames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drarelin.mathgames.R;

public final class ActivityExerciseGameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; both fields hold the root.
   */
  @NonNull
  public final RelativeLayout exerciseGameLayout;

  private ActivityExerciseGameBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout exerciseGameLayout) {
    this.rootView = rootView;
    this.exerciseGameLayout = exerciseGameLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExerciseGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExerciseGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root is added below when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_exercise_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExerciseGameBinding bind(@NonNull View rootView) {
    // With no lookups to fail, this check is the only guard: a null root fails here with the
    // message "rootView" instead of at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RelativeLayout exerciseGameLayout = (RelativeLayout) rootView;

    return new ActivityExerciseGameBinding((RelativeLayout) rootView, exerciseGameLayout);
  }
}
