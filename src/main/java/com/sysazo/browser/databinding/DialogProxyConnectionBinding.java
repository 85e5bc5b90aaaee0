/*
 * Binds the proxy connection dialog layout: a fade background, close and country images, a
 * Material linear progress indicator, a premium text, a continue text, and a title and subtitle.
 * Inflation passes the root view to bind. bind casts the root first and then resolves eight
 * children by ID, in order. Only when all eight are found does it call the private constructor;
 * otherwise it throws a NullPointerException whose message holds the resource name of the first
 * missing view.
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

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.sysazo.browser.R;

public final class DialogProxyConnectionBinding implements ViewBinding {
  /**
   * Returned by getRoot and cast from the view handed to bind, so the layout root must be a
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the same object as rootView, since bind assigns both from casts of the same view.
   */
  @NonNull
  public final FrameLayout defaultRoot;

  @NonNull
  public final View fadeBackground;

  @NonNull
  public final AppCompatImageView ivCloseButton;

  @NonNull
  public final AppCompatImageView ivCountry;

  /**
   * Typed as the Material Components LinearProgressIndicator, so its indicator-specific methods
   * can be called without a cast.
   */
  @NonNull
  public final LinearProgressIndicator linearProgressIndicator;

  @NonNull
  public final TextView tryPremium;

  @NonNull
  public final TextView tvContinueButton;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only source of instances, and it passes only references it has checked
   * non-null.
   */
  private DialogProxyConnectionBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout defaultRoot, @NonNull View fadeBackground,
      @NonNull AppCompatImageView ivCloseButton, @NonNull AppCompatImageView ivCountry,
      @NonNull LinearProgressIndicator linearProgressIndicator, @NonNull TextView tryPremium,
      @NonNull TextView tvContinueButton, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.defaultRoot = defaultRoot;
    this.fadeBackground = fadeBackground;
    this.ivCloseButton = ivCloseButton;
    this.ivCountry = ivCountry;
    this.linearProgressIndicator = linearProgressIndicator;
    this.tryPremium = tryPremium;
    this.tvContinueButton = tvContinueButton;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProxyConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater cannot build layout params from the root's layout
    // attributes, and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProxyConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's layout params here; attaching happens through
    // addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_proxy_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProxyConnectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a FrameLayout throws a
      // ClassCastException before any missing ID can be reported.
      FrameLayout defaultRoot = (FrameLayout) rootView;

      // Each step records its ID in id before searching, so a break leaves id pointing at the
      // first missing view; for example, a missing try_premium means the three text lookups after
      // it never run.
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

      id = R.id.linear_progress_indicator;
      LinearProgressIndicator linearProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (linearProgressIndicator == null) {
        break missingId;
      }

      id = R.id.try_premium;
      TextView tryPremium = ViewBindings.findChildViewById(rootView, id);
      if (tryPremium == null) {
        break missingId;
      }

      id = R.id.tv_continue_button;
      TextView tvContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueButton == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogProxyConnectionBinding((FrameLayout) rootView, defaultRoot, fadeBackground,
          ivCloseButton, ivCountry, linearProgressIndicator, tryPremium, tvContinueButton,
          tvSubtitle, tvTitle);
    }
    // getResourceName turns the stored int back into a full name, such as
    // com.sysazo.browser:id/tv_subtitle, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
