/*
 * Gives typed access to the views of the activity_main layout, so callers do not need to look each
 * one up by id. An instance comes from inflate, which inflates R.layout.activity_main and passes
 * its root to bind, or from calling bind on a view tree the caller already has. bind treats the
 * root RelativeLayout as activityMain and looks up the other 47 views by id, one after another. It
 * either builds the object with all 48 public references filled in, or it throws an exception that
 * names the first id it could not find. The references are final, so each instance is tied to one
 * view tree, and every call to bind produces a new instance.
 */
package com.drarelin.mathgames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarelin.mathgames.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Returned by getRoot(); bind passes the same cast root object here and to activityMain.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not looked up by id: bind takes it from the root view itself, so activityMain and getRoot()
   * are the same object.
   */
  @NonNull
  public final RelativeLayout activityMain;

  @NonNull
  public final Button btnBlockdoku;

  @NonNull
  public final ImageButton btnChain;

  @NonNull
  public final ImageButton btnConfig;

  @NonNull
  public final Button btnEquations;

  @NonNull
  public final Button btnExercises;

  @NonNull
  public final Button btnFormulaGame;

  @NonNull
  public final Button btnGame15;

  @NonNull
  public final Button btnHurdGame;

  @NonNull
  public final ImageButton btnImageMem;

  @NonNull
  public final ImageButton btnMainConnect;

  @NonNull
  public final ImageButton btnMainEight;

  @NonNull
  public final ImageButton btnMainMemory;

  /**
   * Declared as ImageView rather than ImageButton, unlike most other btnMain fields, so code using
   * it sees only ImageView methods.
   */
  @NonNull
  public final ImageView btnMainPyramid;

  @NonNull
  public final ImageButton btnMainSort;

  @NonNull
  public final ImageButton btnMainTrain;

  @NonNull
  public final ImageButton btnMainTrueFalse;

  @NonNull
  public final ImageButton btnMemoryBlocks;

  @NonNull
  public final Button btnMental;

  @NonNull
  public final Button btnMoreLess;

  @NonNull
  public final ImageButton btnMultiplayer;

  @NonNull
  public final ImageButton btnPlay;

  @NonNull
  public final ImageButton btnPlayTimer;

  @NonNull
  public final ImageButton btnPuzzle;

  @NonNull
  public final ImageButton btnRate;

  @NonNull
  public final ImageButton btnRotates;

  @NonNull
  public final ImageButton btnSetting;

  @NonNull
  public final Button btnSigns;

  @NonNull
  public final Button btnSudoku;

  @NonNull
  public final ImageButton btnSumTable;

  @NonNull
  public final ImageButton btnSymmetry;

  @NonNull
  public final ImageButton btnWhichIsNew;

  @NonNull
  public final ImageView imageBlockPuzzles;

  @NonNull
  public final ImageButton imageButton3;

  /**
   * Fields are in alphabetical order, which puts mainLine10 between mainLine1 and mainLine2; the
   * constructor parameters and the final argument list follow the same order.
   */
  @NonNull
  public final LinearLayout mainLine1;

  @NonNull
  public final LinearLayout mainLine10;

  @NonNull
  public final LinearLayout mainLine2;

  @NonNull
  public final LinearLayout mainLine3;

  @NonNull
  public final LinearLayout mainLine4;

  @NonNull
  public final LinearLayout mainLine5;

  @NonNull
  public final LinearLayout mainLine6;

  @NonNull
  public final LinearLayout mainLine7;

  @NonNull
  public final LinearLayout mainLine8;

  @NonNull
  public final LinearLayout mainLine9;

  @NonNull
  public final LinearLayout mainLinearLayout;

  @NonNull
  public final ImageButton moreGames;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final ImageButton shareBtn;

  /**
   * Private, so bind is the only way to get an instance, and every instance has passed all the
   * lookups. The arguments are positional, and many neighbours share a type: swapping two
   * ImageButton arguments would still compile but would attach the wrong view to a field.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityMain, @NonNull Button btnBlockdoku,
      @NonNull ImageButton btnChain, @NonNull ImageButton btnConfig, @NonNull Button btnEquations,
      @NonNull Button btnExercises, @NonNull Button btnFormulaGame, @NonNull Button btnGame15,
      @NonNull Button btnHurdGame, @NonNull ImageButton btnImageMem,
      @NonNull ImageButton btnMainConnect, @NonNull ImageButton btnMainEight,
      @NonNull ImageButton btnMainMemory, @NonNull ImageView btnMainPyramid,
      @NonNull ImageButton btnMainSort, @NonNull ImageButton btnMainTrain,
      @NonNull ImageButton btnMainTrueFalse, @NonNull ImageButton btnMemoryBlocks,
      @NonNull Button btnMental, @NonNull Button btnMoreLess, @NonNull ImageButton btnMultiplayer,
      @NonNull ImageButton btnPlay, @NonNull ImageButton btnPlayTimer,
      @NonNull ImageButton btnPuzzle, @NonNull ImageButton btnRate, @NonNull ImageButton btnRotates,
      @NonNull ImageButton btnSetting, @NonNull Button btnSigns, @NonNull Button btnSudoku,
      @NonNull ImageButton btnSumTable, @NonNull ImageButton btnSymmetry,
      @NonNull ImageButton btnWhichIsNew, @NonNull ImageView imageBlockPuzzles,
      @NonNull ImageButton imageButton3, @NonNull LinearLayout mainLine1,
      @NonNull LinearLayout mainLine10, @NonNull LinearLayout mainLine2,
      @NonNull LinearLayout mainLine3, @NonNull LinearLayout mainLine4,
      @NonNull LinearLayout mainLine5, @NonNull LinearLayout mainLine6,
      @NonNull LinearLayout mainLine7, @NonNull LinearLayout mainLine8,
      @NonNull LinearLayout mainLine9, @NonNull LinearLayout mainLinearLayout,
      @NonNull ImageButton moreGames, @NonNull ScrollView scroll, @NonNull ImageButton shareBtn) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.btnBlockdoku = btnBlockdoku;
    this.btnChain = btnChain;
    this.btnConfig = btnConfig;
    this.btnEquations = btnEquations;
    this.btnExercises = btnExercises;
    this.btnFormulaGame = btnFormulaGame;
    this.btnGame15 = btnGame15;
    this.btnHurdGame = btnHurdGame;
    this.btnImageMem = btnImageMem;
    this.btnMainConnect = btnMainConnect;
    this.btnMainEight = btnMainEight;
    this.btnMainMemory = btnMainMemory;
    this.btnMainPyramid = btnMainPyramid;
    this.btnMainSort = btnMainSort;
    this.btnMainTrain = btnMainTrain;
    this.btnMainTrueFalse = btnMainTrueFalse;
    this.btnMemoryBlocks = btnMemoryBlocks;
    this.btnMental = btnMental;
    this.btnMoreLess = btnMoreLess;
    this.btnMultiplayer = btnMultiplayer;
    this.btnPlay = btnPlay;
    this.btnPlayTimer = btnPlayTimer;
    this.btnPuzzle = btnPuzzle;
    this.btnRate = btnRate;
    this.btnRotates = btnRotates;
    this.btnSetting = btnSetting;
    this.btnSigns = btnSigns;
    this.btnSudoku = btnSudoku;
    this.btnSumTable = btnSumTable;
    this.btnSymmetry = btnSymmetry;
    this.btnWhichIsNew = btnWhichIsNew;
    this.imageBlockPuzzles = imageBlockPuzzles;
    this.imageButton3 = imageButton3;
    this.mainLine1 = mainLine1;
    this.mainLine10 = mainLine10;
    this.mainLine2 = mainLine2;
    this.mainLine3 = mainLine3;
    this.mainLine4 = mainLine4;
    this.mainLine5 = mainLine5;
    this.mainLine6 = mainLine6;
    this.mainLine7 = mainLine7;
    this.mainLine8 = mainLine8;
    this.mainLine9 = mainLine9;
    this.mainLinearLayout = mainLinearLayout;
    this.moreGames = moreGames;
    this.scroll = scroll;
    this.shareBtn = shareBtn;
  }

  /**
   * Returns the object that bind received, which is also activityMain.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout parameters from a container and is not
   * attached anywhere; the caller must add getRoot() to the screen itself.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. With true, LayoutInflater would
    // return the parent instead of the layout's own root, and bind needs that root. The parent, if
    // given, still supplies layout parameters. Passing attachToParent as true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true, the root is already in parent before bind runs, so a failed
    // lookup throws after the view has been attached.
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout: the first statement casts it, so any other type throws
   * ClassCastException before any id is checked.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // Checks run in field order and stop at the first miss. For example, if both btn_chain and
    // btn_config are absent, id is left at R.id.btn_chain and only that name is reported. Only a
    // run with no misses reaches the return.
    missingId: {
      // The root needs no lookup because it is the object being bound, so it is cast before any
      // child is searched.
      RelativeLayout activityMain = (RelativeLayout) rootView;

      id = R.id.btn_blockdoku;
      // findChildViewById searches the views under rootView and returns null when none has the id.
      // The result type is taken from the variable, so a view with the right id but a different
      // class throws ClassCastException here, not the missing-id error.
      Button btnBlockdoku = ViewBindings.findChildViewById(rootView, id);
      if (btnBlockdoku == null) {
        break missingId;
      }

      id = R.id.btn_chain;
      ImageButton btnChain = ViewBindings.findChildViewById(rootView, id);
      if (btnChain == null) {
        break missingId;
      }

      id = R.id.btn_config;
      ImageButton btnConfig = ViewBindings.findChildViewById(rootView, id);
      if (btnConfig == null) {
        break missingId;
      }

      id = R.id.btn_equations;
      Button btnEquations = ViewBindings.findChildViewById(rootView, id);
      if (btnEquations == null) {
        break missingId;
      }

      id = R.id.btn_exercises;
      Button btnExercises = ViewBindings.findChildViewById(rootView, id);
      if (btnExercises == null) {
        break missingId;
      }

      id = R.id.btn_formula_game;
      Button btnFormulaGame = ViewBindings.findChildViewById(rootView, id);
      if (btnFormulaGame == null) {
        break missingId;
      }

      id = R.id.btn_game15;
      Button btnGame15 = ViewBindings.findChildViewById(rootView, id);
      if (btnGame15 == null) {
        break missingId;
      }

      id = R.id.btn_hurd_game;
      Button btnHurdGame = ViewBindings.findChildViewById(rootView, id);
      if (btnHurdGame == null) {
        break missingId;
      }

      id = R.id.btn_image_mem;
      ImageButton btnImageMem = ViewBindings.findChildViewById(rootView, id);
      if (btnImageMem == null) {
        break missingId;
      }

      id = R.id.btn_main_connect;
      ImageButton btnMainConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnMainConnect == null) {
        break missingId;
      }

      id = R.id.btn_main_eight;
      ImageButton btnMainEight = ViewBindings.findChildViewById(rootView, id);
      if (btnMainEight == null) {
        break missingId;
      }

      id = R.id.btn_main_memory;
      ImageButton btnMainMemory = ViewBindings.findChildViewById(rootView, id);
      if (btnMainMemory == null) {
        break missingId;
      }

      id = R.id.btn_main_pyramid;
      // Looked up as ImageView, so an ImageButton with this id would also satisfy the check, since
      // ImageButton extends ImageView.
      ImageView btnMainPyramid = ViewBindings.findChildViewById(rootView, id);
      if (btnMainPyramid == null) {
        break missingId;
      }

      id = R.id.btn_main_sort;
      ImageButton btnMainSort = ViewBindings.findChildViewById(rootView, id);
      if (btnMainSort == null) {
        break missingId;
      }

      id = R.id.btn_main_train;
      ImageButton btnMainTrain = ViewBindings.findChildViewById(rootView, id);
      if (btnMainTrain == null) {
        break missingId;
      }

      id = R.id.btn_main_true_false;
      ImageButton btnMainTrueFalse = ViewBindings.findChildViewById(rootView, id);
      if (btnMainTrueFalse == null) {
        break missingId;
      }

      id = R.id.btn_memory_blocks;
      ImageButton btnMemoryBlocks = ViewBindings.findChildViewById(rootView, id);
      if (btnMemoryBlocks == null) {
        break missingId;
      }

      id = R.id.btn_mental;
      Button btnMental = ViewBindings.findChildViewById(rootView, id);
      if (btnMental == null) {
        break missingId;
      }

      id = R.id.btn_more_less;
      Button btnMoreLess = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreLess == null) {
        break missingId;
      }

      id = R.id.btn_multiplayer;
      ImageButton btnMultiplayer = ViewBindings.findChildViewById(rootView, id);
      if (btnMultiplayer == null) {
        break missingId;
      }

      id = R.id.btn_play;
      ImageButton btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btn_play_timer;
      ImageButton btnPlayTimer = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayTimer == null) {
        break missingId;
      }

      id = R.id.btn_puzzle;
      ImageButton btnPuzzle = ViewBindings.findChildViewById(rootView, id);
      if (btnPuzzle == null) {
        break missingId;
      }

      id = R.id.btn_rate;
      ImageButton btnRate = ViewBindings.findChildViewById(rootView, id);
      if (btnRate == null) {
        break missingId;
      }

      id = R.id.btn_rotates;
      ImageButton btnRotates = ViewBindings.findChildViewById(rootView, id);
      if (btnRotates == null) {
        break missingId;
      }

      // A miss on any id here, as on every other id, skips all later lookups.
      id = R.id.btn_setting;
      ImageButton btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.btn_signs;
      Button btnSigns = ViewBindings.findChildViewById(rootView, id);
      if (btnSigns == null) {
        break missingId;
      }

      id = R.id.btn_sudoku;
      Button btnSudoku = ViewBindings.findChildViewById(rootView, id);
      if (btnSudoku == null) {
        break missingId;
      }

      id = R.id.btn_sum_table;
      ImageButton btnSumTable = ViewBindings.findChildViewById(rootView, id);
      if (btnSumTable == null) {
        break missingId;
      }

      id = R.id.btn_symmetry;
      ImageButton btnSymmetry = ViewBindings.findChildViewById(rootView, id);
      if (btnSymmetry == null) {
        break missingId;
      }

      id = R.id.btn_which_is_new;
      ImageButton btnWhichIsNew = ViewBindings.findChildViewById(rootView, id);
      if (btnWhichIsNew == null) {
        break missingId;
      }

      // The ids from here on (imageBlockPuzzles, imageButton3, moreGames, shareBtn) are already
      // camelCase, so each field name equals its id. Snake_case ids such as btn_sum_table become
      // btnSumTable.
      id = R.id.imageBlockPuzzles;
      ImageView imageBlockPuzzles = ViewBindings.findChildViewById(rootView, id);
      if (imageBlockPuzzles == null) {
        break missingId;
      }

      id = R.id.imageButton3;
      ImageButton imageButton3 = ViewBindings.findChildViewById(rootView, id);
      if (imageButton3 == null) {
        break missingId;
      }

      id = R.id.main_line1;
      LinearLayout mainLine1 = ViewBindings.findChildViewById(rootView, id);
      if (mainLine1 == null) {
        break missingId;
      }

      // Checked right after main_line1 because of the alphabetical order, so a missing main_line10
      // is reported before a missing main_line2.
      id = R.id.main_line10;
      LinearLayout mainLine10 = ViewBindings.findChildViewById(rootView, id);
      if (mainLine10 == null) {
        break missingId;
      }

      id = R.id.main_line2;
      LinearLayout mainLine2 = ViewBindings.findChildViewById(rootView, id);
      if (mainLine2 == null) {
        break missingId;
      }

      id = R.id.main_line3;
      LinearLayout mainLine3 = ViewBindings.findChildViewById(rootView, id);
      if (mainLine3 == null) {
        break missingId;
      }

      id = R.id.main_line4;
      LinearLayout mainLine4 = ViewBindings.findChildViewById(rootView, id);
      if (mainLine4 == null) {
        break missingId;
      }

      id = R.id.main_line5;
      LinearLayout mainLine5 = ViewBindings.findChildViewById(rootView, id);
      if (mainLine5 == null) {
        break missingId;
      }

      id = R.id.main_line6;
      LinearLayout mainLine6 = ViewBindings.findChildViewById(rootView, id);
      if (mainLine6 == null) {
        break missingId;
      }

      id = R.id.main_line7;
      LinearLayout mainLine7 = ViewBindings.findChildViewById(rootView, id);
      if (mainLine7 == null) {
        break missingId;
      }

      id = R.id.main_line8;
      LinearLayout mainLine8 = ViewBindings.findChildViewById(rootView, id);
      if (mainLine8 == null) {
        break missingId;
      }

      id = R.id.main_line9;
      LinearLayout mainLine9 = ViewBindings.findChildViewById(rootView, id);
      if (mainLine9 == null) {
        break missingId;
      }

      id = R.id.main_linear_layout;
      LinearLayout mainLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLinearLayout == null) {
        break missingId;
      }

      id = R.id.moreGames;
      ImageButton moreGames = ViewBindings.findChildViewById(rootView, id);
      if (moreGames == null) {
        break missingId;
      }

      id = R.id.scroll;
      // The only ScrollView in the binding; it is found by id like the buttons, so it must be a
      // descendant of the root, not the root itself.
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.shareBtn;
      ImageButton shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      // rootView is cast again for the private root field, and activityMain is passed separately,
      // so both fields hold the same object. Arguments must stay in the constructor's parameter
      // order.
      return new ActivityMainBinding((RelativeLayout) rootView, activityMain, btnBlockdoku,
          btnChain, btnConfig, btnEquations, btnExercises, btnFormulaGame, btnGame15, btnHurdGame,
          btnImageMem, btnMainConnect, btnMainEight, btnMainMemory, btnMainPyramid, btnMainSort,
          btnMainTrain, btnMainTrueFalse, btnMemoryBlocks, btnMental, btnMoreLess, btnMultiplayer,
          btnPlay, btnPlayTimer, btnPuzzle, btnRate, btnRotates, btnSetting, btnSigns, btnSudoku,
          btnSumTable, btnSymmetry, btnWhichIsNew, imageBlockPuzzles, imageButton3, mainLine1,
          mainLine10, mainLine2, mainLine3, mainLine4, mainLine5, mainLine6, mainLine7, mainLine8,
          mainLine9, mainLinearLayout, moreGames, scroll, shareBtn);
    }
    // Reached only through a break, so id holds the failed lookup. getResourceName gives the full
    // package:type/entry form, for example com.drarelin.mathgames:id/btn_chain.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked exception, so callers of bind and inflate need not declare it, and it
    // passes straight through inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
