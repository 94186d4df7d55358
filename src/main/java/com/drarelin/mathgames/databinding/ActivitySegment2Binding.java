/*
 * Holds the activity_segment2 layout's views in final fields: a scroll view, six SevenSegmentView
 * instances, one SegmentEqualView and one SegmentSignView, a help button, a restart image button,
 * a progress bar and three linear layouts. Both inflate overloads end in bind. bind resolves these
 * fifteen children by id in declaration order and throws at the first one missing, so callers
 * never see a partly filled binding. The root ConstraintLayout is kept privately and handed out
 * only through getRoot().
 */
package com.drarelin.mathgames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarelin.mathgames.R;
import com.drarelin.mathgames.segment.SegmentEqualView;
import com.drarelin.mathgames.segment.SegmentSignView;
import com.drarelin.mathgames.segment.SevenSegmentView;

public final class ActivitySegment2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final SevenSegmentView segment1;

  @NonNull
  public final SevenSegmentView segment2;

  @NonNull
  public final SevenSegmentView segment3;

  @NonNull
  public final SevenSegmentView segment4;

  @NonNull
  public final SevenSegmentView segment5;

  @NonNull
  public final SevenSegmentView segment6;

  @NonNull
  public final SegmentEqualView segmentEqual;

  @NonNull
  public final Button segmentHelpButton;

  @NonNull
  public final LinearLayout segmentLinearLayout;

  @NonNull
  public final LinearLayout segmentLinearLayout2;

  @NonNull
  public final LinearLayout segmentLinearLayout3;

  @NonNull
  public final ProgressBar segmentProgressBar;

  @NonNull
  public final ImageButton segmentRestartButttn;

  @NonNull
  public final SegmentSignView segmentSign;

  /**
   * Private and only called from bind once all fifteen lookups have succeeded; it stores each
   * reference as given.
   */
  private ActivitySegment2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollView scrollView2, @NonNull SevenSegmentView segment1,
      @NonNull SevenSegmentView segment2, @NonNull SevenSegmentView segment3,
      @NonNull SevenSegmentView segment4, @NonNull SevenSegmentView segment5,
      @NonNull SevenSegmentView segment6, @NonNull SegmentEqualView segmentEqual,
      @NonNull Button segmentHelpButton, @NonNull LinearLayout segmentLinearLayout,
      @NonNull LinearLayout segmentLinearLayout2, @NonNull LinearLayout segmentLinearLayout3,
      @NonNull ProgressBar segmentProgressBar, @NonNull ImageButton segmentRestartButttn,
      @NonNull SegmentSignView segmentSign) {
    this.rootView = rootView;
    this.scrollView2 = scrollView2;
    this.segment1 = segment1;
    this.segment2 = segment2;
    this.segment3 = segment3;
    this.segment4 = segment4;
    this.segment5 = segment5;
    this.segment6 = segment6;
    this.segmentEqual = segmentEqual;
    this.segmentHelpButton = segmentHelpButton;
    this.segmentLinearLayout = segmentLinearLayout;
    this.segmentLinearLayout2 = segmentLinearLayout2;
    this.segmentLinearLayout3 = segmentLinearLayout3;
    this.segmentProgressBar = segmentProgressBar;
    this.segmentRestartButttn = segmentRestartButttn;
    this.segmentSign = segmentSign;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout; this is the view a caller must place
   * on screen itself when attachToParent was false.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySegment2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a container
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySegment2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false, so root is the layout's own top view
    // rather than parent. Attaching is done separately below so bind still receives that top view.
    View root = inflater.inflate(R.layout.activity_segment2, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySegment2Binding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break out of this labeled block leaves id holding
    // the first id not found. For example, if scrollView2 through segment3 are found but segment4
    // is missing, id is R.id.segment4 and the thrown message names segment4.
    missingId: {
      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      // The six SevenSegmentView lookups run segment1 through segment6 in order, each with its own
      // id. A layout holding all but segment5 therefore fails on R.id.segment5, even though later
      // views may be present.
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

      id = R.id.segment4;
      SevenSegmentView segment4 = ViewBindings.findChildViewById(rootView, id);
      if (segment4 == null) {
        break missingId;
      }

      id = R.id.segment5;
      SevenSegmentView segment5 = ViewBindings.findChildViewById(rootView, id);
      if (segment5 == null) {
        break missingId;
      }

      id = R.id.segment6;
      SevenSegmentView segment6 = ViewBindings.findChildViewById(rootView, id);
      if (segment6 == null) {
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

      id = R.id.segment_linearLayout3;
      LinearLayout segmentLinearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (segmentLinearLayout3 == null) {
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

      // Reached only when every lookup succeeded. The cast assumes the layout's root is a
      // ConstraintLayout; any other root throws ClassCastException here rather than the
      // missing-view NullPointerException.
      return new ActivitySegment2Binding((ConstraintLayout) rootView, scrollView2, segment1,
          segment2, segment3, segment4, segment5, segment6, segmentEqual, segmentHelpButton,
          segmentLinearLayout, segmentLinearLayout2, segmentLinearLayout3, segmentProgressBar,
          segmentRestartButttn, segmentSign);
    }
    // Reached only through a break. getResourceName turns the numeric id into package:type/entry
    // text so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
