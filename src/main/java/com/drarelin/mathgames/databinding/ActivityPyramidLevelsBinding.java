/*
 * Holds typed references to three level buttons and an exit image button in the
 * activity_pyramid_levels layout, whose root is a ConstraintLayout. inflate produces the tree, and
 * bind finds the four children by id in order, then calls the private constructor. The first
 * absent id is reported in a NullPointerException, so a returned binding has all four views.
 */
package com.drarelin.mathgames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarelin.mathgames.R;

public final class ActivityPyramidLevelsBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout; getRoot returns it with that type, and bind's cast requires it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button pyramidLevelsBtn3;

  @NonNull
  public final Button pyramidLevelsBtn5;

  @NonNull
  public final Button pyramidLevelsBtn7;

  @NonNull
  public final ImageButton pyramidLevelsBtnExit;

  /**
   * Private; only bind creates instances, after every lookup succeeds.
   */
  private ActivityPyramidLevelsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button pyramidLevelsBtn3, @NonNull Button pyramidLevelsBtn5,
      @NonNull Button pyramidLevelsBtn7, @NonNull ImageButton pyramidLevelsBtnExit) {
    this.rootView = rootView;
    this.pyramidLevelsBtn3 = pyramidLevelsBtn3;
    this.pyramidLevelsBtn5 = pyramidLevelsBtn5;
    this.pyramidLevelsBtn7 = pyramidLevelsBtn7;
    this.pyramidLevelsBtnExit = pyramidLevelsBtnExit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPyramidLevelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPyramidLevelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the binding always wraps the layout root rather than
    // the parent; addView below attaches it when asked.
    View root = inflater.inflate(R.layout.activity_pyramid_levels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPyramidLevelsBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      // The order here is 3, 5, 7, then exit; with buttons 5 and 7 both absent, the error names
      // pyramid_levels_btn_5.
      id = R.id.pyramid_levels_btn_3;
      Button pyramidLevelsBtn3 = ViewBindings.findChildViewById(rootView, id);
      if (pyramidLevelsBtn3 == null) {
        break missingId;
      }

      id = R.id.pyramid_levels_btn_5;
      Button pyramidLevelsBtn5 = ViewBindings.findChildViewById(rootView, id);
      if (pyramidLevelsBtn5 == null) {
        break missingId;
      }

      id = R.id.pyramid_levels_btn_7;
      Button pyramidLevelsBtn7 = ViewBindings.findChildViewById(rootView, id);
      if (pyramidLevelsBtn7 == null) {
        break missingId;
      }

      id = R.id.pyramid_levelsBtnExit;
      ImageButton pyramidLevelsBtnExit = ViewBindings.findChildViewById(rootView, id);
      if (pyramidLevelsBtnExit == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException, and only
      // after all four children are found.
      return new ActivityPyramidLevelsBinding((ConstraintLayout) rootView, pyramidLevelsBtn3,
          pyramidLevelsBtn5, pyramidLevelsBtn7, pyramidLevelsBtnExit);
    }
    // Gives a name such as com.drarelin.mathgames:id/pyramid_levelsBtnExit in place of the bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
