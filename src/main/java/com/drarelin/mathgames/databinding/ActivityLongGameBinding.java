/*
 * Binds the activity_long_game layout: a RelativeLayout root with two ImageViews, three TextViews
 * and a ProgressBar. Both inflate overloads pass their freshly inflated root to bind. bind looks
 * up six ids in order and stops at the first missing one with a NullPointerException that names
 * it. gameLayout is the root itself rather than a looked-up child, so it is the same object
 * getRoot returns.
 */
package com.drarelin.mathgames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarelin.mathgames.R;

public final class ActivityLongGameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addText;

  /**
   * Not a separate child view: bind assigns it the cast root.
   */
  @NonNull
  public final RelativeLayout gameLayout;

  @NonNull
  public final ImageView imageTimer;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar longGameProgressBar;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final TextView textTimer;

  /**
   * Private, with bind as its only caller; it stores the eight references exactly as given.
   */
  private ActivityLongGameBinding(@NonNull RelativeLayout rootView, @NonNull TextView addText,
      @NonNull RelativeLayout gameLayout, @NonNull ImageView imageTimer,
      @NonNull ImageView imageView, @NonNull ProgressBar longGameProgressBar,
      @NonNull TextView scoreText, @NonNull TextView textTimer) {
    this.rootView = rootView;
    this.addText = addText;
    this.gameLayout = gameLayout;
    this.imageTimer = imageTimer;
    this.imageView = imageView;
    this.longGameProgressBar = longGameProgressBar;
    this.scoreText = scoreText;
    this.textTimer = textTimer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLongGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLongGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_long_game, parent, false);
    // A true attachToParent with a null parent would throw at addView, so a parent must come with
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLongGameBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.addText;
      TextView addText = ViewBindings.findChildViewById(rootView, id);
      if (addText == null) {
        break missingId;
      }

      // A cast, not a lookup, so it cannot yield null and does not update id. If a later lookup
      // fails, the message still names that later id, such as imageTimer. If the root is not a
      // RelativeLayout, this cast throws ClassCastException before imageTimer is looked up.
      RelativeLayout gameLayout = (RelativeLayout) rootView;

      id = R.id.imageTimer;
      ImageView imageTimer = ViewBindings.findChildViewById(rootView, id);
      if (imageTimer == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.long_game_progressBar;
      ProgressBar longGameProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (longGameProgressBar == null) {
        break missingId;
      }

      id = R.id.scoreText;
      TextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      id = R.id.textTimer;
      TextView textTimer = ViewBindings.findChildViewById(rootView, id);
      if (textTimer == null) {
        break missingId;
      }

      // Reached only after all six lookups succeeded; the second cast of the same root here cannot
      // fail once the gameLayout cast has passed.
      return new ActivityLongGameBinding((RelativeLayout) rootView, addText, gameLayout, imageTimer,
          imageView, longGameProgressBar, scoreText, textTimer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
