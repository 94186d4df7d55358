/*
 * Gives typed access to the activity_game15 layout: an ImageButton found by id, and the
 * RelativeLayout root, kept both as rootView and as game15Layout. The inflate methods build the
 * tree and pass it to bind, which throws a NullPointerException naming game15_finish if that
 * button is absent.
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

public final class ActivityGame15Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton game15Finish;

  /**
   * Same object as the root, set in bind by a cast.
   */
  @NonNull
  public final RelativeLayout game15Layout;

  private ActivityGame15Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton game15Finish, @NonNull RelativeLayout game15Layout) {
    this.rootView = rootView;
    this.game15Finish = game15Finish;
    this.game15Layout = game15Layout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGame15Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGame15Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root is added below only when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_game15, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGame15Binding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.game15_finish;
      ImageButton game15Finish = ViewBindings.findChildViewById(rootView, id);
      if (game15Finish == null) {
        break missingId;
      }

      // The cast comes after the button lookup, so a missing game15_finish is reported before a
      // root of the wrong type would throw ClassCastException.
      RelativeLayout game15Layout = (RelativeLayout) rootView;

      return new ActivityGame15Binding((RelativeLayout) rootView, game15Finish, game15Layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
