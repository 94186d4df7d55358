/*
 * Wraps the activity_true_false_score layout, a LinearLayout root with sixteen required
 * descendants, in typed fields. Both inflate overloads build the tree and hand it to bind. bind
 * checks every id in turn and throws for the first one it does not find; otherwise it passes all
 * the views to the private constructor. activityGameScore is not looked up: it is the root itself,
 * so it and getRoot() return the same object.
 */
package com.drarelin.mathgames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarelin.mathgames.R;

public final class ActivityTrueFalseScoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind casts the root once and passes it in both positions.
   */
  @NonNull
  public final LinearLayout activityGameScore;

  @NonNull
  public final TextView answerString;

  @NonNull
  public final TextView bestScoreText;

  @NonNull
  public final ImageButton btnExit;

  @NonNull
  public final RelativeLayout cupLayout;

  @NonNull
  public final ImageView cupView;

  @NonNull
  public final ImageView falseView1;

  @NonNull
  public final ImageView falseView2;

  @NonNull
  public final TextView gameScoreTextT;

  @NonNull
  public final TextView gameScoreTextT2;

  @NonNull
  public final TextView gameScoreYourAnswer;

  @NonNull
  public final LinearLayout line1;

  @NonNull
  public final LinearLayout line2;

  @NonNull
  public final TextView rightAnswer;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final ImageView trueView1;

  @NonNull
  public final ImageView trueView2;

  /**
   * Private, so instances come only from bind, and every field holds a view that has already been
   * checked for null.
   */
  private ActivityTrueFalseScoreBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityGameScore, @NonNull TextView answerString,
      @NonNull TextView bestScoreText, @NonNull ImageButton btnExit,
      @NonNull RelativeLayout cupLayout, @NonNull ImageView cupView,
      @NonNull ImageView falseView1, @NonNull ImageView falseView2,
      @NonNull TextView gameScoreTextT, @NonNull TextView gameScoreTextT2,
      @NonNull TextView gameScoreYourAnswer, @NonNull LinearLayout line1,
      @NonNull LinearLayout line2, @NonNull TextView rightAnswer, @NonNull TextView scoreText,
      @NonNull ImageView trueView1, @NonNull ImageView trueView2) {
    this.rootView = rootView;
    this.activityGameScore = activityGameScore;
    this.answerString = answerString;
    this.bestScoreText = bestScoreText;
    this.btnExit = btnExit;
    this.cupLayout = cupLayout;
    this.cupView = cupView;
    this.falseView1 = falseView1;
    this.falseView2 = falseView2;
    this.gameScoreTextT = gameScoreTextT;
    this.gameScoreTextT2 = gameScoreTextT2;
    this.gameScoreYourAnswer = gameScoreYourAnswer;
    this.line1 = line1;
    this.line2 = line2;
    this.rightAnswer = rightAnswer;
    this.scoreText = scoreText;
    this.trueView1 = trueView1;
    this.trueView2 = trueView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrueFalseScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller must place getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrueFalseScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed on to the inflater. Here parent only supplies layout
    // parameters, and the addView below does the attaching, which throws if parent is null.
    View root = inflater.inflate(R.layout.activity_true_false_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrueFalseScoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is cast before any lookup runs. A layout whose root is not a LinearLayout
      // therefore fails with ClassCastException before any missing-view check.
      LinearLayout activityGameScore = (LinearLayout) rootView;

      id = R.id.answerString;
      TextView answerString = ViewBindings.findChildViewById(rootView, id);
      if (answerString == null) {
        break missingId;
      }

      id = R.id.bestScoreText;
      TextView bestScoreText = ViewBindings.findChildViewById(rootView, id);
      if (bestScoreText == null) {
        break missingId;
      }

      // The resource name differs from the field name. If this lookup fails, id is left at
      // R.id.btn_exit, so the error below names btn_exit rather than btnExit.
      id = R.id.btn_exit;
      ImageButton btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.cup_layout;
      RelativeLayout cupLayout = ViewBindings.findChildViewById(rootView, id);
      if (cupLayout == null) {
        break missingId;
      }

      id = R.id.cupView;
      ImageView cupView = ViewBindings.findChildViewById(rootView, id);
      if (cupView == null) {
        break missingId;
      }

      id = R.id.falseView1;
      ImageView falseView1 = ViewBindings.findChildViewById(rootView, id);
      if (falseView1 == null) {
        break missingId;
      }

      id = R.id.falseView2;
      ImageView falseView2 = ViewBindings.findChildViewById(rootView, id);
      if (falseView2 == null) {
        break missingId;
      }

      id = R.id.game_scoreText_t;
      TextView gameScoreTextT = ViewBindings.findChildViewById(rootView, id);
      if (gameScoreTextT == null) {
        break missingId;
      }

      id = R.id.game_scoreText_t2;
      TextView gameScoreTextT2 = ViewBindings.findChildViewById(rootView, id);
      if (gameScoreTextT2 == null) {
        break missingId;
      }

      id = R.id.game_score_your_answer;
      TextView gameScoreYourAnswer = ViewBindings.findChildViewById(rootView, id);
      if (gameScoreYourAnswer == null) {
        break missingId;
      }

      id = R.id.line1;
      LinearLayout line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      LinearLayout line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.right_answer;
      TextView rightAnswer = ViewBindings.findChildViewById(rootView, id);
      if (rightAnswer == null) {
        break missingId;
      }

      id = R.id.scoreText;
      TextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      id = R.id.trueView1;
      ImageView trueView1 = ViewBindings.findChildViewById(rootView, id);
      if (trueView1 == null) {
        break missingId;
      }

      id = R.id.trueView2;
      ImageView trueView2 = ViewBindings.findChildViewById(rootView, id);
      if (trueView2 == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null. The root is passed twice, as
      // rootView and as activityGameScore.
      return new ActivityTrueFalseScoreBinding((LinearLayout) rootView, activityGameScore,
          answerString, bestScoreText, btnExit, cupLayout, cupView, falseView1, falseView2,
          gameScoreTextT, gameScoreTextT2, gameScoreYourAnswer, line1, line2, rightAnswer,
          scoreText, trueView1, trueView2);
    }
    // id still holds the last id tried, which is the missing one. getResourceName turns it into
    // package:type/entry form, for example a name ending in id/right_answer if that view was
    // absent. getResourceName itself throws if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
