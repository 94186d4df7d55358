/*
 * Holds the activity_segment layout's views in final fields: three SevenSegmentView instances, a
 * SegmentEqualView, a SegmentSignView, a help button, a restart image button, a progress bar and
 * two linear layouts. Both inflate overloads load the layout and pass its root to bind. bind
 * resolves the ten children by id in declaration order and throws at the first one absent, so a
 * returned binding has no null fields. The root ConstraintLayout is private and reached through
 * getRoot().
 */
package com.drarelin.mathgames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarelin.mathgames.R;
import com.drarelin.mathgames.segment.SegmentEqualView;
import com.drarelin.mathgames.segment.SegmentSignView;
import com.drarelin.mathgames.segment.SevenSegmentView;

public final class ActivitySegmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SevenSegmentView segment1;

  @NonNull
  public final SevenSegmentView segment2;

  @NonNull
  public final SevenSegmentView segment3;

  @NonNull
  public final SegmentEqualView segmentEqual;

  @NonNull
  public final Button segmentHelpButton;

  @NonNull
  public final LinearLayout segmentLinearLayout;

  @NonNull
  public final LinearLayout segmentLinearLayout2;

  @NonNull
  public final ProgressBar segmentProgressBar;

  @NonNull
  public final ImageButton segmentRestartButttn;

  @NonNull
  public final SegmentSignView segmentSign;

  /**
   * Private; only bind calls it, after all ten views have been found.
   */
  private ActivitySegmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull SevenSegmentView segment1, @NonNull SevenSegmentView segment2,
      @NonNull SevenSegmentView segment3, @NonNull SegmentEqualView segmentEqual,
      @NonNull Button segmentHelpButton, @NonNull LinearLayout segmentLinearLayout,
      @NonNull LinearLayout segmentLinearLayout2, @NonNull ProgressBar segmentProgressBar,
      @NonNull ImageButton segmentRestartButttn, @NonNull SegmentSignView segmentSign) {
    this.rootView = rootView;
    this.segment1 = segment1;
    this.segment2 = segment2;
    this.segment3 = segment3;
    this.segmentEqual = segmentEqual;
    this.segmentHelpButton = segmentHelpButton;
    this.segmentLinearLayout = segmentLinearLayout;
    this.segmentLinearLayout2 = segmentLinearLayout2;
    this.segmentProgressBar = segmentProgressBar;
    this.segmentRestartButttn = segmentRestartButttn;
    this.segmentSign = segmentSign;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the caller must place getRoot() on screen
   * itself.
   */
  @NonNull
  public static ActivitySegmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySegmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to the inflater is always false, so root is the layout's top view even
    // when parent is supplied; parent then only provides layout params.
    View root = inflater.inflate(R.layout.activity_segment, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySegmentBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so breaking out of this block leaves id set to the first
    // view not found. For instance, if segment1 and segment2 exist but segment3 does not, id ends
    // as R.id.segment3 and the thrown message names it.
    missingId: {
      id = R.id.segment1;
      SevenSegmentView segment1 = ViewBindings.findChildViewById(rootView, id);
      if (segment1 == null) {
        break missingId;
      }

      id = R.id.segment2;
      SevenSegmentView segment2 = ViewBindings.findChildViewById(rootView, id);
      if (segment2 == null) {
        break missingId;
      }

      id = R.id.segment3;
      SevenSegmentView segment3 = ViewBindings.findChildViewById(rootView, id);
      if (segment3 == null) {
        break missingId;
      }

      id = R.id.segment_equal;
      SegmentEqualView segmentEqual = ViewBindings.findChildViewById(rootView, id);
      if (segmentEqual == null) {
        break missingId;
      }

      id = R.id.segment_help_button;
      Button segmentHelpButton = ViewBindings.findChildViewById(rootView, id);
      if (segmentHelpButton == null) {
        break missingId;
      }

      id = R.id.segment_linearLayout;
      LinearLayout segmentLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (segmentLinearLayout == null) {
        break missingId;
      }

      id = R.id.segment_linearLayout2;
      LinearLayout segmentLinearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (segmentLinearLayout2 == null) {
        break missingId;
      }

      id = R.id.segment_progress_bar;
      ProgressBar segmentProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (segmentProgressBar == null) {
        break missingId;
      }

      id = R.id.segment_restart_butttn;
      ImageButton segmentRestartButttn = ViewBindings.findChildViewById(rootView, id);
      if (segmentRestartButttn == null) {
        break missingId;
      }

      id = R.id.segment_sign;
      SegmentSignView segmentSign = ViewBindings.findChildViewById(rootView, id);
      if (segmentSign == null) {
        break missingId;
      }

      // Runs only after all ten lookups succeed. A layout root that is not a ConstraintLayout
      // throws ClassCastException at this cast.
      return new ActivitySegmentBinding((ConstraintLayout) rootView, segment1, segment2, segment3,
          segmentEqual, segmentHelpButton, segmentLinearLayout, segmentLinearLayout2,
          segmentProgressBar, segmentRestartButttn, segmentSign);
    }
    // Reached only through a break. getResourceName yields the full package:type/entry name, so
    // the NullPointerException message identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
