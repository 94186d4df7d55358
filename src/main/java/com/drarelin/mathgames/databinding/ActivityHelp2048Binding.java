/*
 * Holds typed references to the views of the activity_help2048 layout: a ConstraintLayout root,
 * eleven FitImage help pictures, an exit ImageButton, four LinearLayouts and an instruction
 * TextView. A caller either inflates the layout with one of the inflate overloads or hands an
 * already inflated root to bind. Both paths end in bind, which looks up every required id under
 * the root and only then calls the private constructor. Each field is final and set once, so a
 * binding keeps pointing at the same views. A missing view stops binding with a
 * NullPointerException rather than leaving a null field.
 */
package com.drarelin.mathgames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarelin.mathgames.R;
import com.drarelin.mathgames.numbers2048.FitImage;

public final class ActivityHelp2048Binding implements ViewBinding {
  /**
   * Kept private and reached through getRoot. bind casts the given root to ConstraintLayout, so a
   * root of any other type fails with ClassCastException before this is ever set.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The eleven FitImage fields are declared in the text order of their ids, so help10 and help11
   * sit between help1 and help2, and bind looks them up in that same order.
   */
  @NonNull
  public final FitImage help1;

  @NonNull
  public final FitImage help10;

  @NonNull
  public final FitImage help11;

  @NonNull
  public final FitImage help2;

  @NonNull
  public final ImageButton help2048BtnExit;

  @NonNull
  public final FitImage help3;

  @NonNull
  public final FitImage help4;

  @NonNull
  public final FitImage help5;

  @NonNull
  public final FitImage help6;

  @NonNull
  public final FitImage help7;

  @NonNull
  public final FitImage help8;

  @NonNull
  public final FitImage help9;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final TextView numbersInstruction;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null;
   * the constructor adds no checks of its own.
   */
  private ActivityHelp2048Binding(@NonNull ConstraintLayout rootView, @NonNull FitImage help1,
      @NonNull FitImage help10, @NonNull FitImage help11, @NonNull FitImage help2,
      @NonNull ImageButton help2048BtnExit, @NonNull FitImage help3, @NonNull FitImage help4,
      @NonNull FitImage help5, @NonNull FitImage help6, @NonNull FitImage help7,
      @NonNull FitImage help8, @NonNull FitImage help9, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3,
      @NonNull LinearLayout linearLayout4, @NonNull TextView numbersInstruction) {
    this.rootView = rootView;
    this.help1 = help1;
    this.help10 = help10;
    this.help11 = help11;
    this.help2 = help2;
    this.help2048BtnExit = help2048BtnExit;
    this.help3 = help3;
    this.help4 = help4;
    this.help5 = help5;
    this.help6 = help6;
    this.help7 = help7;
    this.help8 = help8;
    this.help9 = help9;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.numbersInstruction = numbersInstruction;
  }

  /**
   * Returns the root typed as ConstraintLayout rather than the plain View of the interface, so
   * callers can use layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout_ attributes on the root are not turned into layout params, and the
   * tree is returned unattached for the caller to place.
   */
  @NonNull
  public static ActivityHelp2048Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach set to false, so the parent only supplies the root's layout
   * params. Attaching happens afterwards through addView, so a true attachToParent needs a
   * non-null parent.
   */
  @NonNull
  public static ActivityHelp2048Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_help2048, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths funnel into bind, so a layout that lacks a required id fails right at
    // inflation rather than at first use.
    return bind(root);
  }

  /**
   * Also works on a root inflated elsewhere. The lookups run in a fixed order, and the first null
   * decides the message: if both help_10 and help_3 were absent, help_10 is checked third and
   * help_3 sixth, so the exception names help_10.
   */
  @NonNull
  public static ActivityHelp2048Binding bind(@NonNull View rootView) {
    // The first missing view leaves the block; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.help_1;
      FitImage help1 = ViewBindings.findChildViewById(rootView, id);
      if (help1 == null) {
        break missingId;
      }

      id = R.id.help_10;
      FitImage help10 = ViewBindings.findChildViewById(rootView, id);
      if (help10 == null) {
        break missingId;
      }

      id = R.id.help_11;
      FitImage help11 = ViewBindings.findChildViewById(rootView, id);
      if (help11 == null) {
        break missingId;
      }

      id = R.id.help_2;
      FitImage help2 = ViewBindings.findChildViewById(rootView, id);
      if (help2 == null) {
        break missingId;
      }

      id = R.id.help2048_btn_exit;
      ImageButton help2048BtnExit = ViewBindings.findChildViewById(rootView, id);
      if (help2048BtnExit == null) {
        break missingId;
      }

      id = R.id.help_3;
      FitImage help3 = ViewBindings.findChildViewById(rootView, id);
      if (help3 == null) {
        break missingId;
      }

      id = R.id.help_4;
      FitImage help4 = ViewBindings.findChildViewById(rootView, id);
      if (help4 == null) {
        break missingId;
      }

      id = R.id.help_5;
      FitImage help5 = ViewBindings.findChildViewById(rootView, id);
      if (help5 == null) {
        break missingId;
      }

      id = R.id.help_6;
      FitImage help6 = ViewBindings.findChildViewById(rootView, id);
      if (help6 == null) {
        break missingId;
      }

      id = R.id.help_7;
      FitImage help7 = ViewBindings.findChildViewById(rootView, id);
      if (help7 == null) {
        break missingId;
      }

      id = R.id.help_8;
      FitImage help8 = ViewBindings.findChildViewById(rootView, id);
      if (help8 == null) {
        break missingId;
      }

      id = R.id.help_9;
      FitImage help9 = ViewBindings.findChildViewById(rootView, id);
      if (help9 == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.numbers_instruction;
      TextView numbersInstruction = ViewBindings.findChildViewById(rootView, id);
      if (numbersInstruction == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned views.
      return new ActivityHelp2048Binding((ConstraintLayout) rootView, help1, help10, help11, help2,
          help2048BtnExit, help3, help4, help5, help6, help7, help8, help9, linearLayout,
          linearLayout2, linearLayout3, linearLayout4, numbersInstruction);
    }
    // Turns the integer id into its full resource name, so the message names the view rather than
    // a number. The local String shares its name with the block label without conflict, since Java
    // keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
