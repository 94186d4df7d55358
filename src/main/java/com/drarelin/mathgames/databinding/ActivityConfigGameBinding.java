/*
 * Binds the activity_config_game layout, whose root is a ScrollView rather than the RelativeLayout
 * used by the game screens. It exposes twelve numbered buttons of mixed classes and four operator
 * ToggleButtons. It also exposes an exit ImageButton, two Spinners and three TextViews. Both
 * inflate overloads end in bind. bind looks up all twenty-two children in the order of their id
 * names and hands them to the private constructor in that same order. Any missing child stops
 * binding with an exception naming that child's resource.
 */
package com.drarelin.mathgames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarelin.mathgames.R;

/**
 * The object only holds references. Reading the toggles or spinners goes through the view objects
 * themselves, so their state is whatever the live views report.
 */
public final class ActivityConfigGameBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Buttons 1 to 9 are ImageButtons while 10 to 12 are plain Buttons. Each class must match the
   * layout, or bind throws ClassCastException at the matching assignment.
   */
  @NonNull
  public final ImageButton configGameBtn1;

  @NonNull
  public final Button configGameBtn10;

  @NonNull
  public final Button configGameBtn11;

  @NonNull
  public final Button configGameBtn12;

  @NonNull
  public final ImageButton configGameBtn2;

  @NonNull
  public final ImageButton configGameBtn3;

  @NonNull
  public final ImageButton configGameBtn4;

  @NonNull
  public final ImageButton configGameBtn5;

  @NonNull
  public final ImageButton configGameBtn6;

  @NonNull
  public final ImageButton configGameBtn7;

  @NonNull
  public final ImageButton configGameBtn8;

  @NonNull
  public final ImageButton configGameBtn9;

  /**
   * The four operator switches are ToggleButtons, so each carries its own checked state on the
   * view.
   */
  @NonNull
  public final ToggleButton configGameBtnDivide;

  @NonNull
  public final ImageButton configGameBtnExit;

  @NonNull
  public final ToggleButton configGameBtnMinus;

  @NonNull
  public final ToggleButton configGameBtnMultiply;

  @NonNull
  public final ToggleButton configGameBtnPlus;

  /**
   * The two Spinners are the only selection widgets in this binding.
   */
  @NonNull
  public final Spinner configGameSpinnerMul;

  @NonNull
  public final Spinner configGameSpinnerPlus;

  /**
   * These three TextViews are bound like every other child. Removing one from the layout makes
   * bind throw even if no caller reads it.
   */
  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  /**
   * Parameters follow the lookup order in bind, which sorts the ids as text. That puts btn_10 to
   * btn_12 between btn_1 and btn_2, so the two lists must be kept aligned when editing.
   */
  private ActivityConfigGameBinding(@NonNull ScrollView rootView,
      @NonNull ImageButton configGameBtn1, @NonNull Button configGameBtn10,
      @NonNull Button configGameBtn11, @NonNull Button configGameBtn12,
      @NonNull ImageButton configGameBtn2, @NonNull ImageButton configGameBtn3,
      @NonNull ImageButton configGameBtn4, @NonNull ImageButton configGameBtn5,
      @NonNull ImageButton configGameBtn6, @NonNull ImageButton configGameBtn7,
      @NonNull ImageButton configGameBtn8, @NonNull ImageButton configGameBtn9,
      @NonNull ToggleButton configGameBtnDivide, @NonNull ImageButton configGameBtnExit,
      @NonNull ToggleButton configGameBtnMinus, @NonNull ToggleButton configGameBtnMultiply,
      @NonNull ToggleButton configGameBtnPlus, @NonNull Spinner configGameSpinnerMul,
      @NonNull Spinner configGameSpinnerPlus, @NonNull TextView textView4,
      @NonNull TextView textView5, @NonNull TextView textView6) {
    this.rootView = rootView;
    this.configGameBtn1 = configGameBtn1;
    this.configGameBtn10 = configGameBtn10;
    this.configGameBtn11 = configGameBtn11;
    this.configGameBtn12 = configGameBtn12;
    this.configGameBtn2 = configGameBtn2;
    this.configGameBtn3 = configGameBtn3;
    this.configGameBtn4 = configGameBtn4;
    this.configGameBtn5 = configGameBtn5;
    this.configGameBtn6 = configGameBtn6;
    this.configGameBtn7 = configGameBtn7;
    this.configGameBtn8 = configGameBtn8;
    this.configGameBtn9 = configGameBtn9;
    this.configGameBtnDivide = configGameBtnDivide;
    this.configGameBtnExit = configGameBtnExit;
    this.configGameBtnMinus = configGameBtnMinus;
    this.configGameBtnMultiply = configGameBtnMultiply;
    this.configGameBtnPlus = configGameBtnPlus;
    this.configGameSpinnerMul = configGameSpinnerMul;
    this.configGameSpinnerPlus = configGameSpinnerPlus;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfigGameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated ScrollView is left detached and has no container-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfigGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind receives the ScrollView root itself. Passing true for
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_config_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfigGameBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its resource name goes into the exception.
    int id;
    missingId: {
      // Lookups run in text order of the id names, not numeric order. For example, if both
      // configGame_btn_2 and configGame_btn_11 are absent, btn_11 is checked first, so the
      // exception names btn_11.
      id = R.id.configGame_btn_1;
      ImageButton configGameBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (configGameBtn1 == null) {
        break missingId;
      }

      id = R.id.configGame_btn_10;
      // The generic lookup casts to Button at this assignment. An ImageButton or other class under
      // this id throws ClassCastException rather than the missing-view message.
      Button configGameBtn10 = ViewBindings.findChildViewById(rootView, id);
      if (configGameBtn10 == null) {
        break missingId;
      }

      id = R.id.configGame_btn_11;
      Button configGameBtn11 = ViewBindings.findChildViewById(rootView, id);
      if (configGameBtn11 == null) {
        break missingId;
      }

      id = R.id.configGame_btn_12;
      Button configGameBtn12 = ViewBindings.findChildViewById(rootView, id);
      if (configGameBtn12 == null) {
        break missingId;
      }

      id = R.id.configGame_btn_2;
      ImageButton configGameBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (configGameBtn2 == null) {
        break missingId;
      }

      id = R.id.configGame_btn_3;
      ImageButton configGameBtn3 = ViewBindings.findChildViewById(rootView, id);
      if (configGameBtn3 == null) {
        break missingId;
      }

      id = R.id.configGame_btn_4;
      ImageButton configGameBtn4 = ViewBindings.findChildViewById(rootView, id);
      if (configGameBtn4 == null) {
        break missingId;
      }

      id = R.id.configGame_btn_5;
      ImageButton configGameBtn5 = ViewBindings.findChildViewById(rootView, id);
      if (configGameBtn5 == null) {
        break missingId;
      }

      id = R.id.configGame_btn_6;
      ImageButton configGameBtn6 = ViewBindings.findChildViewById(rootView, id);
      if (configGameBtn6 == null) {
        break missingId;
      }

      id = R.id.configGame_btn_7;
      ImageButton configGameBtn7 = ViewBindings.findChildViewById(rootView, id);
      if (configGameBtn7 == null) {
        break missingId;
      }

      id = R.id.configGame_btn_8;
      ImageButton configGameBtn8 = ViewBindings.findChildViewById(rootView, id);
      if (configGameBtn8 == null) {
        break missingId;
      }

      id = R.id.configGame_btn_9;
      ImageButton configGameBtn9 = ViewBindings.findChildViewById(rootView, id);
      if (configGameBtn9 == null) {
        break missingId;
      }

      id = R.id.configGame_btnDivide;
      // The operator toggles are checked with the Divide toggle first. The exit button is checked
      // between Divide and Minus, again following text order of the ids.
      ToggleButton configGameBtnDivide = ViewBindings.findChildViewById(rootView, id);
      if (configGameBtnDivide == null) {
        break missingId;
      }

      id = R.id.configGame_btnExit;
      ImageButton configGameBtnExit = ViewBindings.findChildViewById(rootView, id);
      if (configGameBtnExit == null) {
        break missingId;
      }

      id = R.id.configGame_btnMinus;
      ToggleButton configGameBtnMinus = ViewBindings.findChildViewById(rootView, id);
      if (configGameBtnMinus == null) {
        break missingId;
      }

      id = R.id.configGame_btnMultiply;
      ToggleButton configGameBtnMultiply = ViewBindings.findChildViewById(rootView, id);
      if (configGameBtnMultiply == null) {
        break missingId;
      }

      id = R.id.configGame_btnPlus;
      ToggleButton configGameBtnPlus = ViewBindings.findChildViewById(rootView, id);
      if (configGameBtnPlus == null) {
        break missingId;
      }

      id = R.id.configGame_spinner_mul;
      // The multiplication spinner is looked up before the plus spinner because of the text
      // ordering, although its field is declared in the same order.
      Spinner configGameSpinnerMul = ViewBindings.findChildViewById(rootView, id);
      if (configGameSpinnerMul == null) {
        break missingId;
      }

      id = R.id.configGame_spinner_plus;
      Spinner configGameSpinnerPlus = ViewBindings.findChildViewById(rootView, id);
      if (configGameSpinnerPlus == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      // The cast requires a ScrollView root. It runs only after all twenty-two lookups succeed, so
      // a wrong root type surfaces as ClassCastException here.
      return new ActivityConfigGameBinding((ScrollView) rootView, configGameBtn1, configGameBtn10,
          configGameBtn11, configGameBtn12, configGameBtn2, configGameBtn3, configGameBtn4,
          configGameBtn5, configGameBtn6, configGameBtn7, configGameBtn8, configGameBtn9,
          configGameBtnDivide, configGameBtnExit, configGameBtnMinus, configGameBtnMultiply,
          configGameBtnPlus, configGameSpinnerMul, configGameSpinnerPlus, textView4, textView5,
          textView6);
    }
    // id is whichever child failed. If every button and spinner is present but textView5 is
    // absent, the message names textView5.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
