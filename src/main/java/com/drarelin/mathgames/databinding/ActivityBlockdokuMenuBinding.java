/*
 * Binds the activity_blockdoku_menu layout: a best-score TextView and two ImageButtons, one for
 * start and one for exit, under a RelativeLayout root. Both inflate overloads create the tree and
 * pass its root to bind. bind checks the three children in turn and returns the holder, or throws
 * for the first one missing.
 */
package com.drarelin.mathgames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarelin.mathgames.R;

public final class ActivityBlockdokuMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bestScore;

  @NonNull
  public final ImageButton btnStart;

  @NonNull
  public final ImageButton exit;

  private ActivityBlockdokuMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView bestScore, @NonNull ImageButton btnStart, @NonNull ImageButton exit) {
    this.rootView = rootView;
    this.bestScore = bestScore;
    this.btnStart = btnStart;
    this.exit = exit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlockdokuMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlockdokuMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so bind receives the layout root. Attaching happens only when
    // requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_blockdoku_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlockdokuMenuBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its resource name goes into the exception.
    int id;
    missingId: {
      id = R.id.bestScore;
      // Because the lookup is generic, a view under this id of another class fails with
      // ClassCastException here rather than with the missing-view message.
      TextView bestScore = ViewBindings.findChildViewById(rootView, id);
      if (bestScore == null) {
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

      // The cast assumes a RelativeLayout root. It runs only after bestScore, btnStart and exit
      // have all been found.
      return new ActivityBlockdokuMenuBinding((RelativeLayout) rootView, bestScore, btnStart, exit);
    }
    // id is the last lookup attempted. If only exit is absent, the message names exit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
