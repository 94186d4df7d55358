/*
 * Gives typed access to the activity_formula_game layout: two ImageViews, a ProgressBar and two
 * TextViews under a RelativeLayout root. The inflate methods build the tree and pass it to bind.
 * bind finds five children by id and uses the root itself as mainLayout, and it names the first id
 * it cannot find in a NullPointerException.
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

public final class ActivityFormulaGameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageTimer;

  @NonNull
  public final ImageView imageView;

  /**
   * Same object as the root; bind sets it by casting rather than by lookup.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final TextView textTimer;

  private ActivityFormulaGameBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageTimer, @NonNull ImageView imageView,
      @NonNull RelativeLayout mainLayout, @NonNull ProgressBar progressBar,
      @NonNull TextView scoreText, @NonNull TextView textTimer) {
    this.rootView = rootView;
    this.imageTimer = imageTimer;
    this.imageView = imageView;
    this.mainLayout = mainLayout;
    this.progressBar = progressBar;
    this.scoreText = scoreText;
    this.textTimer = textTimer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFormulaGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFormulaGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attaching is the separate step below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_formula_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFormulaGameBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // Checks run imageTimer, imageView, progressBar, scoreText, then textTimer, with the root cast
    // in between.
    missingId: {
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

      // The cast sits between the lookups, so a root that is not a RelativeLayout throws
      // ClassCastException only after imageTimer and imageView were found. If imageView were
      // missing, the missing-view message would come first.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      return new ActivityFormulaGameBinding((RelativeLayout) rootView, imageTimer, imageView,
          mainLayout, progressBar, scoreText, textTimer);
    }
    // id still holds the view not found, for example R.id.scoreText when only that one is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
