/*
 * Holds the signs puzzle screen's views: a timer image, a second image, a progress bar, the score
 * and timer texts, and the root RelativeLayout. The root is exposed both as getRoot() and as
 * signsPuzzleLayout. inflate loads the layout and hands the root to bind. bind looks up the five
 * children by id in a fixed order and throws at the first one absent, so no field of a returned
 * binding is null.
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

public final class ActivitySignsPuzzleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageTimer;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout signsPuzzleLayout;

  @NonNull
  public final TextView signsPuzzleScoreText;

  @NonNull
  public final TextView timerText;

  /**
   * Private; only bind creates instances, after every view was found.
   */
  private ActivitySignsPuzzleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageTimer, @NonNull ImageView imageView,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout signsPuzzleLayout,
      @NonNull TextView signsPuzzleScoreText, @NonNull TextView timerText) {
    this.rootView = rootView;
    this.imageTimer = imageTimer;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.signsPuzzleLayout = signsPuzzleLayout;
    this.signsPuzzleScoreText = signsPuzzleScoreText;
    this.timerText = timerText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignsPuzzleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignsPuzzleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is always false, so the returned view is the layout's own root;
    // parent, when given, supplies layout params only.
    View root = inflater.inflate(R.layout.activity_signs_puzzle, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignsPuzzleBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it naming the first view not found. For
    // example, with imageTimer and imageView present but progressBar missing, id is
    // R.id.progressBar and the message names progressBar.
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

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root itself is signsPuzzleLayout, so no lookup happens and id keeps R.id.progressBar.
      // A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout signsPuzzleLayout = (RelativeLayout) rootView;

      id = R.id.signsPuzzleScoreText;
      TextView signsPuzzleScoreText = ViewBindings.findChildViewById(rootView, id);
      if (signsPuzzleScoreText == null) {
        break missingId;
      }

      id = R.id.timerText;
      TextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      return new ActivitySignsPuzzleBinding((RelativeLayout) rootView, imageTimer, imageView,
          progressBar, signsPuzzleLayout, signsPuzzleScoreText, timerText);
    }
    // Reached only through a break. getResourceName gives the full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
