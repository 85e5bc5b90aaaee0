/*
 * Turns the no-connection error layout, rooted in a ConstraintLayout, into a holder of typed
 * references to its headline, a Lottie animation view, an image, a Material text view and a reload
 * Button. Both inflate overloads end in bind. bind takes the root as errorInternetRoot, looks up
 * the five children, and builds the holder. If a child is absent, bind stops with a
 * NullPointerException naming that id.
 */
package com.sysazo.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;
import com.sysazo.browser.R;

public final class ErrorInternetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object that getRoot returns, because bind sets it by casting the root rather
   * than by a lookup.
   */
  @NonNull
  public final ConstraintLayout errorInternetRoot;

  @NonNull
  public final MaterialTextView headline;

  @NonNull
  public final LottieAnimationView lottieAnimationClearScreen;

  @NonNull
  public final AppCompatImageView lowAndroidImage;

  @NonNull
  public final MaterialTextView materialTextView;

  @NonNull
  public final Button reloadPageButton;

  private ErrorInternetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout errorInternetRoot, @NonNull MaterialTextView headline,
      @NonNull LottieAnimationView lottieAnimationClearScreen,
      @NonNull AppCompatImageView lowAndroidImage, @NonNull MaterialTextView materialTextView,
      @NonNull Button reloadPageButton) {
    this.rootView = rootView;
    this.errorInternetRoot = errorInternetRoot;
    this.headline = headline;
    this.lottieAnimationClearScreen = lottieAnimationClearScreen;
    this.lowAndroidImage = lowAndroidImage;
    this.materialTextView = materialTextView;
    this.reloadPageButton = reloadPageButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorInternetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attach, leaving it to the caller to place the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root. The root is added to the parent
    // afterwards only on request, and then the parent must not be null.
    View root = inflater.inflate(R.layout.error_internet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorInternetBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any child is checked.
      ConstraintLayout errorInternetRoot = (ConstraintLayout) rootView;

      id = R.id.headline;
      MaterialTextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.lottie_animation_clear_screen;
      // The class comes from the Lottie library; a view of another type under this id throws
      // ClassCastException here.
      LottieAnimationView lottieAnimationClearScreen = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationClearScreen == null) {
        break missingId;
      }

      id = R.id.low_android_image;
      AppCompatImageView lowAndroidImage = ViewBindings.findChildViewById(rootView, id);
      if (lowAndroidImage == null) {
        break missingId;
      }

      id = R.id.materialTextView;
      MaterialTextView materialTextView = ViewBindings.findChildViewById(rootView, id);
      if (materialTextView == null) {
        break missingId;
      }

      id = R.id.reload_page_button;
      // The reload control must be a Button, so the layout can't swap it for another view type
      // without this line failing.
      Button reloadPageButton = ViewBindings.findChildViewById(rootView, id);
      if (reloadPageButton == null) {
        break missingId;
      }

      return new ErrorInternetBinding((ConstraintLayout) rootView, errorInternetRoot, headline,
          lottieAnimationClearScreen, lowAndroidImage, materialTextView, reloadPageButton);
    }
    // Reports whichever child failed first, in the order headline, lottie_animation_clear_screen,
    // low_android_image, materialTextView, reload_page_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
