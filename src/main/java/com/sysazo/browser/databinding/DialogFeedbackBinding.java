/*
 * Binds the feedback dialog's views to typed fields, so callers can reach the rating bar, the
 * feedback text box, the buttons, the icons and the titles without repeated lookups. Either
 * inflate overload builds the view tree and hands its root to bind. bind looks up thirteen
 * children by ID in a fixed order and calls the private constructor only when every lookup has
 * succeeded. The first view it cannot find ends bind with a NullPointerException that names its
 * ID, so no partly filled binding is ever returned.
 */
package com.sysazo.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.browser.R;

public final class DialogFeedbackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView buttonCancel;

  @NonNull
  public final AppCompatTextView buttonCancelReview;

  @NonNull
  public final CardView buttonRateApp;

  @NonNull
  public final CardView buttonSendFeedback;

  /**
   * Refers to the same object as rootView, because bind assigns it from the same cast instead of
   * from an ID lookup.
   */
  @NonNull
  public final FrameLayout defaultRoot;

  @NonNull
  public final EditText etFeedback;

  /**
   * Typed as a plain View, so only View methods can be called on it without a cast.
   */
  @NonNull
  public final View fadeBackground;

  @NonNull
  public final FrameLayout flFeedback;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView iconCircle;

  @NonNull
  public final AppCompatImageView ivCloseFeedback;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind is the only way to get an instance, and bind has already checked every
   * argument for null.
   */
  private DialogFeedbackBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView buttonCancel, @NonNull AppCompatTextView buttonCancelReview,
      @NonNull CardView buttonRateApp, @NonNull CardView buttonSendFeedback,
      @NonNull FrameLayout defaultRoot, @NonNull EditText etFeedback, @NonNull View fadeBackground,
      @NonNull FrameLayout flFeedback, @NonNull AppCompatImageView icon,
      @NonNull AppCompatImageView iconCircle, @NonNull AppCompatImageView ivCloseFeedback,
      @NonNull RatingBar ratingBar, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonCancelReview = buttonCancelReview;
    this.buttonRateApp = buttonRateApp;
    this.buttonSendFeedback = buttonSendFeedback;
    this.defaultRoot = defaultRoot;
    this.etFeedback = etFeedback;
    this.fadeBackground = fadeBackground;
    this.flFeedback = flFeedback;
    this.icon = icon;
    this.iconCircle = iconCircle;
    this.ivCloseFeedback = ivCloseFeedback;
    this.ratingBar = ratingBar;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup from which to build layout params for the
    // root's layout attributes, and the root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the root gets layout params suited to that
    // parent while attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.dialog_feedback, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out of this labelled block leaves id
    // holding the first ID that was not found; the IDs after it are never checked.
    missingId: {
      id = R.id.button_cancel;
      AppCompatTextView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_cancel_review;
      AppCompatTextView buttonCancelReview = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancelReview == null) {
        break missingId;
      }

      id = R.id.buttonRateApp;
      CardView buttonRateApp = ViewBindings.findChildViewById(rootView, id);
      if (buttonRateApp == null) {
        break missingId;
      }

      id = R.id.buttonSendFeedback;
      CardView buttonSendFeedback = ViewBindings.findChildViewById(rootView, id);
      if (buttonSendFeedback == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with a ClassCastException, but only after the
      // four button lookups above have passed.
      FrameLayout defaultRoot = (FrameLayout) rootView;

      id = R.id.etFeedback;
      EditText etFeedback = ViewBindings.findChildViewById(rootView, id);
      if (etFeedback == null) {
        break missingId;
      }

      id = R.id.fadeBackground;
      View fadeBackground = ViewBindings.findChildViewById(rootView, id);
      if (fadeBackground == null) {
        break missingId;
      }

      id = R.id.flFeedback;
      FrameLayout flFeedback = ViewBindings.findChildViewById(rootView, id);
      if (flFeedback == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_circle;
      AppCompatImageView iconCircle = ViewBindings.findChildViewById(rootView, id);
      if (iconCircle == null) {
        break missingId;
      }

      id = R.id.ivCloseFeedback;
      AppCompatImageView ivCloseFeedback = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseFeedback == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogFeedbackBinding((FrameLayout) rootView, buttonCancel, buttonCancelReview,
          buttonRateApp, buttonSendFeedback, defaultRoot, etFeedback, fadeBackground, flFeedback,
          icon, iconCircle, ivCloseFeedback, ratingBar, subtitle, title);
    }
    // getResourceName returns the full name, such as com.sysazo.browser:id/etFeedback when that
    // view is absent, so the message points at the exact layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
