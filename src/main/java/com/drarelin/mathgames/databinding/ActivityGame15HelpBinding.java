/*
 * Wraps the inflated help layout for the 15 game so callers reach its finish button and inner
 * layout as typed fields instead of separate lookups. Callers either inflate the layout through
 * one of the inflate methods, which both end in bind, or hand an existing view to bind directly.
 * bind checks that every required child exists before the constructor runs, so the fields are
 * never null once an instance exists.
 */
package com.drarelin.mathgames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarelin.mathgames.R;

public final class ActivityGame15HelpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton game15Finish;

  @NonNull
  public final RelativeLayout game15helpLayout;

  private ActivityGame15HelpBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton game15Finish, @NonNull RelativeLayout game15helpLayout) {
    this.rootView = rootView;
    this.game15Finish = game15Finish;
    this.game15helpLayout = game15helpLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGame15HelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so the root gets layout params suited to that parent.
   * Attaching is done by hand afterwards, so with attachToParent true the root is added once.
   */
  @NonNull
  public static ActivityGame15HelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_game15_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGame15HelpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so when a break leaves the block, id still
    // names the view that was not found and the message can report it.
    missingId: {
      id = R.id.game15_finish;
      ImageButton game15Finish = ViewBindings.findChildViewById(rootView, id);
      if (game15Finish == null) {
        break missingId;
      }

      id = R.id.game15help_layout;
      RelativeLayout game15helpLayout = ViewBindings.findChildViewById(rootView, id);
      if (game15helpLayout == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout; any other type fails here with ClassCastException after
      // both children were found.
      return new ActivityGame15HelpBinding((RelativeLayout) rootView, game15Finish,
          game15helpLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
