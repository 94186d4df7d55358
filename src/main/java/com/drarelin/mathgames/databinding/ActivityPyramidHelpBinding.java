/*
 * Holds typed references to the exit image button and the RelativeLayout root of the
 * activity_pyramid_help layout. bind checks the one child id and reuses the root as
 * pyramidHelpLayout. It throws a NullPointerException naming the id when the button is missing, so
 * a returned binding always has both views.
 */
package com.drarelin.mathgames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarelin.mathgames.R;

public final class ActivityPyramidHelpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton pyramidHelpBtnExit;

  /**
   * The root view itself, identical to what getRoot returns.
   */
  @NonNull
  public final RelativeLayout pyramidHelpLayout;

  private ActivityPyramidHelpBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton pyramidHelpBtnExit, @NonNull RelativeLayout pyramidHelpLayout) {
    this.rootView = rootView;
    this.pyramidHelpBtnExit = pyramidHelpBtnExit;
    this.pyramidHelpLayout = pyramidHelpLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPyramidHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller is left to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPyramidHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pyramid_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPyramidHelpBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      // The only id lookup, so any missing-view error from this bind names pyramidHelpBtnExit.
      id = R.id.pyramidHelpBtnExit;
      ImageButton pyramidHelpBtnExit = ViewBindings.findChildViewById(rootView, id);
      if (pyramidHelpBtnExit == null) {
        break missingId;
      }

      // The cast comes after the button check, so a missing button is reported before a wrong root
      // type.
      RelativeLayout pyramidHelpLayout = (RelativeLayout) rootView;

      return new ActivityPyramidHelpBinding((RelativeLayout) rootView, pyramidHelpBtnExit,
          pyramidHelpLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
