/*
 * Holds typed references to the views of the number match game layout, so the activity can reach
 * them without repeated lookups. inflate builds the view tree from the layout resource and hands
 * its root to bind. bind looks up each required child by id, then either returns a fully populated
 * binding or throws, naming the first id it could not find. The root must be a RelativeLayout, and
 * it also serves as mainLayout. Every field is set once in the private constructor and never
 * changes.
 */
package com.drarelin.mathgames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarelin.mathgames.R;

public final class ActivityNumberMatchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addCount;

  @NonNull
  public final LinearLayout addLayout;

  @NonNull
  public final TextView addScore;

  @NonNull
  public final ImageButton btnAdd;

  @NonNull
  public final ImageButton btnHint;

  @NonNull
  public final LinearLayout gameContainer;

  @NonNull
  public final LinearLayout gameOver;

  @NonNull
  public final TextView hintCount;

  @NonNull
  public final TextView level;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final ImageButton restart;

  @NonNull
  public final TextView scoreText;

  /**
   * Private, so only bind creates instances, and only after every view has been found.
   */
  private ActivityNumberMatchBinding(@NonNull RelativeLayout rootView, @NonNull TextView addCount, @NonNull LinearLayout addLayout, @NonNull TextView addScore, @NonNull ImageButton btnAdd, @NonNull ImageButton btnHint, @NonNull LinearLayout gameContainer, @NonNull LinearLayout gameOver, @NonNull TextView hintCount, @NonNull TextView level, @NonNull RelativeLayout mainLayout, @NonNull ImageButton restart, @NonNull TextView scoreText) {
    this.rootView = rootView;
    this.addCount = addCount;
    this.addLayout = addLayout;
    this.addScore = addScore;
    this.btnAdd = btnAdd;
    this.btnHint = btnHint;
    this.gameContainer = gameContainer;
    this.gameOver = gameOver;
    this.hintCount = hintCount;
    this.level = level;
    this.mainLayout = mainLayout;
    this.restart = restart;
    this.scoreText = scoreText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind received, which is the top of the inflated tree.
    return rootView;
  }

  @NonNull
  public static ActivityNumberMatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes from the XML are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNumberMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never allowed to attach, because it would then return the parent instead of
    // the layout root that bind needs; attaching is done by hand below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_number_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNumberMatchBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still names the view that was not found.
    int id;
    // Labelled block: a missing view breaks out to the error path that follows it, while success
    // returns from inside.
    missingId: {
      id = R.id.add_count;
      TextView addCount = ViewBindings.findChildViewById(rootView, id);
      if (addCount == null) {
        break missingId;
      }

      id = R.id.add_layout;
      LinearLayout addLayout = ViewBindings.findChildViewById(rootView, id);
      if (addLayout == null) {
        break missingId;
      }

      id = R.id.add_score;
      TextView addScore = ViewBindings.findChildViewById(rootView, id);
      if (addScore == null) {
        break missingId;
      }

      id = R.id.btn_add;
      ImageButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_hint;
      ImageButton btnHint = ViewBindings.findChildViewById(rootView, id);
      if (btnHint == null) {
        break missingId;
      }

      id = R.id.game_container;
      LinearLayout gameContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameContainer == null) {
        break missingId;
      }

      id = R.id.game_over;
      LinearLayout gameOver = ViewBindings.findChildViewById(rootView, id);
      if (gameOver == null) {
        break missingId;
      }

      id = R.id.hint_count;
      TextView hintCount = ViewBindings.findChildViewById(rootView, id);
      if (hintCount == null) {
        break missingId;
      }

      id = R.id.level;
      TextView level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      // mainLayout is the root itself rather than a child lookup, so it needs no null check; the
      // cast throws ClassCastException if the layout's root is not a RelativeLayout.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.restart;
      ImageButton restart = ViewBindings.findChildViewById(rootView, id);
      if (restart == null) {
        break missingId;
      }

      id = R.id.scoreText;
      TextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      return new ActivityNumberMatchBinding((RelativeLayout) rootView, addCount, addLayout, addScore, btnAdd, btnHint, gameContainer, gameOver, hintCount, level, mainLayout, restart, scoreText);
    }
    // Turns the numeric id into its resource name in package:type/entry form, so the message tells
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
