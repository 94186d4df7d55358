/*
 * Holds typed references to the two buttons and the text view of the activity_privacy_dialog
 * layout, whose root is a RelativeLayout. inflate builds the tree, and bind checks the three ids
 * in order before the private constructor runs; the first missing one is reported in a
 * NullPointerException.
 */
package com.drarelin.mathgames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarelin.mathgames.R;

public final class ActivityPrivacyDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final Button button2;

  @NonNull
  public final TextView textView;

  /**
   * Private; only bind calls it, once button, button2 and textView are all found.
   */
  private ActivityPrivacyDialogBinding(@NonNull RelativeLayout rootView, @NonNull Button button,
      @NonNull Button button2, @NonNull TextView textView) {
    this.rootView = rootView;
    this.button = button;
    this.button2 = button2;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params only; attaching is left to the addView call, so
    // bind always receives the inflated root.
    View root = inflater.inflate(R.layout.activity_privacy_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyDialogBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      // Unlike the premium dialogs, the root is not exposed as its own field; it is reachable only
      // through getRoot.
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.button2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast can only fail here, after all lookups, if the root is not a RelativeLayout.
      return new ActivityPrivacyDialogBinding((RelativeLayout) rootView, button, button2, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
