/*
 * Binds the activity_blockdoku layout, exposing two ImageButtons, a help Button, an ImageView and
 * a score TextView. The root RelativeLayout appears twice, as getRoot() and as mainLayout. inflate
 * turns the layout into views and hands the root to bind. bind resolves the children in a fixed
 * order and builds an immutable holder, or throws naming the first absent view.
 */
package com.drarelin.mathgames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarelin.mathgames.R;

public final class ActivityBlockdokuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnExit;

  @NonNull
  public final Button btnHelp;

  @NonNull
  public final ImageButton btnRestart;

  @NonNull
  public final ImageView imageView;

  /**
   * This is the same object as rootView. bind takes it from the root itself instead of searching
   * for it, so no missing-view check covers it.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final TextView scoreText;

  private ActivityBlockdokuBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnExit,
      @NonNull Button btnHelp, @NonNull ImageButton btnRestart, @NonNull ImageView imageView,
      @NonNull RelativeLayout mainLayout, @NonNull TextView scoreText) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.btnHelp = btnHelp;
    this.btnRestart = btnRestart;
    this.imageView = imageView;
    this.mainLayout = mainLayout;
    this.scoreText = scoreText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlockdokuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlockdokuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is the layout root that bind expects. With
    // attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_blockdoku, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlockdokuBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its resource name goes into the exception.
    int id;
    missingId: {
      id = R.id.btnExit;
      // The generic lookup casts at this assignment. A view with id btnExit that is not an
      // ImageButton throws ClassCastException; it does not reach the missing-view path.
      ImageButton btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btn_help;
      Button btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.btn_restart;
      ImageButton btnRestart = ViewBindings.findChildViewById(rootView, id);
      if (btnRestart == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // There is no search here because the layout root doubles as mainLayout. A root that is not
      // a RelativeLayout throws ClassCastException at this point, after the first four children
      // were already found.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.scoreText;
      TextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      return new ActivityBlockdokuBinding((RelativeLayout) rootView, btnExit, btnHelp, btnRestart,
          imageView, mainLayout, scoreText);
    }
    // This line is reached only by a break. For example, with btnExit and btn_help found but
    // btn_restart absent, id is btn_restart and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
