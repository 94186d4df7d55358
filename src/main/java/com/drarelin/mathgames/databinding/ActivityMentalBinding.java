/*
 * Gives typed access to the activity_mental layout. inflate inflates R.layout.activity_mental and
 * passes its root to bind, which looks up four child views by id and uses the root RelativeLayout
 * itself as mentalLayout. If any lookup fails, bind throws with the missing resource name;
 * otherwise all five public fields refer to views of that one tree.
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

public final class ActivityMentalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView mentalCount;

  @NonNull
  public final ImageView mentalImageView;

  @NonNull
  public final RelativeLayout mentalLayout;

  @NonNull
  public final TextView mentalRightValue;

  @NonNull
  public final TextView mentalValue;

  private ActivityMentalBinding(@NonNull RelativeLayout rootView, @NonNull TextView mentalCount,
      @NonNull ImageView mentalImageView, @NonNull RelativeLayout mentalLayout,
      @NonNull TextView mentalRightValue, @NonNull TextView mentalValue) {
    this.rootView = rootView;
    this.mentalCount = mentalCount;
    this.mentalImageView = mentalImageView;
    this.mentalLayout = mentalLayout;
    this.mentalRightValue = mentalRightValue;
    this.mentalValue = mentalValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMentalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMentalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mental, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMentalBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // Lookups run in field order and stop at the first miss: mental_count, mental_imageView,
    // mental_right_value, then mental_value.
    missingId: {
      id = R.id.mental_count;
      TextView mentalCount = ViewBindings.findChildViewById(rootView, id);
      if (mentalCount == null) {
        break missingId;
      }

      // The field drops the underscore and keeps the camel part, so mental_imageView becomes
      // mentalImageView.
      id = R.id.mental_imageView;
      ImageView mentalImageView = ViewBindings.findChildViewById(rootView, id);
      if (mentalImageView == null) {
        break missingId;
      }

      // The root cast sits between the lookups. If the root is not a RelativeLayout, a missing
      // mental_count still produces the missing-id error, but if the first two views are found,
      // the cast throws ClassCastException before mental_right_value is checked.
      RelativeLayout mentalLayout = (RelativeLayout) rootView;

      id = R.id.mental_right_value;
      TextView mentalRightValue = ViewBindings.findChildViewById(rootView, id);
      if (mentalRightValue == null) {
        break missingId;
      }

      id = R.id.mental_value;
      TextView mentalValue = ViewBindings.findChildViewById(rootView, id);
      if (mentalValue == null) {
        break missingId;
      }

      // The first argument and mentalLayout are the same object, so getRoot() and mentalLayout
      // return one view.
      return new ActivityMentalBinding((RelativeLayout) rootView, mentalCount, mentalImageView,
          mentalLayout, mentalRightValue, mentalValue);
    }
    // id still holds the lookup that failed, so the message names that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
