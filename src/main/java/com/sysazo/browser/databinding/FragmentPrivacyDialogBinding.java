/*
 * Binds the privacy dialog layout, whose root is a CardView, to typed fields. inflate creates the
 * tree from R.layout.fragment_privacy_dialog and passes it to bind. bind looks up five children by
 * ID and constructs the binding only when all of them are found; otherwise it throws with the
 * missing ID's name.
 */
package com.sysazo.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.browser.R;

public final class FragmentPrivacyDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final TextView continueButton;

  /**
   * Holds the same object as rootView, because bind fills it from the root itself rather than from
   * a child lookup.
   */
  @NonNull
  public final CardView cvDialog;

  @NonNull
  public final AppCompatImageView ivCloseButton;

  @NonNull
  public final AppCompatImageView ivCountry;

  @NonNull
  public final TextView tvTitle;

  private FragmentPrivacyDialogBinding(@NonNull CardView rootView, @NonNull TextView buttonCancel,
      @NonNull TextView continueButton, @NonNull CardView cvDialog,
      @NonNull AppCompatImageView ivCloseButton, @NonNull AppCompatImageView ivCountry,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.continueButton = continueButton;
    this.cvDialog = cvDialog;
    this.ivCloseButton = ivCloseButton;
    this.ivCountry = ivCountry;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivacyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivacyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind receives the dialog's own CardView root. When attachToParent
    // is true, the code adds the root to a parent that must be non-null.
    View root = inflater.inflate(R.layout.fragment_privacy_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivacyDialogBinding bind(@NonNull View rootView) {
    // Set before each lookup, so the error path reports the first ID, in this order, that was not
    // found.
    int id;
    missingId: {
      id = R.id.button_cancel;
      TextView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.continue_button;
      TextView continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // No ID check here: the root is cast directly. A root that is not a CardView fails with
      // ClassCastException before any further lookup, and cvDialog always equals getRoot().
      CardView cvDialog = (CardView) rootView;

      id = R.id.iv_close_button;
      AppCompatImageView ivCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseButton == null) {
        break missingId;
      }

      id = R.id.iv_country;
      AppCompatImageView ivCountry = ViewBindings.findChildViewById(rootView, id);
      if (ivCountry == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentPrivacyDialogBinding((CardView) rootView, buttonCancel, continueButton,
          cvDialog, ivCloseButton, ivCountry, tvTitle);
    }
    // getResourceName converts the int ID to its resource name for the message; only one missing
    // view is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
