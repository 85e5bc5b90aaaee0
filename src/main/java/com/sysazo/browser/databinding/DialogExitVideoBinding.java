/*
 * Binds the dialog_exit_video layout, a FrameLayout root with three text buttons, a fade
 * background view, two image views and a title, to typed fields. Both inflate overloads end in
 * bind, which looks up seven child views by ID in a fixed order and builds the instance only if
 * all are found; otherwise it throws with the name of the first missing ID. getRoot and the public
 * defaultRoot field return the same object.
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

public final class DialogExitVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView buttonWatchVideo;

  @NonNull
  public final TextView cancelDialogButton;

  @NonNull
  public final TextView closeBrowserButton;

  /**
   * Same object as rootView; bind assigns it from the root rather than finding a child.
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
   * Private and called only by bind, after all seven lookups have succeeded.
   */
  private DialogExitVideoBinding(@NonNull FrameLayout rootView,
      @NonNull TextView buttonWatchVideo, @NonNull TextView cancelDialogButton,
      @NonNull TextView closeBrowserButton, @NonNull FrameLayout defaultRoot,
      @NonNull View fadeBackground, @NonNull AppCompatImageView ivCloseButton,
      @NonNull AppCompatImageView ivCountry, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.buttonWatchVideo = buttonWatchVideo;
    this.cancelDialogButton = cancelDialogButton;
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

  /**
   * No parent, so the root gets no container layout params and stays detached.
   */
  @NonNull
  public static DialogExitVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, as addView is called on it; if a view is
   * absent, the exception from bind still comes after that attach.
   */
  @NonNull
  public static DialogExitVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_exit_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The three text buttons are checked before the root cast, so a missing cancel_dialog_button is
   * reported even when the root is not a FrameLayout.
   */
  @NonNull
  public static DialogExitVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.button_watch_video;
      TextView buttonWatchVideo = ViewBindings.findChildViewById(rootView, id);
      if (buttonWatchVideo == null) {
        break missingId;
      }

      id = R.id.cancel_dialog_button;
      TextView cancelDialogButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelDialogButton == null) {
        break missingId;
      }

      id = R.id.close_browser_button;
      TextView closeBrowserButton = ViewBindings.findChildViewById(rootView, id);
      if (closeBrowserButton == null) {
        break missingId;
      }

      // A root of another type fails here with ClassCastException, before fadeBackground,
      // iv_close_button, iv_country and tv_title are looked up.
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

      return new DialogExitVideoBinding((FrameLayout) rootView, buttonWatchVideo,
          cancelDialogButton, closeBrowserButton, defaultRoot, fadeBackground, ivCloseButton,
          ivCountry, tvTitle);
    }
    // id holds the failed lookup's ID, and the message is built from its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
