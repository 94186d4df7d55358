/*
 * Wraps the activity_which_new layout. bind finds five required descendants by id, one of them a
 * HeartsWidget, and returns a binding that holds them along with the root. The RelativeLayout root
 * serves as both rootView and whichNewLayout. The first descendant that is not found stops bind
 * with an exception naming its id.
 */
package com.drarelin.mathgames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarelin.mathgames.R;
import com.drarelin.mathgames.chain.HeartsWidget;

public final class ActivityWhichNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cup;

  /**
   * Declared as HeartsWidget, so the generic result of findChildViewById is cast to that class on
   * assignment. A view with this id but of another class fails there with ClassCastException.
   */
  @NonNull
  public final HeartsWidget hearts;

  @NonNull
  public final TextView instruction;

  @NonNull
  public final TextView level;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final RelativeLayout whichNewLayout;

  private ActivityWhichNewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cup,
      @NonNull HeartsWidget hearts, @NonNull TextView instruction, @NonNull TextView level,
      @NonNull TextView scoreText, @NonNull RelativeLayout whichNewLayout) {
    this.rootView = rootView;
    this.cup = cup;
    this.hearts = hearts;
    this.instruction = instruction;
    this.level = level;
    this.scoreText = scoreText;
    this.whichNewLayout = whichNewLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWhichNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWhichNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. When attachToParent is true, the root is added to parent afterwards,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_which_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWhichNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.cup;
      ImageView cup = ViewBindings.findChildViewById(rootView, id);
      if (cup == null) {
        break missingId;
      }

      id = R.id.hearts;
      HeartsWidget hearts = ViewBindings.findChildViewById(rootView, id);
      if (hearts == null) {
        break missingId;
      }

      id = R.id.instruction;
      TextView instruction = ViewBindings.findChildViewById(rootView, id);
      if (instruction == null) {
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

      // This cast comes after every lookup, so a missing view is reported before a wrong root
      // type. A root that is not a RelativeLayout fails here with ClassCastException.
      RelativeLayout whichNewLayout = (RelativeLayout) rootView;

      return new ActivityWhichNewBinding((RelativeLayout) rootView, cup, hearts, instruction, level,
          scoreText, whichNewLayout);
    }
    // id holds the id of the lookup that returned null, for example R.id.level if that text view
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
