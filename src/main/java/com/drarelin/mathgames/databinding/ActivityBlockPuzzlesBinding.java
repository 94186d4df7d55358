/*
 * Binds the activity_block_puzzles layout so callers get its exit Button, an ImageButton, an
 * ImageView and a TextView as typed fields instead of repeated findViewById calls. Both inflate
 * overloads build the view tree and end in bind. Callers that already have an inflated root can
 * call bind directly. bind resolves each child once, and the object only keeps those references.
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

/**
 * The constructor is private, so instances come only from bind, and each one has all four children
 * resolved.
 */
public final class ActivityBlockPuzzlesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final ImageButton getItOnGoogle;

  @NonNull
  public final ImageView imageBlockPuzzles;

  @NonNull
  public final TextView textBlockPuzzles;

  private ActivityBlockPuzzlesBinding(@NonNull RelativeLayout rootView, @NonNull Button btnExit,
      @NonNull ImageButton getItOnGoogle, @NonNull ImageView imageBlockPuzzles,
      @NonNull TextView textBlockPuzzles) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.getItOnGoogle = getItOnGoogle;
    this.imageBlockPuzzles = imageBlockPuzzles;
    this.textBlockPuzzles = textBlockPuzzles;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlockPuzzlesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlockPuzzlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent; attaching is then done by hand. When attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_block_puzzles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlockPuzzlesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its resource name goes into the exception.
    int id;
    missingId: {
      id = R.id.btn_exit;
      // findChildViewById is generic, so this assignment casts the result. A view with this id
      // that is not a Button throws ClassCastException; it is not reported as missing.
      Button btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.get_it_on_google;
      ImageButton getItOnGoogle = ViewBindings.findChildViewById(rootView, id);
      if (getItOnGoogle == null) {
        break missingId;
      }

      id = R.id.imageBlockPuzzles;
      ImageView imageBlockPuzzles = ViewBindings.findChildViewById(rootView, id);
      if (imageBlockPuzzles == null) {
        break missingId;
      }

      id = R.id.textBlockPuzzles;
      TextView textBlockPuzzles = ViewBindings.findChildViewById(rootView, id);
      if (textBlockPuzzles == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout. Any other root type throws
      // ClassCastException here, after all four lookups have succeeded.
      return new ActivityBlockPuzzlesBinding((RelativeLayout) rootView, btnExit, getItOnGoogle,
          imageBlockPuzzles, textBlockPuzzles);
    }
    // id still holds the failed lookup because each step sets it before searching. For example, if
    // btn_exit is found but get_it_on_google is not, the message names get_it_on_google.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
