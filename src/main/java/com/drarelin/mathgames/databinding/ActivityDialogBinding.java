/*
 * Gives typed access to the views of the activity_dialog layout: a Button, a TextView and a
 * LinearLayout under a RelativeLayout root. The inflate methods build the tree and pass it to
 * bind, which looks the three up by id. The first one absent makes bind throw a
 * NullPointerException naming its id.
 */
package com.drarelin.mathgames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarelin.mathgames.R;

public final class ActivityDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnThumbDown;

  @NonNull
  public final TextView rateDialogText;

  @NonNull
  public final LinearLayout starsLayout;

  private ActivityDialogBinding(@NonNull RelativeLayout rootView, @NonNull Button btnThumbDown,
      @NonNull TextView rateDialogText, @NonNull LinearLayout starsLayout) {
    this.rootView = rootView;
    this.btnThumbDown = btnThumbDown;
    this.rateDialogText = rateDialogText;
    this.starsLayout = starsLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDialogBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // The order of the checks decides which id is reported when several are missing: with none of
    // the three present, the message names btn_thumb_down.
    missingId: {
      id = R.id.btn_thumb_down;
      Button btnThumbDown = ViewBindings.findChildViewById(rootView, id);
      if (btnThumbDown == null) {
        break missingId;
      }

      id = R.id.rateDialogText;
      TextView rateDialogText = ViewBindings.findChildViewById(rootView, id);
      if (rateDialogText == null) {
        break missingId;
      }

      id = R.id.stars_layout;
      LinearLayout starsLayout = ViewBindings.findChildViewById(rootView, id);
      if (starsLayout == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type throws ClassCastException, and only
      // after all three lookups have succeeded.
      return new ActivityDialogBinding((RelativeLayout) rootView, btnThumbDown, rateDialogText,
          starsLayout);
    }
    // getResourceName gives the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
