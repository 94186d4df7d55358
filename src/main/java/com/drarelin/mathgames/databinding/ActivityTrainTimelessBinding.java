/*
 * Binds the timeless training layout, R.layout.activity_train_timeless, to an error progress bar
 * and the root. inflate builds the tree and passes its root to bind, which needs only one child
 * lookup; the layout field reuses the root. If the progress bar is missing, bind throws a
 * NullPointerException naming errors_progress_bar.
 */
package com.drarelin.mathgames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarelin.mathgames.R;

public final class ActivityTrainTimelessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar errorsProgressBar;

  /**
   * The same RelativeLayout as rootView, exposed under a second name.
   */
  @NonNull
  public final RelativeLayout trainTimelessLayout;

  private ActivityTrainTimelessBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar errorsProgressBar, @NonNull RelativeLayout trainTimelessLayout) {
    this.rootView = rootView;
    this.errorsProgressBar = errorsProgressBar;
    this.trainTimelessLayout = trainTimelessLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrainTimelessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrainTimelessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives the layout's root; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_train_timeless, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrainTimelessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.errors_progress_bar;
      ProgressBar errorsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (errorsProgressBar == null) {
        break missingId;
      }

      // The root is cast rather than found by id, because findChildViewById searches only below
      // it; a root that is not a RelativeLayout throws ClassCastException.
      RelativeLayout trainTimelessLayout = (RelativeLayout) rootView;

      return new ActivityTrainTimelessBinding((RelativeLayout) rootView, errorsProgressBar,
          trainTimelessLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
