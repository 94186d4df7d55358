/*
 * Gives typed access to the views of the activity_equations layout: the RelativeLayout root, a
 * ProgressBar, an ImageView and a TextView. The inflate methods build the tree and pass it to
 * bind. bind casts the root, then finds the other three by id, throwing a NullPointerException
 * that names the first id it cannot find.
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

public final class ActivityEquationsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the root; bind fills it by casting, not by lookup.
   */
  @NonNull
  public final RelativeLayout equationLayout;

  @NonNull
  public final ProgressBar equationsProgressBar;

  @NonNull
  public final ImageView imageTimer;

  @NonNull
  public final TextView timer;

  private ActivityEquationsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout equationLayout, @NonNull ProgressBar equationsProgressBar,
      @NonNull ImageView imageTimer, @NonNull TextView timer) {
    this.rootView = rootView;
    this.equationLayout = equationLayout;
    this.equationsProgressBar = equationsProgressBar;
    this.imageTimer = imageTimer;
    this.timer = timer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEquationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEquationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's layout params; attaching happens next, and only
    // with a non-null parent.
    View root = inflater.inflate(R.layout.activity_equations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEquationsBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // The cast comes first, before id is ever set, so a root that is not a RelativeLayout fails
      // with ClassCastException and never reaches the missing-view message. Every break below
      // happens after id is assigned, which keeps the read after the block valid.
      RelativeLayout equationLayout = (RelativeLayout) rootView;

      id = R.id.equations_progress_bar;
      ProgressBar equationsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (equationsProgressBar == null) {
        break missingId;
      }

      id = R.id.imageTimer;
      ImageView imageTimer = ViewBindings.findChildViewById(rootView, id);
      if (imageTimer == null) {
        break missingId;
      }

      id = R.id.timer;
      TextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      return new ActivityEquationsBinding((RelativeLayout) rootView, equationLayout,
          equationsProgressBar, imageTimer, timer);
    }
    // Only a failed lookup lands here, so the resource name is always that of a view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
