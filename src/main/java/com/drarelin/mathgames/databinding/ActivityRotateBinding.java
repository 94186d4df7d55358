/*
 * Holds the rotate screen's views in one object: the cup image, the hearts widget, the
 * instruction, level and score texts, and the root RelativeLayout, which is exposed both as
 * getRoot() and as rotateLayout. Either inflate overload loads the layout and passes its root to
 * bind. bind looks up every required child in a fixed order and throws at the first one absent, so
 * a returned binding never holds a null field.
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
import com.drarelin.mathgames.chain.HeartsWidget;

public final class ActivityRotateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cup;

  @NonNull
  public final HeartsWidget hearts;

  @NonNull
  public final TextView instruction;

  @NonNull
  public final TextView level;

  @NonNull
  public final RelativeLayout rotateLayout;

  @NonNull
  public final TextView scoreText;

  /**
   * Private, so instances come only from bind, after every argument has been found.
   */
  private ActivityRotateBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cup,
      @NonNull HeartsWidget hearts, @NonNull TextView instruction, @NonNull TextView level,
      @NonNull RelativeLayout rotateLayout, @NonNull TextView scoreText) {
    this.rootView = rootView;
    this.cup = cup;
    this.hearts = hearts;
    this.instruction = instruction;
    this.level = level;
    this.rotateLayout = rotateLayout;
    this.scoreText = scoreText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRotateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRotateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is always false here, so the call returns the layout's own root
    // rather than parent; parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_rotate, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRotateBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first view not found. For
    // example, if cup is found but hearts is not, id holds R.id.hearts and the message ends with
    // its full resource name in package:id/hearts form.
    missingId: {
      id = R.id.cup;
      ImageView cup = ViewBindings.findChildViewById(rootView, id);
      if (cup == null) {
        break missingId;
      }

      id = R.id.hearts;
      HeartsWidget hearts = ViewBindings.findChildViewById(rootView, id);
      if (hearts == null) {
        break missingId;
      }

      id = R.id.instruction;
      TextView instruction = ViewBindings.findChildViewById(rootView, id);
      if (instruction == null) {
        break missingId;
      }

      id = R.id.level;
      TextView level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      // The root itself is rotateLayout, so no lookup is made and id is left unchanged; a root
      // that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout rotateLayout = (RelativeLayout) rootView;

      id = R.id.scoreText;
      TextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      return new ActivityRotateBinding((RelativeLayout) rootView, cup, hearts, instruction, level,
          rotateLayout, scoreText);
    }
    // Reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
