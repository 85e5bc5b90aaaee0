/*
 * Binds the dialog_clear_privacy layout, whose root is a FrameLayout, to typed fields for its two
 * text buttons, card, fade background, two image views, progress bar and title. Both inflate
 * overloads end in bind, which looks up eight child views by ID in a fixed order and builds the
 * instance only if all are found; otherwise it throws with the first missing ID's name. The root
 * is exposed twice, through getRoot and through the public defaultRoot field, and both refer to
 * the same object.
 */
package com.sysazo.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.browser.R;

public final class DialogClearPrivacyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final TextView continueButton;

  @NonNull
  public final CardView cvDialog;

  /**
   * Holds the same FrameLayout as rootView; bind does not look it up as a child but reuses the
   * root itself.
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
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only caller and passes the root twice, as rootView and as defaultRoot.
   */
  private DialogClearPrivacyBinding(@NonNull FrameLayout rootView, @NonNull TextView buttonCancel,
      @NonNull TextView continueButton, @NonNull CardView cvDialog,
      @NonNull FrameLayout defaultRoot, @NonNull View fadeBackground,
      @NonNull AppCompatImageView ivCloseButton, @NonNull AppCompatImageView ivCountry,
      @NonNull ProgressBar pbLoading, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.continueButton = continueButton;
    this.cvDialog = cvDialog;
    this.defaultRoot = defaultRoot;
    this.fadeBackground = fadeBackground;
    this.ivCloseButton = ivCloseButton;
    this.ivCountry = ivCountry;
    this.pbLoading = pbLoading;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClearPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation; it must be non-null when attachToParent
   * is true, because addView is then called on it.
   */
  @NonNull
  public static DialogClearPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_clear_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order decides which ID is reported when several are absent: a layout lacking both
   * cv_dialog and tv_title reports cv_dialog.
   */
  @NonNull
  public static DialogClearPrivacyBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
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

      id = R.id.cv_dialog;
      CardView cvDialog = ViewBindings.findChildViewById(rootView, id);
      if (cvDialog == null) {
        break missingId;
      }

      // The root is cast here, between lookups, so a root that is not a FrameLayout throws
      // ClassCastException even if later views such as fadeBackground are also missing; this step
      // leaves id unchanged because it is not a child lookup.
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

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast repeats the earlier one on the same object and cannot fail once that one has
      // passed.
      return new DialogClearPrivacyBinding((FrameLayout) rootView, buttonCancel, continueButton,
          cvDialog, defaultRoot, fadeBackground, ivCloseButton, ivCountry, pbLoading, tvTitle);
    }
    // id holds the ID of the lookup that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
