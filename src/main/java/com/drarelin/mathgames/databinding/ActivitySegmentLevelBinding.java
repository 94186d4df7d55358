/*
 * Holds the activity_segment_level layout's views: an exit image button and two level buttons,
 * under a ConstraintLayout root returned by getRoot(). inflate loads the layout and passes its
 * root to bind. bind finds the three children in a fixed order and throws at the first missing
 * one, naming it.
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

public final class ActivitySegmentLevelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton segmentBtnExit;

  @NonNull
  public final Button segmentLevelBtn1;

  @NonNull
  public final Button segmentLevelBtn2;

  /**
   * Private; bind calls it only after all three lookups succeed.
   */
  private ActivitySegmentLevelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton segmentBtnExit, @NonNull Button segmentLevelBtn1,
      @NonNull Button segmentLevelBtn2) {
    this.rootView = rootView;
    this.segmentBtnExit = segmentBtnExit;
    this.segmentLevelBtn1 = segmentLevelBtn1;
    this.segmentLevelBtn2 = segmentLevelBtn2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySegmentLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySegmentLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to the inflater is always false, so root is the layout's top view;
    // attaching, when asked for, happens below.
    View root = inflater.inflate(R.layout.activity_segment_level, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySegmentLevelBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it at the missing view's id. For
    // example, if segmentBtnExit is found but segment_level_btn_1 is not, the message names
    // segment_level_btn_1.
    missingId: {
      id = R.id.segmentBtnExit;
      ImageButton segmentBtnExit = ViewBindings.findChildViewById(rootView, id);
      if (segmentBtnExit == null) {
        break missingId;
      }

      id = R.id.segment_level_btn_1;
      Button segmentLevelBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (segmentLevelBtn1 == null) {
        break missingId;
      }

      id = R.id.segment_level_btn_2;
      Button segmentLevelBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (segmentLevelBtn2 == null) {
        break missingId;
      }

      return new ActivitySegmentLevelBinding((ConstraintLayout) rootView, segmentBtnExit,
          segmentLevelBtn1, segmentLevelBtn2);
    }
    // Reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
