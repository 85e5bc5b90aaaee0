/*
 * Turns the generic error layout, rooted in a ConstraintLayout, into a holder of typed references
 * to a Barrier, a Button, an animation, an image and two Material text views. Both inflate
 * overloads end in bind. bind looks up the children in field order, treating the root itself as
 * errorSomethingWrongRoot, and builds the holder through the private constructor. If a child is
 * absent, bind throws a NullPointerException naming the first id it could not find.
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
import com.google.android.material.textview.MaterialTextView;
import com.sysazo.browser.R;

public final class ErrorSomethingWrongBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper view, yet bind still requires it by id like any other
   * child.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Button button;

  @NonNull
  public final ConstraintLayout errorSomethingWrongRoot;

  @NonNull
  public final LottieAnimationView lottieAnimationClearScreen;

  @NonNull
  public final AppCompatImageView lowAndroidImageError;

  @NonNull
  public final MaterialTextView materialTextView;

  @NonNull
  public final MaterialTextView subTitleTxtView;

  private ErrorSomethingWrongBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull Button button, @NonNull ConstraintLayout errorSomethingWrongRoot,
      @NonNull LottieAnimationView lottieAnimationClearScreen,
      @NonNull AppCompatImageView lowAndroidImageError,
      @NonNull MaterialTextView materialTextView, @NonNull MaterialTextView subTitleTxtView) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.button = button;
    this.errorSomethingWrongRoot = errorSomethingWrongRoot;
    this.lottieAnimationClearScreen = lottieAnimationClearScreen;
    this.lowAndroidImageError = lowAndroidImageError;
    this.materialTextView = materialTextView;
    this.subTitleTxtView = subTitleTxtView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorSomethingWrongBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, leaving placement of the returned root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorSomethingWrongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflated root as the return value. Attaching happens afterwards only on
    // request and needs a non-null parent.
    View root = inflater.inflate(R.layout.error_something_wrong, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorSomethingWrongBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.barrier;
      // The generic lookup is cast to Barrier on assignment, so a view of another type here throws
      // ClassCastException rather than reaching the null check.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Unlike a lookup-first order, the root is cast only after barrier and button are found. So
      // an absent barrier is reported even if the root has the wrong type.
      ConstraintLayout errorSomethingWrongRoot = (ConstraintLayout) rootView;

      id = R.id.lottie_animation_clear_screen;
      LottieAnimationView lottieAnimationClearScreen = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationClearScreen == null) {
        break missingId;
      }

      id = R.id.low_android_image_error;
      AppCompatImageView lowAndroidImageError = ViewBindings.findChildViewById(rootView, id);
      if (lowAndroidImageError == null) {
        break missingId;
      }

      id = R.id.materialTextView;
      MaterialTextView materialTextView = ViewBindings.findChildViewById(rootView, id);
      if (materialTextView == null) {
        break missingId;
      }

      id = R.id.subTitleTxtView;
      MaterialTextView subTitleTxtView = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTxtView == null) {
        break missingId;
      }

      // rootView is cast again here and stored both as the private root and as
      // errorSomethingWrongRoot, so the two fields point to one view.
      return new ErrorSomethingWrongBinding((ConstraintLayout) rootView, barrier, button,
          errorSomethingWrongRoot, lottieAnimationClearScreen, lowAndroidImageError,
          materialTextView, subTitleTxtView);
    }
    // With several children absent, only the first in the order barrier, button,
    // lottie_animation_clear_screen and so on is reported by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
