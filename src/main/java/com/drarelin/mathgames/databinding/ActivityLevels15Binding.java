/*
 * Binds the activity_levels15 layout, whose RelativeLayout root holds a cup ImageView and an exit
 * ImageButton. bind looks up those two ids under the root and then builds the instance.
 * levels15Layout is not looked up: it is the root itself, so it and getRoot return the same
 * object.
 */
package com.drarelin.mathgames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarelin.mathgames.R;

public final class ActivityLevels15Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cup;

  @NonNull
  public final ImageButton levels15BtnExit;

  /**
   * Same object as rootView; bind sets it from the cast root, not from a lookup.
   */
  @NonNull
  public final RelativeLayout levels15Layout;

  private ActivityLevels15Binding(@NonNull RelativeLayout rootView, @NonNull ImageView cup,
      @NonNull ImageButton levels15BtnExit, @NonNull RelativeLayout levels15Layout) {
    this.rootView = rootView;
    this.cup = cup;
    this.levels15BtnExit = levels15BtnExit;
    this.levels15Layout = levels15Layout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLevels15Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLevels15Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_levels15, parent, false);
    // A true attachToParent with a null parent would fail at addView, so callers must pass a
    // parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLevels15Binding bind(@NonNull View rootView) {
    // The first missing view leaves the block; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.cup;
      ImageView cup = ViewBindings.findChildViewById(rootView, id);
      if (cup == null) {
        break missingId;
      }

      id = R.id.levels15BtnExit;
      ImageButton levels15BtnExit = ViewBindings.findChildViewById(rootView, id);
      if (levels15BtnExit == null) {
        break missingId;
      }

      // The root itself carries this id, so there is nothing to search for and no null check. This
      // step cannot leave the block, and a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout levels15Layout = (RelativeLayout) rootView;

      return new ActivityLevels15Binding((RelativeLayout) rootView, cup, levels15BtnExit,
          levels15Layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
