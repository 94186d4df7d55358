/*
 * Binds the Sudoku level-selection layout, R.layout.activity_sudoku_levels, to an exit button and
 * a container named levelLayout. inflate builds the tree and always hands its root to bind. bind
 * looks up both children, casts the root to RelativeLayout and builds the instance. A missing
 * child ends in a NullPointerException naming its id.
 */
package com.drarelin.mathgames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarelin.mathgames.R;

public final class ActivitySudokuLevelsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnExit;

  @NonNull
  public final LinearLayout levelLayout;

  private ActivitySudokuLevelsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnExit, @NonNull LinearLayout levelLayout) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.levelLayout = levelLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySudokuLevelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySudokuLevelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's root; the optional addView below does
    // the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sudoku_levels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySudokuLevelsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_exit;
      ImageButton btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      // Checked only after btn_exit was found, so a failure here reports levelLayout; this id is
      // camel-case in R, unlike btn_exit.
      id = R.id.levelLayout;
      LinearLayout levelLayout = ViewBindings.findChildViewById(rootView, id);
      if (levelLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ActivitySudokuLevelsBinding((RelativeLayout) rootView, btnExit, levelLayout);
    }
    // id still holds the value set just before the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
