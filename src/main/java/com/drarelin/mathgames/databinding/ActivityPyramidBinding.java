/*
 * Holds typed references to the timer image and text, the help button and the RelativeLayout root
 * of the activity_pyramid layout. bind looks up three children by id, takes the root itself as
 * pyramidLayout and builds the binding through the private constructor. A missing child ends bind
 * with a NullPointerException naming the id.
 */
package com.drarelin.mathgames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarelin.mathgames.R;

public final class ActivityPyramidBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageTimer;

  /**
   * Not a child: it is the root, so it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout pyramidLayout;

  @NonNull
  public final Button pyramidLevelsBtnHelp;

  @NonNull
  public final TextView timer;

  /**
   * Private; reached only from bind once imageTimer, the help button and timer are found.
   */
  private ActivityPyramidBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageTimer,
      @NonNull RelativeLayout pyramidLayout, @NonNull Button pyramidLevelsBtnHelp,
      @NonNull TextView timer) {
    this.rootView = rootView;
    this.imageTimer = imageTimer;
    this.pyramidLayout = pyramidLayout;
    this.pyramidLevelsBtnHelp = pyramidLevelsBtnHelp;
    this.timer = timer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPyramidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPyramidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; adding to it is the separate step below.
    View root = inflater.inflate(R.layout.activity_pyramid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPyramidBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.imageTimer;
      ImageView imageTimer = ViewBindings.findChildViewById(rootView, id);
      if (imageTimer == null) {
        break missingId;
      }

      // Placed between lookups, but it cannot break out; a wrong root type throws
      // ClassCastException here, after imageTimer is already found.
      RelativeLayout pyramidLayout = (RelativeLayout) rootView;

      id = R.id.pyramid_levels_btn_help;
      Button pyramidLevelsBtnHelp = ViewBindings.findChildViewById(rootView, id);
      if (pyramidLevelsBtnHelp == null) {
        break missingId;
      }

      id = R.id.timer;
      TextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      return new ActivityPyramidBinding((RelativeLayout) rootView, imageTimer, pyramidLayout,
          pyramidLevelsBtnHelp, timer);
    }
    // Reached only by a break, when id holds the first of imageTimer, pyramid_levels_btn_help or
    // timer that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
