/*
 * Wraps the video variant of the exit dialog, a CardView layout with three text buttons, two image
 * views and a title. Four of its ids are the same as the plain exit dialog's:
 * close_browser_button, iv_close_button, iv_country and tv_title. It adds button_watch_video and
 * cancel_dialog_button. Either inflate overload leads to bind, which checks all six children in
 * order and either returns a fully populated binding or throws on the first id it cannot find.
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
 * Every public field is final and non-null because the private constructor is reached only after
 * bind has found each view.
 */
public final class FragmentBrowserExitVideoDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView buttonWatchVideo;

  @NonNull
  public final TextView cancelDialogButton;

  @NonNull
  public final TextView closeBrowserButton;

  @NonNull
  public final AppCompatImageView ivCloseButton;

  @NonNull
  public final AppCompatImageView ivCountry;

  @NonNull
  public final TextView tvTitle;

  private FragmentBrowserExitVideoDialogBinding(@NonNull CardView rootView,
      @NonNull TextView buttonWatchVideo, @NonNull TextView cancelDialogButton,
      @NonNull TextView closeBrowserButton, @NonNull AppCompatImageView ivCloseButton,
      @NonNull AppCompatImageView ivCountry, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.buttonWatchVideo = buttonWatchVideo;
    this.cancelDialogButton = cancelDialogButton;
    this.closeBrowserButton = closeBrowserButton;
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
  public static FragmentBrowserExitVideoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the caller to add getRoot to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrowserExitVideoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build matching layout params; attaching
    // happens separately, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_browser_exit_video_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrowserExitVideoDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the error below can name the missing view.
    int id;
    // A null result from any lookup breaks out of this block with id still holding that view's id,
    // skipping the constructor call; for example, a missing cancel_dialog_button stops the search
    // before close_browser_button is tried.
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

      // Casting the root assumes the layout's top element is a CardView; any other root type
      // raises ClassCastException here rather than the missing-view error.
      return new FragmentBrowserExitVideoDialogBinding((CardView) rootView, buttonWatchVideo,
          cancelDialogButton, closeBrowserButton, ivCloseButton, ivCountry, tvTitle);
    }
    // Reached only through a break, so id is always the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
