/*
 * Wraps the activity_sort layout, whose only bound view is its root RelativeLayout, exposed both
 * as getRoot() and as sortLayout. inflate loads the layout and passes the root to bind, which does
 * no child lookups.
 */
package com.drarelin.mathgames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drarelin.mathgames.R;

public final class ActivitySortBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout sortLayout;

  private ActivitySortBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout sortLayout) {
    this.rootView = rootView;
    this.sortLayout = sortLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is always false, so root is the layout's own top view; attaching,
    // when requested, needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySortBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only guard against a null root; it throws
    // with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as sortLayout; a root that is not a RelativeLayout throws
    // ClassCastException.
    RelativeLayout sortLayout = (RelativeLayout) rootView;

    return new ActivitySortBinding((RelativeLayout) rootView, sortLayout);
  }
}
