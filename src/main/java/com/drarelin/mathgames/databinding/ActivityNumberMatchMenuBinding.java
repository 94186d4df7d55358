/*
 * Binds the number match menu layout. inflate builds the view tree, and bind finds the best score
 * text, the help and start buttons and the exit button by id. bind either returns a binding whose
 * fields never change or throws on the first missing view. The root view is cast to RelativeLayout
 * and kept as the binding's root.
 */
package com.drarelin.mathgames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarelin.mathgames.R;

public final class ActivityNumberMatchMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bestScore;

  @NonNull
  public final Button btnHelp;

  @NonNull
  public final ImageButton btnStart;

  @NonNull
  public final ImageButton exit;

  private ActivityNumberMatchMenuBinding(@NonNull RelativeLayout rootView, @NonNull TextView bestScore,
      @NonNull Button btnHelp, @NonNull ImageButton btnStart, @NonNull ImageButton exit) {
    this.rootView = rootView;
    this.bestScore = bestScore;
    this.btnHelp = btnHelp;
    this.btnStart = btnStart;
    this.exit = exit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNumberMatchMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNumberMatchMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through the inflater would return the parent rather than the layout root, so
    // attaching happens below and bind always gets the root.
    View root = inflater.inflate(R.layout.activity_number_match_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNumberMatchMenuBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out here with id still holding the missing view's id, which skips
    // the return.
    missingId: {
      id = R.id.bestScore;
      TextView bestScore = ViewBindings.findChildViewById(rootView, id);
      if (bestScore == null) {
        break missingId;
      }

      id = R.id.btnHelp;
      Button btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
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
      // The cast assumes the layout's root element is a RelativeLayout and throws otherwise.
      return new ActivityNumberMatchMenuBinding((RelativeLayout) rootView, bestScore, btnHelp, btnStart,
          exit);
    }
    // Turns the id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
