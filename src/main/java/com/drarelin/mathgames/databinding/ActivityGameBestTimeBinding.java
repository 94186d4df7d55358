/*
 * Gives typed access to the best-time screen, whose root is a LinearLayout, along with two texts,
 * a cup image and an exit button found beneath it. The inflate methods load the layout and pass
 * the root to bind. bind finds each child by ID and returns a binding only when all four were
 * found; otherwise it throws, naming the missing one.
 */
package com.drarelin.mathgames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarelin.mathgames.R;

public final class ActivityGameBestTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bestTime;

  @NonNull
  public final ImageView bestTimeCupView;

  @NonNull
  public final ImageButton btnExit;

  @NonNull
  public final TextView time;

  private ActivityGameBestTimeBinding(@NonNull LinearLayout rootView, @NonNull TextView bestTime,
      @NonNull ImageView bestTimeCupView, @NonNull ImageButton btnExit, @NonNull TextView time) {
    this.rootView = rootView;
    this.bestTime = bestTime;
    this.bestTimeCupView = bestTimeCupView;
    this.btnExit = btnExit;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameBestTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, parent may be null and the root is returned detached; parent is
   * still handed to the inflater so the root's layout params fit it.
   */
  @NonNull
  public static ActivityGameBestTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_game_best_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameBestTimeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and id is reassigned before each, so on a break it holds the ID
    // of the view that failed and later lookups are skipped.
    missingId: {
      id = R.id.best_time;
      TextView bestTime = ViewBindings.findChildViewById(rootView, id);
      if (bestTime == null) {
        break missingId;
      }

      id = R.id.best_time_cupView;
      ImageView bestTimeCupView = ViewBindings.findChildViewById(rootView, id);
      if (bestTimeCupView == null) {
        break missingId;
      }

      id = R.id.btn_exit;
      ImageButton btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ActivityGameBestTimeBinding((LinearLayout) rootView, bestTime, bestTimeCupView,
          btnExit, time);
    }
    // The failing ID is turned into its resource name and thrown as a NullPointerException, so a
    // layout missing, say, btn_exit fails inside bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
