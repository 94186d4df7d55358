/*
 * Holds typed references to the views of the activity_premium_dialog layout: three buttons, three
 * text views and an image under a RelativeLayout root. Inflating goes through bind, which checks
 * seven children by id and builds the binding through the private constructor. The root layout
 * field is the root view itself rather than a looked-up child. Any missing child ends bind with a
 * NullPointerException naming that id, so no binding exists with a null field.
 */
package com.drarelin.mathgames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarelin.mathgames.R;

public final class ActivityPremiumDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot, typed as RelativeLayout because bind casts the root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind takes it from the cast root, not from an id lookup.
   */
  @NonNull
  public final RelativeLayout activityPremiumDialog;

  @NonNull
  public final Button premimDialogButton2;

  @NonNull
  public final Button premimDialogButton3;

  @NonNull
  public final ImageView premimDialogImageView2;

  @NonNull
  public final TextView premimDialogTextView;

  @NonNull
  public final TextView premimDialogTextView2;

  @NonNull
  public final TextView premimDialogTextView3;

  @NonNull
  public final Button premiumDialogAdsBtn;

  /**
   * Private: instances come only from bind, after all seven lookups succeed.
   */
  private ActivityPremiumDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityPremiumDialog, @NonNull Button premimDialogButton2,
      @NonNull Button premimDialogButton3, @NonNull ImageView premimDialogImageView2,
      @NonNull TextView premimDialogTextView, @NonNull TextView premimDialogTextView2,
      @NonNull TextView premimDialogTextView3, @NonNull Button premiumDialogAdsBtn) {
    this.rootView = rootView;
    this.activityPremiumDialog = activityPremiumDialog;
    this.premimDialogButton2 = premimDialogButton2;
    this.premimDialogButton3 = premimDialogButton3;
    this.premimDialogImageView2 = premimDialogImageView2;
    this.premimDialogTextView = premimDialogTextView;
    this.premimDialogTextView2 = premimDialogTextView2;
    this.premimDialogTextView3 = premimDialogTextView3;
    this.premiumDialogAdsBtn = premiumDialogAdsBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPremiumDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPremiumDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here and handled by the addView call below, so the parent,
    // when given, only supplies layout params; attaching with a null parent throws.
    View root = inflater.inflate(R.layout.activity_premium_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPremiumDialogBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      // A root that is not a RelativeLayout fails this cast with ClassCastException before any id
      // is checked.
      RelativeLayout activityPremiumDialog = (RelativeLayout) rootView;

      // Each step sets id before the lookup, so a break leaves the failing id behind. The order
      // decides which id is named when several are missing: a layout lacking both
      // premim_dialog_textView and premium_dialog_ads_btn reports the text view.
      id = R.id.premim_dialog_button2;
      Button premimDialogButton2 = ViewBindings.findChildViewById(rootView, id);
      if (premimDialogButton2 == null) {
        break missingId;
      }

      id = R.id.premim_dialog_button3;
      Button premimDialogButton3 = ViewBindings.findChildViewById(rootView, id);
      if (premimDialogButton3 == null) {
        break missingId;
      }

      id = R.id.premim_dialog_imageView2;
      ImageView premimDialogImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (premimDialogImageView2 == null) {
        break missingId;
      }

      id = R.id.premim_dialog_textView;
      TextView premimDialogTextView = ViewBindings.findChildViewById(rootView, id);
      if (premimDialogTextView == null) {
        break missingId;
      }

      id = R.id.premim_dialog_textView2;
      TextView premimDialogTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (premimDialogTextView2 == null) {
        break missingId;
      }

      id = R.id.premim_dialog_textView3;
      TextView premimDialogTextView3 = ViewBindings.findChildViewById(rootView, id);
      if (premimDialogTextView3 == null) {
        break missingId;
      }

      id = R.id.premium_dialog_ads_btn;
      Button premiumDialogAdsBtn = ViewBindings.findChildViewById(rootView, id);
      if (premiumDialogAdsBtn == null) {
        break missingId;
      }

      return new ActivityPremiumDialogBinding((RelativeLayout) rootView, activityPremiumDialog,
          premimDialogButton2, premimDialogButton3, premimDialogImageView2, premimDialogTextView,
          premimDialogTextView2, premimDialogTextView3, premiumDialogAdsBtn);
    }
    // Resolves the id to a name like com.drarelin.mathgames:id/premium_dialog_ads_btn; this line
    // is reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
