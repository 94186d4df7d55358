/*
 * Wraps the activity_puzzle layout, whose root RelativeLayout is its only bound view. bind does no
 * id lookups, so it cannot fail on a missing child; it only needs a non-null RelativeLayout root.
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

public final class ActivityPuzzleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The root itself, so puzzleLayout and getRoot() return the same object.
   */
  @NonNull
  public final RelativeLayout puzzleLayout;

  private ActivityPuzzleBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout puzzleLayout) {
    this.rootView = rootView;
    this.puzzleLayout = puzzleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPuzzleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPuzzleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_puzzle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPuzzleBinding bind(@NonNull View rootView) {
    // With no lookups there is no id to report, so a null root gets its own message, the parameter
    // name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type fails here with ClassCastException.
    RelativeLayout puzzleLayout = (RelativeLayout) rootView;

    return new ActivityPuzzleBinding((RelativeLayout) rootView, puzzleLayout);
  }
}
