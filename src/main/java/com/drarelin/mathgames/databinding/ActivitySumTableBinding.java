/*
 * Binds the sum-table game layout, R.layout.activity_sum_table, to typed fields: a timer icon, a
 * value text, a help button, a timer text and the root itself. inflate produces the tree and
 * passes its root to bind. bind checks each required child in turn and builds the instance only
 * when all are present. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.drarelin.mathgames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarelin.mathgames.R;

public final class ActivitySumTableBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageTimer;

  /**
   * Refers to the same RelativeLayout as rootView; it is not looked up by id.
   */
  @NonNull
  public final RelativeLayout sumTableLayout;

  @NonNull
  public final TextView sumTableValue;

  @NonNull
  public final Button sumtableBtnHelp;

  @NonNull
  public final TextView timer;

  /**
   * Private, so every instance passes through bind's checks first.
   */
  private ActivitySumTableBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageTimer, @NonNull RelativeLayout sumTableLayout,
      @NonNull TextView sumTableValue, @NonNull Button sumtableBtnHelp, @NonNull TextView timer) {
    this.rootView = rootView;
    this.imageTimer = imageTimer;
    this.sumTableLayout = sumTableLayout;
    this.sumTableValue = sumTableValue;
    this.sumtableBtnHelp = sumtableBtnHelp;
    this.timer = timer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySumTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySumTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's root; a true attachToParent then adds it to
    // parent, which must be non-null.
    View root = inflater.inflate(R.layout.activity_sum_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySumTableBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imageTimer;
      ImageView imageTimer = ViewBindings.findChildViewById(rootView, id);
      if (imageTimer == null) {
        break missingId;
      }

      // The cast runs between lookups, so a root of another type throws ClassCastException before
      // sumTableValue, sumtable_btn_help and timer are checked.
      RelativeLayout sumTableLayout = (RelativeLayout) rootView;

      id = R.id.sumTableValue;
      TextView sumTableValue = ViewBindings.findChildViewById(rootView, id);
      if (sumTableValue == null) {
        break missingId;
      }

      // Suppose imageTimer and sumTableValue exist but sumtable_btn_help and timer are both
      // missing: the break here leaves id as R.id.sumtable_btn_help, so that name is reported.
      id = R.id.sumtable_btn_help;
      Button sumtableBtnHelp = ViewBindings.findChildViewById(rootView, id);
      if (sumtableBtnHelp == null) {
        break missingId;
      }

      id = R.id.timer;
      TextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      return new ActivitySumTableBinding((RelativeLayout) rootView, imageTimer, sumTableLayout,
          sumTableValue, sumtableBtnHelp, timer);
    }
    // The resource name has the full package:type/entry form, for example
    // "com.drarelin.mathgames:id/timer".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
