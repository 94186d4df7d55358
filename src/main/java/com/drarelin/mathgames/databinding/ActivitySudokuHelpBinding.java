/*
 * Binds the Sudoku help screen's layout to an exit button, a help container and an instruction
 * text. inflate builds the tree from R.layout.activity_sudoku_help and passes its root to bind.
 * bind finds the three required children by id and stores them with the root. The root must be a
 * RelativeLayout for the cast in bind to succeed, and a missing child makes bind throw instead of
 * returning.
 */
package com.drarelin.mathgames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarelin.mathgames.R;

public final class ActivitySudokuHelpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnExit;

  @NonNull
  public final LinearLayout helpLayout;

  @NonNull
  public final TextView instruction;

  private ActivitySudokuHelpBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnExit, @NonNull LinearLayout helpLayout,
      @NonNull TextView instruction) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.helpLayout = helpLayout;
    this.instruction = instruction;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySudokuHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root is built without parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySudokuHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root, not parent; attaching
    // happens afterwards, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sudoku_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySudokuHelpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order decides the error: with btn_exit and instruction both missing, id still holds
      // R.id.btn_exit when the block is left.
      id = R.id.btn_exit;
      ImageButton btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.help_layout;
      LinearLayout helpLayout = ViewBindings.findChildViewById(rootView, id);
      if (helpLayout == null) {
        break missingId;
      }

      id = R.id.instruction;
      TextView instruction = ViewBindings.findChildViewById(rootView, id);
      if (instruction == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a RelativeLayout.
      return new ActivitySudokuHelpBinding((RelativeLayout) rootView, btnExit, helpLayout,
          instruction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
