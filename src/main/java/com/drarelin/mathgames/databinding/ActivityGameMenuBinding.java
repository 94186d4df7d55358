/*
 * Binds the game menu screen: a RelativeLayout root holding a best-score text, a help button, and
 * start and exit image buttons. Both inflate methods load the layout and finish in bind, which
 * searches for each child by ID and builds the binding only if all four exist.
 */
package com.drarelin.mathgames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarelin.mathgames.R;

public final class ActivityGameMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bestScore;

  /**
   * The lookup result is assigned to this type in bind, so a view with this ID of an incompatible
   * class would fail there with ClassCastException.
   */
  @NonNull
  public final Button btnHelp;

  @NonNull
  public final ImageButton btnStart;

  @NonNull
  public final ImageButton exit;

  private ActivityGameMenuBinding(@NonNull RelativeLayout rootView, @NonNull TextView bestScore,
      @NonNull Button btnHelp, @NonNull ImageButton btnStart, @NonNull ImageButton exit) {
    this.rootView = rootView;
    this.bestScore = bestScore;
    this.btnHelp = btnHelp;
    this.btnStart = btnStart;
    this.exit = exit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_game_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If any of the four is missing, the break skips the constructor and id holds the missing ID.
    // For example, with btnStart absent the message names btnStart and exit is never searched.
    missingId: {
      id = R.id.bestScore;
      TextView bestScore = ViewBindings.findChildViewById(rootView, id);
      if (bestScore == null) {
        break missingId;
      }

      id = R.id.btnHelp;
      Button btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.btnStart;
      ImageButton btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.exit;
      ImageButton exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      return new ActivityGameMenuBinding((RelativeLayout) rootView, bestScore, btnHelp, btnStart,
          exit);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
