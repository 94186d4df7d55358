/*
 * Binds the symmetry game layout, R.layout.activity_symmetry, to typed fields: a cup image, a
 * timer image, level, score and timer texts, and the root itself. inflate builds the tree and
 * hands its root to bind. bind checks the required children one by one and builds the instance
 * only when all exist. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.drarelin.mathgames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarelin.mathgames.R;

public final class ActivitySymmetryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cup;

  @NonNull
  public final ImageView imageTimer;

  @NonNull
  public final TextView level;

  @NonNull
  public final TextView scoreText;

  /**
   * Same object as rootView; bind casts the root for it rather than searching by id.
   */
  @NonNull
  public final RelativeLayout symmetryLayout;

  @NonNull
  public final TextView timer;

  private ActivitySymmetryBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cup,
      @NonNull ImageView imageTimer, @NonNull TextView level, @NonNull TextView scoreText,
      @NonNull RelativeLayout symmetryLayout, @NonNull TextView timer) {
    this.rootView = rootView;
    this.cup = cup;
    this.imageTimer = imageTimer;
    this.level = level;
    this.scoreText = scoreText;
    this.symmetryLayout = symmetryLayout;
    this.timer = timer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySymmetryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySymmetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout's root; attaching, if requested,
    // follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_symmetry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySymmetryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked first, so with cup and timer both missing the message names cup.
      id = R.id.cup;
      ImageView cup = ViewBindings.findChildViewById(rootView, id);
      if (cup == null) {
        break missingId;
      }

      // imageTimer and timer are ids shared with the sum-table layout; lookups search only below
      // this binding's root, so the shared names do not mix views between layouts.
      id = R.id.imageTimer;
      ImageView imageTimer = ViewBindings.findChildViewById(rootView, id);
      if (imageTimer == null) {
        break missingId;
      }

      id = R.id.level;
      TextView level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = R.id.scoreText;
      TextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      // The cast comes before the timer lookup, so a root of the wrong type throws
      // ClassCastException even if timer is also missing.
      RelativeLayout symmetryLayout = (RelativeLayout) rootView;

      id = R.id.timer;
      TextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      return new ActivitySymmetryBinding((RelativeLayout) rootView, cup, imageTimer, level,
          scoreText, symmetryLayout, timer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
