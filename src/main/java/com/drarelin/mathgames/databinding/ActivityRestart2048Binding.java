/*
 * Holds typed references to two image buttons and a text view in the activity_restart2048 layout,
 * whose root is a RelativeLayout. bind finds the three children by id in order and passes them to
 * the private constructor. The first missing one is named in a NullPointerException, so callers
 * get either a complete binding or an exception.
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

public final class ActivityRestart2048Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton imageButton5;

  @NonNull
  public final ImageButton imageButton6;

  @NonNull
  public final TextView textView3;

  /**
   * Private; instances come only from bind.
   */
  private ActivityRestart2048Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton imageButton5, @NonNull ImageButton imageButton6,
      @NonNull TextView textView3) {
    this.rootView = rootView;
    this.imageButton5 = imageButton5;
    this.imageButton6 = imageButton6;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRestart2048Binding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): nothing is attached and no parent params
    // apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRestart2048Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so root is the layout's own root even when a parent is given;
    // attaching is the addView step.
    View root = inflater.inflate(R.layout.activity_restart2048, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRestart2048Binding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      // If imageButton5 is missing, id still holds its value at the break, giving a message ending
      // id/imageButton5.
      id = R.id.imageButton5;
      ImageButton imageButton5 = ViewBindings.findChildViewById(rootView, id);
      if (imageButton5 == null) {
        break missingId;
      }

      id = R.id.imageButton6;
      ImageButton imageButton6 = ViewBindings.findChildViewById(rootView, id);
      if (imageButton6 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // The cast to RelativeLayout comes last, so a wrong root type surfaces only when all three
      // children exist.
      return new ActivityRestart2048Binding((RelativeLayout) rootView, imageButton5, imageButton6,
          textView3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
