/*
 * Binds the activity_connect layout, whose root RelativeLayout is exposed twice, as getRoot() and
 * as activityConnect, and whose only looked-up child is a help Button. The inflate overloads
 * create the tree and hand its root to bind. bind returns the holder or throws if the button is
 * absent.
 */
package com.drarelin.mathgames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarelin.mathgames.R;

public final class ActivityConnectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as rootView, taken from the root without a search.
   */
  @NonNull
  public final RelativeLayout activityConnect;

  @NonNull
  public final Button connectHelpButton;

  private ActivityConnectBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityConnect, @NonNull Button connectHelpButton) {
    this.rootView = rootView;
    this.activityConnect = activityConnect;
    this.connectHelpButton = connectHelpButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned root is what bind needs. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectBinding bind(@NonNull View rootView) {
    // Unlike the other bindings, this cast runs before any lookup. A non-RelativeLayout root
    // therefore throws ClassCastException even when the help button exists.
    RelativeLayout activityConnect = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.connect_help_button;
      Button connectHelpButton = ViewBindings.findChildViewById(rootView, id);
      if (connectHelpButton == null) {
        break missingId;
      }

      return new ActivityConnectBinding((RelativeLayout) rootView, activityConnect,
          connectHelpButton);
    }
    // Only one lookup can fail, so the message always names connect_help_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
