/*
 * Wraps the clear-privacy dialog layout: a CardView root holding cancel and continue text buttons,
 * two image views and a title. Either inflate overload leads to bind, which finds five children by
 * id in a fixed order. bind throws, naming the first id it cannot find, or builds a binding where
 * every field is set. Unlike its neighbours, it also exposes the root card as cvDialog, so getRoot
 * and cvDialog return the same object.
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

/**
 * Constructed only through bind, so a live instance guarantees every listed view was present in
 * the layout.
 */
public final class FragmentClearPrivacyDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final TextView continueButton;

  /**
   * Holds the same object as rootView, since bind casts the root here instead of searching for it.
   */
  @NonNull
  public final CardView cvDialog;

  @NonNull
  public final AppCompatImageView ivCloseButton;

  @NonNull
  public final AppCompatImageView ivCountry;

  @NonNull
  public final TextView tvTitle;

  private FragmentClearPrivacyDialogBinding(@NonNull CardView rootView,
      @NonNull TextView buttonCancel, @NonNull TextView continueButton, @NonNull CardView cvDialog,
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
  public static FragmentClearPrivacyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached with no parent, so the root's layout params come only from the layout
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClearPrivacyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with false so layout params are built from it while addView
    // below does the attach; attachToParent true with a null parent cannot be attached.
    View root = inflater.inflate(R.layout.fragment_clear_privacy_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClearPrivacyDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the error below can name the missing view.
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

      // No lookup is needed because the card is the root itself, so this step can never trigger
      // the missing-view error; a non-CardView root would throw ClassCastException here.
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

      return new FragmentClearPrivacyDialogBinding((CardView) rootView, buttonCancel, continueButton,
          cvDialog, ivCloseButton, ivCountry, tvTitle);
    }
    // id keeps the value set just before the failed lookup, for example R.id.continue_button when
    // only that view is absent, and getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
