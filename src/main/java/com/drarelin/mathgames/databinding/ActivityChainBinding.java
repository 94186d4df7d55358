/*
 * Binds the activity_chain layout. The layout holds a custom HeartsWidget from the chain package
 * beside an ImageButton, an ImageView and four TextViews. The root RelativeLayout is exposed again
 * as gameLayout. The inflate overloads create the tree and pass its root to bind, which resolves
 * the children in a fixed order and returns the holder, or throws naming the first absent one.
 */
package com.drarelin.mathgames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarelin.mathgames.R;
import com.drarelin.mathgames.chain.HeartsWidget;

public final class ActivityChainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnOk;

  /**
   * This is the same instance as rootView, since bind takes it from the root without a lookup.
   */
  @NonNull
  public final RelativeLayout gameLayout;

  /**
   * This custom view is resolved exactly like the stock widgets. The view under the hearts id must
   * be a HeartsWidget, or the implicit cast in bind throws ClassCastException.
   */
  @NonNull
  public final HeartsWidget hearts;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView instruction;

  @NonNull
  public final TextView instruction2;

  @NonNull
  public final TextView level;

  @NonNull
  public final TextView scoreText;

  private ActivityChainBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnOk,
      @NonNull RelativeLayout gameLayout, @NonNull HeartsWidget hearts,
      @NonNull ImageView imageView, @NonNull TextView instruction, @NonNull TextView instruction2,
      @NonNull TextView level, @NonNull TextView scoreText) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.gameLayout = gameLayout;
    this.hearts = hearts;
    this.imageView = imageView;
    this.instruction = instruction;
    this.instruction2 = instruction2;
    this.level = level;
    this.scoreText = scoreText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the layout root, not parent, comes back. With
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_chain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its resource name goes into the exception.
    int id;
    missingId: {
      id = R.id.btn_ok;
      ImageButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // The root doubles as gameLayout, so nothing is searched. Because this cast sits after the
      // btn_ok check, a root that is not a RelativeLayout fails only once btn_ok has been found.
      RelativeLayout gameLayout = (RelativeLayout) rootView;

      id = R.id.hearts;
      // The generic lookup casts here to HeartsWidget. A view of another class under this id
      // throws ClassCastException and skips the missing-view message.
      HeartsWidget hearts = ViewBindings.findChildViewById(rootView, id);
      if (hearts == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.instruction;
      TextView instruction = ViewBindings.findChildViewById(rootView, id);
      if (instruction == null) {
        break missingId;
      }

      id = R.id.instruction_2;
      // The resource id is instruction_2 while the field is instruction2. The message reports the
      // resource name, instruction_2.
      TextView instruction2 = ViewBindings.findChildViewById(rootView, id);
      if (instruction2 == null) {
        break missingId;
      }

      id = R.id.level;
      TextView level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = R.id.scoreText;
      TextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      return new ActivityChainBinding((RelativeLayout) rootView, btnOk, gameLayout, hearts,
          imageView, instruction, instruction2, level, scoreText);
    }
    // For example, with everything found up to level but scoreText absent, id is scoreText and the
    // exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
