/*
 * Binds the sum-table level menu, R.layout.activity_sum_table_levels, whose root is a
 * ConstraintLayout, to three level buttons and an exit button. inflate builds the tree and always
 * routes its root through bind. bind looks up the four children in a fixed order and builds the
 * binding only if all are found. Callers then reach the buttons through the public final fields
 * and the root through getRoot.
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

public final class ActivitySumTableLevelsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button sumTableLevelsBtn4;

  @NonNull
  public final Button sumTableLevelsBtn6;

  @NonNull
  public final Button sumTableLevelsBtn8;

  @NonNull
  public final ImageButton sumTableLevelsBtnExit;

  /**
   * Private, so instances come only from bind, after every reference has been checked non-null.
   */
  private ActivitySumTableLevelsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button sumTableLevelsBtn4, @NonNull Button sumTableLevelsBtn6,
      @NonNull Button sumTableLevelsBtn8, @NonNull ImageButton sumTableLevelsBtnExit) {
    this.rootView = rootView;
    this.sumTableLevelsBtn4 = sumTableLevelsBtn4;
    this.sumTableLevelsBtn6 = sumTableLevelsBtn6;
    this.sumTableLevelsBtn8 = sumTableLevelsBtn8;
    this.sumTableLevelsBtnExit = sumTableLevelsBtnExit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySumTableLevelsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so this path never reaches parent.addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySumTableLevelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attachToRoot stays false so the result is the
    // layout's root rather than parent, and a true attachToParent then requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_sum_table_levels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySumTableLevelsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked first, so if all four buttons are missing the message names
      // sum_table_levels_btn_4.
      id = R.id.sum_table_levels_btn_4;
      Button sumTableLevelsBtn4 = ViewBindings.findChildViewById(rootView, id);
      if (sumTableLevelsBtn4 == null) {
        break missingId;
      }

      id = R.id.sum_table_levels_btn_6;
      Button sumTableLevelsBtn6 = ViewBindings.findChildViewById(rootView, id);
      if (sumTableLevelsBtn6 == null) {
        break missingId;
      }

      id = R.id.sum_table_levels_btn_8;
      Button sumTableLevelsBtn8 = ViewBindings.findChildViewById(rootView, id);
      if (sumTableLevelsBtn8 == null) {
        break missingId;
      }

      // Checked last, so it is reported only when all three level buttons were found; its id is
      // spelled sum_table_levelsBtnExit.
      id = R.id.sum_table_levelsBtnExit;
      ImageButton sumTableLevelsBtnExit = ViewBindings.findChildViewById(rootView, id);
      if (sumTableLevelsBtnExit == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new ActivitySumTableLevelsBinding((ConstraintLayout) rootView, sumTableLevelsBtn4,
          sumTableLevelsBtn6, sumTableLevelsBtn8, sumTableLevelsBtnExit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message reads, for example, "Missing required view with ID:
    // com.drarelin.mathgames:id/sum_table_levels_btn_6".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
