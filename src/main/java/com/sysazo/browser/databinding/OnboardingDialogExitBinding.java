/*
 * Holds typed references to the views of the onboarding_dialog_exit layout, whose root is a
 * FrameLayout. Callers either inflate the layout through one of the two inflate overloads or pass
 * an already inflated tree to bind. Both paths end in bind, which looks up each required child by
 * ID and then either builds the instance or throws. Every reference is final, so an instance stays
 * tied to the one view tree it was bound from.
 */
package com.sysazo.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.browser.R;

public final class OnboardingDialogExitBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView blockAdsButton;

  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final TextView continueWatchButton;

  /**
   * Refers to the same object as rootView. It is exposed as a public field so callers can reach
   * the root without calling getRoot.
   */
  @NonNull
  public final FrameLayout defaultRoot;

  @NonNull
  public final View fadeBackground;

  @NonNull
  public final AppCompatImageView ivCloseButton;

  @NonNull
  public final AppCompatImageView ivCountry;

  @NonNull
  public final TextView tvTitle;

  private OnboardingDialogExitBinding(@NonNull FrameLayout rootView,
      @NonNull TextView blockAdsButton, @NonNull TextView buttonCancel,
      @NonNull TextView continueWatchButton, @NonNull FrameLayout defaultRoot,
      @NonNull View fadeBackground, @NonNull AppCompatImageView ivCloseButton,
      @NonNull AppCompatImageView ivCountry, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.blockAdsButton = blockAdsButton;
    this.buttonCancel = buttonCancel;
    this.continueWatchButton = continueWatchButton;
    this.defaultRoot = defaultRoot;
    this.fadeBackground = fadeBackground;
    this.ivCloseButton = ivCloseButton;
    this.ivCountry = ivCountry;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingDialogExitBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the new root comes back detached and
    // without layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingDialogExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root gets layout params that fit it. Attaching
    // is left to the addView below, which is why false is passed here.
    View root = inflater.inflate(R.layout.onboarding_dialog_exit, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is then called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingDialogExitBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last ID looked up. After a break, the message names the first missing
    // view in this order, e.g. "Missing required view with ID: com.sysazo.browser:id/tv_title".
    missingId: {
      id = R.id.block_ads_button;
      TextView blockAdsButton = ViewBindings.findChildViewById(rootView, id);
      if (blockAdsButton == null) {
        break missingId;
      }

      id = R.id.button_cancel;
      TextView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.continue_watch_button;
      TextView continueWatchButton = ViewBindings.findChildViewById(rootView, id);
      if (continueWatchButton == null) {
        break missingId;
      }

      // findChildViewById searches only the root's descendants, so the root itself is taken by
      // casting. A layout whose root is not a FrameLayout fails here with ClassCastException.
      FrameLayout defaultRoot = (FrameLayout) rootView;

      id = R.id.fadeBackground;
      View fadeBackground = ViewBindings.findChildViewById(rootView, id);
      if (fadeBackground == null) {
        break missingId;
      }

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

      // This line is reached only after all seven lookups returned non-null, so the returned
      // binding never holds a null field.
      return new OnboardingDialogExitBinding((FrameLayout) rootView, blockAdsButton, buttonCancel,
          continueWatchButton, defaultRoot, fadeBackground, ivCloseButton, ivCountry, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
