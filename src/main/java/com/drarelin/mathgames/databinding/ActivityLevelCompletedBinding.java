/*
 * Binds the activity_level_completed layout: a LinearLayout root holding an ImageButton and a
 * TextView. Both inflate overloads inflate the layout and hand the root to bind. bind looks up
 * levelCompletedBtn and then levelCompletedText, and builds the instance only when both exist.
 * Otherwise it throws a NullPointerException naming the first absent id, so with both missing the
 * message names levelCompletedBtn.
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

public final class ActivityLevelCompletedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton levelCompletedBtn;

  @NonNull
  public final TextView levelCompletedText;

  /**
   * Private; bind is its only caller, after both views have passed their null checks.
   */
  private ActivityLevelCompletedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton levelCompletedBtn, @NonNull TextView levelCompletedText) {
    this.rootView = rootView;
    this.levelCompletedBtn = levelCompletedBtn;
    this.levelCompletedText = levelCompletedText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLevelCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLevelCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the parent only supplies layout params; attaching is done by
    // hand below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_level_completed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLevelCompletedBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.levelCompletedBtn;
      ImageButton levelCompletedBtn = ViewBindings.findChildViewById(rootView, id);
      if (levelCompletedBtn == null) {
        break missingId;
      }

      id = R.id.levelCompletedText;
      TextView levelCompletedText = ViewBindings.findChildViewById(rootView, id);
      if (levelCompletedText == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, the type getRoot returns; a root of another type fails
      // here with ClassCastException.
      return new ActivityLevelCompletedBinding((LinearLayout) rootView, levelCompletedBtn,
          levelCompletedText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
