/*
 * Binds the activity_memory_train layout, where the only tracked view is the root RelativeLayout.
 * bind does no id lookups: it only checks for null and casts. memoryLayout and getRoot() are the
 * same object.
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

public final class ActivityMemoryTrainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Set from the root view itself, not found by id.
   */
  @NonNull
  public final RelativeLayout memoryLayout;

  private ActivityMemoryTrainBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout memoryLayout) {
    this.rootView = rootView;
    this.memoryLayout = memoryLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemoryTrainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemoryTrainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, the layout is inflated unattached so that bind receives the
    // layout's own root, and it is added to parent only afterwards if requested.
    View root = inflater.inflate(R.layout.activity_memory_train, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemoryTrainBinding bind(@NonNull View rootView) {
    // This null check runs before the cast because casting null would succeed and yield a binding
    // with null fields; a null root is rejected with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a RelativeLayout.
    RelativeLayout memoryLayout = (RelativeLayout) rootView;

    return new ActivityMemoryTrainBinding((RelativeLayout) rootView, memoryLayout);
  }
}
