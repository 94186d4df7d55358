/*
 * Holds the activity_segment_help layout's views: an image button, a button and two text views,
 * under a LinearLayout root returned by getRoot(). inflate loads the layout and passes its root to
 * bind. bind looks up the four children by id in a fixed order and throws at the first one
 * missing.
 */
package com.drarelin.mathgames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarelin.mathgames.R;

public final class ActivitySegmentHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final Button segmentHelpBtn;

  @NonNull
  public final TextView segmentHelpInstruction;

  @NonNull
  public final TextView segmentHelpText;

  /**
   * Private, so the only way to get an instance is bind, after all four views were found.
   */
  private ActivitySegmentHelpBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton imageButton, @NonNull Button segmentHelpBtn,
      @NonNull TextView segmentHelpInstruction, @NonNull TextView segmentHelpText) {
    this.rootView = rootView;
    this.imageButton = imageButton;
    this.segmentHelpBtn = segmentHelpBtn;
    this.segmentHelpInstruction = segmentHelpInstruction;
    this.segmentHelpText = segmentHelpText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySegmentHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySegmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is always false, so root is the layout's own top view; parent, if
    // given, supplies layout params only.
    View root = inflater.inflate(R.layout.activity_segment_help, parent, false);
    // attachToParent true requires a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySegmentHelpBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the id that was not found. If
    // imageButton and segmentHelpBtn exist but segmentHelpInstruction does not, the message names
    // segment_help_instruction.
    missingId: {
      id = R.id.imageButton;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.segment_help_btn;
      Button segmentHelpBtn = ViewBindings.findChildViewById(rootView, id);
      if (segmentHelpBtn == null) {
        break missingId;
      }

      id = R.id.segment_help_instruction;
      TextView segmentHelpInstruction = ViewBindings.findChildViewById(rootView, id);
      if (segmentHelpInstruction == null) {
        break missingId;
      }

      id = R.id.segment_help_text;
      TextView segmentHelpText = ViewBindings.findChildViewById(rootView, id);
      if (segmentHelpText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; otherwise ClassCastException is
      // thrown here.
      return new ActivitySegmentHelpBinding((LinearLayout) rootView, imageButton, segmentHelpBtn,
          segmentHelpInstruction, segmentHelpText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
