/*
 * Binds the Sudoku screen's layout to typed fields. inflate builds the view tree from
 * R.layout.activity_sudoku and hands its root to bind. bind looks up nine required children by id
 * and passes them, with the root, to the private constructor. The finished instance only holds
 * final references, which callers read through its fields and getRoot. If a required child is
 * missing, bind throws instead of returning a partial binding.
 */
package com.drarelin.mathgames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarelin.mathgames.R;

public final class ActivitySudokuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a LinearLayout, as are btnHint, btnNotes and btnUndo, so only View and LinearLayout
   * methods are available on these controls without a cast.
   */
  @NonNull
  public final LinearLayout btnErase;

  @NonNull
  public final ImageButton btnExit;

  @NonNull
  public final Button btnHelp;

  @NonNull
  public final LinearLayout btnHint;

  @NonNull
  public final LinearLayout btnNotes;

  @NonNull
  public final ImageButton btnRestart;

  @NonNull
  public final LinearLayout btnUndo;

  @NonNull
  public final TextView hintCount;

  @NonNull
  public final LinearLayout keyboard;

  /**
   * Same object as rootView: bind casts the root for this field instead of looking it up by id.
   */
  @NonNull
  public final LinearLayout mainLayout;

  /**
   * Private, so instances come only from bind, after every reference has been checked non-null.
   */
  private ActivitySudokuBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnErase,
      @NonNull ImageButton btnExit, @NonNull Button btnHelp, @NonNull LinearLayout btnHint,
      @NonNull LinearLayout btnNotes, @NonNull ImageButton btnRestart,
      @NonNull LinearLayout btnUndo, @NonNull TextView hintCount, @NonNull LinearLayout keyboard,
      @NonNull LinearLayout mainLayout) {
    this.rootView = rootView;
    this.btnErase = btnErase;
    this.btnExit = btnExit;
    this.btnHelp = btnHelp;
    this.btnHint = btnHint;
    this.btnNotes = btnNotes;
    this.btnRestart = btnRestart;
    this.btnUndo = btnUndo;
    this.hintCount = hintCount;
    this.keyboard = keyboard;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySudokuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySudokuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout's own root rather than
    // parent, and bind searches the right view; attaching happens afterwards, and a true
    // attachToParent then needs a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.activity_sudoku, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySudokuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in a fixed order and id is reset before each one, so if both btn_hint and
      // btn_notes are absent the exception names btn_hint, the first one checked.
      id = R.id.btn_erase;
      LinearLayout btnErase = ViewBindings.findChildViewById(rootView, id);
      if (btnErase == null) {
        break missingId;
      }

      id = R.id.btn_exit;
      ImageButton btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btn_help;
      Button btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.btn_hint;
      LinearLayout btnHint = ViewBindings.findChildViewById(rootView, id);
      if (btnHint == null) {
        break missingId;
      }

      id = R.id.btn_notes;
      LinearLayout btnNotes = ViewBindings.findChildViewById(rootView, id);
      if (btnNotes == null) {
        break missingId;
      }

      id = R.id.btn_restart;
      ImageButton btnRestart = ViewBindings.findChildViewById(rootView, id);
      if (btnRestart == null) {
        break missingId;
      }

      id = R.id.btn_undo;
      LinearLayout btnUndo = ViewBindings.findChildViewById(rootView, id);
      if (btnUndo == null) {
        break missingId;
      }

      id = R.id.hint_count;
      TextView hintCount = ViewBindings.findChildViewById(rootView, id);
      if (hintCount == null) {
        break missingId;
      }

      id = R.id.keyboard;
      LinearLayout keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root cannot be found by its own id;
      // it is cast directly, and a root that is not a LinearLayout fails here with
      // ClassCastException.
      LinearLayout mainLayout = (LinearLayout) rootView;

      return new ActivitySudokuBinding((LinearLayout) rootView, btnErase, btnExit, btnHelp,
          btnHint, btnNotes, btnRestart, btnUndo, hintCount, keyboard, mainLayout);
    }
    // Reached only through a break, when id holds the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
