/*
 * Binds the score screen: a LinearLayout root with an exit image button, a cup layout, a cup image
 * and eight text views. Inflation goes through the three-argument inflate, which loads the layout,
 * optionally attaches it and calls bind. bind resolves the eleven children in a fixed order and
 * either constructs the binding with all of them or throws, naming the first missing ID. The root
 * is also exposed as activityGameScore.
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

public final class ActivityGameScoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton activityCurrentErrorsBtnExit;

  /**
   * Same view as the private root, reached without a lookup.
   */
  @NonNull
  public final LinearLayout activityGameScore;

  /**
   * Both cupLayout and cupView are searched from the root, so bind does not rely on where in the
   * tree either one sits.
   */
  @NonNull
  public final RelativeLayout cupLayout;

  @NonNull
  public final ImageView cupView;

  @NonNull
  public final TextView gameBestScoreText;

  @NonNull
  public final TextView gameOverText;

  @NonNull
  public final TextView gameScoreAnswerString;

  @NonNull
  public final TextView gameScoreRightAnswer;

  @NonNull
  public final TextView gameScoreText;

  @NonNull
  public final TextView gameScoreTextT;

  @NonNull
  public final TextView gameScoreTextT2;

  @NonNull
  public final TextView gameScoreYourAnswer;

  private ActivityGameScoreBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton activityCurrentErrorsBtnExit, @NonNull LinearLayout activityGameScore,
      @NonNull RelativeLayout cupLayout, @NonNull ImageView cupView,
      @NonNull TextView gameBestScoreText, @NonNull TextView gameOverText,
      @NonNull TextView gameScoreAnswerString, @NonNull TextView gameScoreRightAnswer,
      @NonNull TextView gameScoreText, @NonNull TextView gameScoreTextT,
      @NonNull TextView gameScoreTextT2, @NonNull TextView gameScoreYourAnswer) {
    this.rootView = rootView;
    this.activityCurrentErrorsBtnExit = activityCurrentErrorsBtnExit;
    this.activityGameScore = activityGameScore;
    this.cupLayout = cupLayout;
    this.cupView = cupView;
    this.gameBestScoreText = gameBestScoreText;
    this.gameOverText = gameOverText;
    this.gameScoreAnswerString = gameScoreAnswerString;
    this.gameScoreRightAnswer = gameScoreRightAnswer;
    this.gameScoreText = gameScoreText;
    this.gameScoreTextT = gameScoreTextT;
    this.gameScoreTextT2 = gameScoreTextT2;
    this.gameScoreYourAnswer = gameScoreYourAnswer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params for the root even when attachToParent is false, in which case
   * parent may be null.
   */
  @NonNull
  public static ActivityGameScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_game_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameScoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Eleven lookups run in sequence, and before each one id is set, so a break, which skips the
    // return, leaves the failing ID for the message. For example, a layout without
    // game_scoreText_t2 passes the first nine lookups, breaks at that one, never searches
    // game_score_your_answer, and throws with the name of game_scoreText_t2.
    missingId: {
      id = R.id.activity_current_errors_btn_exit;
      ImageButton activityCurrentErrorsBtnExit = ViewBindings.findChildViewById(rootView, id);
      if (activityCurrentErrorsBtnExit == null) {
        break missingId;
      }

      // Taken from the root between lookups, so this entry cannot be missing; a root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout activityGameScore = (LinearLayout) rootView;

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

      id = R.id.game_bestScoreText;
      TextView gameBestScoreText = ViewBindings.findChildViewById(rootView, id);
      if (gameBestScoreText == null) {
        break missingId;
      }

      id = R.id.gameOverText;
      TextView gameOverText = ViewBindings.findChildViewById(rootView, id);
      if (gameOverText == null) {
        break missingId;
      }

      id = R.id.game_score_answerString;
      TextView gameScoreAnswerString = ViewBindings.findChildViewById(rootView, id);
      if (gameScoreAnswerString == null) {
        break missingId;
      }

      id = R.id.game_score_right_answer;
      TextView gameScoreRightAnswer = ViewBindings.findChildViewById(rootView, id);
      if (gameScoreRightAnswer == null) {
        break missingId;
      }

      id = R.id.game_scoreText;
      TextView gameScoreText = ViewBindings.findChildViewById(rootView, id);
      if (gameScoreText == null) {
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

      // Reached only when all eleven lookups returned non-null, which is what lets every field
      // carry @NonNull.
      return new ActivityGameScoreBinding((LinearLayout) rootView, activityCurrentErrorsBtnExit,
          activityGameScore, cupLayout, cupView, gameBestScoreText, gameOverText,
          gameScoreAnswerString, gameScoreRightAnswer, gameScoreText, gameScoreTextT,
          gameScoreTextT2, gameScoreYourAnswer);
    }
    // The exception is a NullPointerException carrying the resource name in the package:type/entry
    // form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
