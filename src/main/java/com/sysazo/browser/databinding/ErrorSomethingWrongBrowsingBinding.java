/*
 * Wraps one inflated error_something_wrong_browsing layout and gives typed access to its root and
 * seven of its child views. Either inflate overload builds the view tree and hands it to bind.
 * bind looks up each required child by id and passes everything to the private constructor. If any
 * lookup fails, no binding is returned and the missing id is reported by its resource name.
 * Instances only hold references, so every field points into the single tree passed to bind.
 */
package com.sysazo.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.sysazo.browser.R;

public final class ErrorSomethingWrongBrowsingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Button choiceServerButton;

  /**
   * This is the same object as rootView, because bind casts the root view itself rather than
   * searching for a child.
   */
  @NonNull
  public final ConstraintLayout errorSomethingWrongBrowsingRoot;

  @NonNull
  public final LottieAnimationView lottieAnimationClearScreen;

  @NonNull
  public final AppCompatImageView lowAndroidImageSomeWrong;

  @NonNull
  public final MaterialTextView materialTextView;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final MaterialTextView subTitleTxtView;

  private ErrorSomethingWrongBrowsingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull Button choiceServerButton,
      @NonNull ConstraintLayout errorSomethingWrongBrowsingRoot,
      @NonNull LottieAnimationView lottieAnimationClearScreen,
      @NonNull AppCompatImageView lowAndroidImageSomeWrong,
      @NonNull MaterialTextView materialTextView,
      @NonNull CircularProgressIndicator progressBar,
      @NonNull MaterialTextView subTitleTxtView) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.choiceServerButton = choiceServerButton;
    this.errorSomethingWrongBrowsingRoot = errorSomethingWrongBrowsingRoot;
    this.lottieAnimationClearScreen = lottieAnimationClearScreen;
    this.lowAndroidImageSomeWrong = lowAndroidImageSomeWrong;
    this.materialTextView = materialTextView;
    this.progressBar = progressBar;
    this.subTitleTxtView = subTitleTxtView;
  }

  /**
   * Returns the exact view that was passed to bind, whether it came from inflate or from a caller.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Creates the tree with no parent, so it stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static ErrorSomethingWrongBrowsingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorSomethingWrongBrowsingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, even when asked to. Passing the parent still lets its layout
    // parameters be applied. The view is then added by hand, so a null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.error_something_wrong_browsing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorSomethingWrongBrowsingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    // A lookup that finds nothing breaks out of this block, which skips the return and falls
    // through to the throw. At that point id still holds the id that failed. For example, if the
    // barrier and button are found but the Lottie view is not, the error names
    // lottie_animation_clear_screen.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.choice_server_button;
      Button choiceServerButton = ViewBindings.findChildViewById(rootView, id);
      if (choiceServerButton == null) {
        break missingId;
      }

      // No lookup is done for this one. A root that is not a ConstraintLayout fails with a
      // ClassCastException here, not with the missing-view error.
      ConstraintLayout errorSomethingWrongBrowsingRoot = (ConstraintLayout) rootView;

      id = R.id.lottie_animation_clear_screen;
      LottieAnimationView lottieAnimationClearScreen = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationClearScreen == null) {
        break missingId;
      }

      id = R.id.low_android_image_some_wrong;
      AppCompatImageView lowAndroidImageSomeWrong = ViewBindings.findChildViewById(rootView, id);
      if (lowAndroidImageSomeWrong == null) {
        break missingId;
      }

      id = R.id.materialTextView;
      MaterialTextView materialTextView = ViewBindings.findChildViewById(rootView, id);
      if (materialTextView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.subTitleTxtView;
      MaterialTextView subTitleTxtView = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTxtView == null) {
        break missingId;
      }

      return new ErrorSomethingWrongBrowsingBinding((ConstraintLayout) rootView, barrier,
          choiceServerButton, errorSomethingWrongBrowsingRoot, lottieAnimationClearScreen,
          lowAndroidImageSomeWrong, materialTextView, progressBar, subTitleTxtView);
    }
    // Turns the numeric id back into its full resource name for the message. Only the first
    // missing view is reported, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
