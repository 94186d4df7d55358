/*
 * Holds typed references to the exit image button, the hint button and two text views of the
 * activity_puzzle_help layout, whose root is a LinearLayout. Both inflate overloads end in bind,
 * which finds the four children by id and only then calls the private constructor. A missing child
 * throws a NullPointerException naming it. The root is exposed only through getRoot, typed as
 * LinearLayout.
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

public final class ActivityPuzzleHelpBinding implements ViewBinding {
  /**
   * LinearLayout rather than RelativeLayout; the cast in bind fails with ClassCastException for
   * any other root type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton puzzleHelpExit;

  @NonNull
  public final TextView puzzleHelpHint;

  @NonNull
  public final Button puzzleHelpHintBtn;

  @NonNull
  public final TextView segmentHelpInstruction;

  /**
   * Private, so every instance has passed bind's four null checks.
   */
  private ActivityPuzzleHelpBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton puzzleHelpExit, @NonNull TextView puzzleHelpHint,
      @NonNull Button puzzleHelpHintBtn, @NonNull TextView segmentHelpInstruction) {
    this.rootView = rootView;
    this.puzzleHelpExit = puzzleHelpExit;
    this.puzzleHelpHint = puzzleHelpHint;
    this.puzzleHelpHintBtn = puzzleHelpHintBtn;
    this.segmentHelpInstruction = segmentHelpInstruction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPuzzleHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPuzzleHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent reaches addView on null and throws.
    View root = inflater.inflate(R.layout.activity_puzzle_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPuzzleHelpBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      // Checked first, so if the exit button and any later view are both absent, the error names
      // puzzleHelpExit.
      id = R.id.puzzleHelpExit;
      ImageButton puzzleHelpExit = ViewBindings.findChildViewById(rootView, id);
      if (puzzleHelpExit == null) {
        break missingId;
      }

      id = R.id.puzzleHelpHint;
      TextView puzzleHelpHint = ViewBindings.findChildViewById(rootView, id);
      if (puzzleHelpHint == null) {
        break missingId;
      }

      id = R.id.puzzleHelpHintBtn;
      Button puzzleHelpHintBtn = ViewBindings.findChildViewById(rootView, id);
      if (puzzleHelpHintBtn == null) {
        break missingId;
      }

      // If only this view is missing, the message ends with id/segment_help_instruction.
      id = R.id.segment_help_instruction;
      TextView segmentHelpInstruction = ViewBindings.findChildViewById(rootView, id);
      if (segmentHelpInstruction == null) {
        break missingId;
      }

      return new ActivityPuzzleHelpBinding((LinearLayout) rootView, puzzleHelpExit, puzzleHelpHint,
          puzzleHelpHintBtn, segmentHelpInstruction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
