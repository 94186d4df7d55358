/*
 * Holds typed references to the views of the 2048 game screen: the root layout, an image, a
 * FitImage, two image buttons and a score text. Inflating goes through the three-argument inflate,
 * which resolves layout params against an optional parent, attaches if asked, and hands the root
 * to bind. bind looks up the children one by one in a fixed order and throws on the first one
 * absent, so a returned instance always has all six fields set.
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
import com.drarelin.mathgames.numbers2048.FitImage;

public final class ActivityGame2048Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, exposed publicly; no lookup produces it.
   */
  @NonNull
  public final RelativeLayout activityGame2048Layout;

  @NonNull
  public final ImageView imageView2048;

  @NonNull
  public final FitImage next2048;

  @NonNull
  public final ImageButton pause2048;

  @NonNull
  public final ImageButton restart2048;

  @NonNull
  public final TextView scoreText2048;

  private ActivityGame2048Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityGame2048Layout, @NonNull ImageView imageView2048,
      @NonNull FitImage next2048, @NonNull ImageButton pause2048,
      @NonNull ImageButton restart2048, @NonNull TextView scoreText2048) {
    this.rootView = rootView;
    this.activityGame2048Layout = activityGame2048Layout;
    this.imageView2048 = imageView2048;
    this.next2048 = next2048;
    this.pause2048 = pause2048;
    this.restart2048 = restart2048;
    this.scoreText2048 = scoreText2048;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGame2048Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGame2048Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the parent
    // without adding the view, which the next step does only when requested.
    View root = inflater.inflate(R.layout.activity_game2048, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGame2048Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The block is left either by return, when all lookups succeed, or by a break, after which id
    // holds the ID of the first missing view. For example, if pause2048 is absent, restart2048 and
    // scoreText2048 are never searched and the message names pause2048.
    missingId: {
      // Taken from the root itself, so it cannot be missing; the cast throws ClassCastException if
      // the root is not a RelativeLayout.
      RelativeLayout activityGame2048Layout = (RelativeLayout) rootView;

      id = R.id.imageView2048;
      ImageView imageView2048 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2048 == null) {
        break missingId;
      }

      id = R.id.next2048;
      FitImage next2048 = ViewBindings.findChildViewById(rootView, id);
      if (next2048 == null) {
        break missingId;
      }

      id = R.id.pause2048;
      ImageButton pause2048 = ViewBindings.findChildViewById(rootView, id);
      if (pause2048 == null) {
        break missingId;
      }

      id = R.id.restart2048;
      ImageButton restart2048 = ViewBindings.findChildViewById(rootView, id);
      if (restart2048 == null) {
        break missingId;
      }

      id = R.id.scoreText2048;
      TextView scoreText2048 = ViewBindings.findChildViewById(rootView, id);
      if (scoreText2048 == null) {
        break missingId;
      }

      return new ActivityGame2048Binding((RelativeLayout) rootView, activityGame2048Layout,
          imageView2048, next2048, pause2048, restart2048, scoreText2048);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
