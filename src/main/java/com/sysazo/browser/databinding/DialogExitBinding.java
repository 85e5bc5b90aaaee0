/*
 * Binds the dialog_exit layout, a FrameLayout root with two text buttons, a fade background view,
 * two image views and a title, to typed fields. Both inflate overloads end in bind, which finds
 * six child views by ID in order and builds the instance only when all are present; otherwise it
 * throws with the first missing ID's name. The root is reachable through both getRoot and
 * defaultRoot, which hold the same object.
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

public final class DialogExitBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final TextView closeBrowserButton;

  /**
   * Same object as rootView; bind takes it from the root instead of looking it up.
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

  /**
   * Only bind calls this, with every view already checked to be non-null.
   */
  private DialogExitBinding(@NonNull FrameLayout rootView, @NonNull TextView buttonCancel,
      @NonNull TextView closeBrowserButton, @NonNull FrameLayout defaultRoot,
      @NonNull View fadeBackground, @NonNull AppCompatImageView ivCloseButton,
      @NonNull AppCompatImageView ivCountry, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.closeBrowserButton = closeBrowserButton;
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
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because addView is called on it; otherwise
   * parent only shapes the root's layout params.
   */
  @NonNull
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With both close_browser_button and tv_title absent, the break at close_browser_button happens
   * first, so that is the ID reported.
   */
  @NonNull
  public static DialogExitBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.button_cancel;
      TextView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.close_browser_button;
      TextView closeBrowserButton = ViewBindings.findChildViewById(rootView, id);
      if (closeBrowserButton == null) {
        break missingId;
      }

      // Cast in the middle of the sequence, so a root that is not a FrameLayout fails with
      // ClassCastException before fadeBackground and the later views are checked.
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

      return new DialogExitBinding((FrameLayout) rootView, buttonCancel, closeBrowserButton,
          defaultRoot, fadeBackground, ivCloseButton, ivCountry, tvTitle);
    }
    // id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
