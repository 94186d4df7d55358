/*
 * Gives typed, immutable access to the views of the activity_current_errors layout. Both inflate
 * methods build the view tree and pass it to bind. bind finds four children by id and uses the
 * root itself, cast to ScrollView, as the fifth field. If the layout lacks any of those ids, bind
 * throws a NullPointerException naming the first one missing, so the layout and this class must
 * change together.
 */
package com.drarelin.mathgames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarelin.mathgames.R;
import com.drarelin.mathgames.StarsWidget;

public final class ActivityCurrentErrorsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RelativeLayout activityCurrentErrors;

  @NonNull
  public final ImageButton activityCurrentErrorsBtnExit;

  @NonNull
  public final StarsWidget activityCurrentErrorsStarsWidget;

  @NonNull
  public final LinearLayout currentErrorsLayout;

  /**
   * Set from the root view rather than found by id, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ScrollView currentErrorsScrollView;

  private ActivityCurrentErrorsBinding(@NonNull ScrollView rootView,
      @NonNull RelativeLayout activityCurrentErrors,
      @NonNull ImageButton activityCurrentErrorsBtnExit,
      @NonNull StarsWidget activityCurrentErrorsStarsWidget,
      @NonNull LinearLayout currentErrorsLayout, @NonNull ScrollView currentErrorsScrollView) {
    this.rootView = rootView;
    this.activityCurrentErrors = activityCurrentErrors;
    this.activityCurrentErrorsBtnExit = activityCurrentErrorsBtnExit;
    this.activityCurrentErrorsStarsWidget = activityCurrentErrorsStarsWidget;
    this.currentErrorsLayout = currentErrorsLayout;
    this.currentErrorsScrollView = currentErrorsScrollView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCurrentErrorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCurrentErrorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params for the root; the root is added below only when
    // asked, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_current_errors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in a fixed order and stops at the first absent one. If, say, only
   * current_errors_layout is missing, the first three are found, id still holds
   * R.id.current_errors_layout, and the message ends with that resource name.
   */
  @NonNull
  public static ActivityCurrentErrorsBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.activity_current_errors;
      RelativeLayout activityCurrentErrors = ViewBindings.findChildViewById(rootView, id);
      if (activityCurrentErrors == null) {
        break missingId;
      }

      id = R.id.activity_current_errors_btn_exit;
      ImageButton activityCurrentErrorsBtnExit = ViewBindings.findChildViewById(rootView, id);
      if (activityCurrentErrorsBtnExit == null) {
        break missingId;
      }

      id = R.id.activity_current_errors_stars_widget;
      StarsWidget activityCurrentErrorsStarsWidget = ViewBindings.findChildViewById(rootView, id);
      if (activityCurrentErrorsStarsWidget == null) {
        break missingId;
      }

      id = R.id.current_errors_layout;
      LinearLayout currentErrorsLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentErrorsLayout == null) {
        break missingId;
      }

      // If the layout's root is not a ScrollView, this cast throws ClassCastException rather than
      // the missing-view message.
      ScrollView currentErrorsScrollView = (ScrollView) rootView;

      return new ActivityCurrentErrorsBinding((ScrollView) rootView, activityCurrentErrors,
          activityCurrentErrorsBtnExit, activityCurrentErrorsStarsWidget, currentErrorsLayout,
          currentErrorsScrollView);
    }
    // getResourceName turns the int id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
