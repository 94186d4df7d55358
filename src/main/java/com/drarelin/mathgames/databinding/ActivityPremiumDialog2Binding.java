/*
 * Holds typed references to the views of the activity_premium_dialog2 layout. Either inflate
 * overload builds the view tree and passes it to bind. bind checks five children by id in a fixed
 * order, takes the root itself as a RelativeLayout and hands all of them to the private
 * constructor. A missing child stops construction with a NullPointerException naming its id, so a
 * returned binding never has a null field.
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

public final class ActivityPremiumDialog2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not looked up by id: bind casts the root itself, so this field and rootView are one object.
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
  public final TextView premimDialogNoAds;

  @NonNull
  public final TextView premimDialogTextView3;

  /**
   * Private, so bind is the only way in, and every argument has already passed its null check.
   */
  private ActivityPremiumDialog2Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityPremiumDialog, @NonNull Button premimDialogButton2,
      @NonNull Button premimDialogButton3, @NonNull ImageView premimDialogImageView2,
      @NonNull TextView premimDialogNoAds, @NonNull TextView premimDialogTextView3) {
    this.rootView = rootView;
    this.activityPremiumDialog = activityPremiumDialog;
    this.premimDialogButton2 = premimDialogButton2;
    this.premimDialogButton3 = premimDialogButton3;
    this.premimDialogImageView2 = premimDialogImageView2;
    this.premimDialogNoAds = premimDialogNoAds;
    this.premimDialogTextView3 = premimDialogTextView3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPremiumDialog2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPremiumDialog2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent here only gives the root matching layout params; attaching happens below,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_premium_dialog2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPremiumDialog2Binding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      // Throws ClassCastException if the layout root is not a RelativeLayout.
      RelativeLayout activityPremiumDialog = (RelativeLayout) rootView;

      // Lookups run in this order, so the first absent id is the one reported: with both button3
      // and textView3 missing, the message names button3.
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

      id = R.id.premim_dialog_no_ads;
      TextView premimDialogNoAds = ViewBindings.findChildViewById(rootView, id);
      if (premimDialogNoAds == null) {
        break missingId;
      }

      id = R.id.premim_dialog_textView3;
      TextView premimDialogTextView3 = ViewBindings.findChildViewById(rootView, id);
      if (premimDialogTextView3 == null) {
        break missingId;
      }

      return new ActivityPremiumDialog2Binding((RelativeLayout) rootView, activityPremiumDialog,
          premimDialogButton2, premimDialogButton3, premimDialogImageView2, premimDialogNoAds,
          premimDialogTextView3);
    }
    // Turns the numeric id into its full name, such as
    // com.drarelin.mathgames:id/premim_dialog_button2, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
