/*
 * Turns the empty-data error layout, rooted in a ConstraintLayout, into a holder of typed
 * references to its animation, image, two Material text views and an included native-ad block.
 * Both inflate overloads end in bind. bind takes the root as errorInternetRoot, looks up children
 * in field order, and wraps the included block in its own RecyclerNativeAdViewBinding. If a child
 * is absent, bind throws a NullPointerException naming the first id it could not find.
 */
package com.sysazo.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;
import com.sysazo.browser.R;

public final class ErrorNoDataFoundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Despite the name, this holds this layout's own root, the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout errorInternetRoot;

  @NonNull
  public final LottieAnimationView lottieAnimationClearScreen;

  @NonNull
  public final AppCompatImageView lowAndroidImageNoData;

  @NonNull
  public final MaterialTextView materialTextView;

  /**
   * Holds a nested binding rather than a view; its root is the view found under
   * native_ad_empty_data.
   */
  @NonNull
  public final RecyclerNativeAdViewBinding nativeAdEmptyData;

  @NonNull
  public final MaterialTextView textViewSubtitle;

  private ErrorNoDataFoundBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout errorInternetRoot,
      @NonNull LottieAnimationView lottieAnimationClearScreen,
      @NonNull AppCompatImageView lowAndroidImageNoData,
      @NonNull MaterialTextView materialTextView,
      @NonNull RecyclerNativeAdViewBinding nativeAdEmptyData,
      @NonNull MaterialTextView textViewSubtitle) {
    this.rootView = rootView;
    this.errorInternetRoot = errorInternetRoot;
    this.lottieAnimationClearScreen = lottieAnimationClearScreen;
    this.lowAndroidImageNoData = lowAndroidImageNoData;
    this.materialTextView = materialTextView;
    this.nativeAdEmptyData = nativeAdEmptyData;
    this.textViewSubtitle = textViewSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorNoDataFoundBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorNoDataFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the result is the layout root. It is added to the parent only on
    // request, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.error_no_data_found, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorNoDataFoundBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout throws ClassCastException here, before any child
      // lookup runs.
      ConstraintLayout errorInternetRoot = (ConstraintLayout) rootView;

      id = R.id.lottie_animation_clear_screen;
      LottieAnimationView lottieAnimationClearScreen = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationClearScreen == null) {
        break missingId;
      }

      id = R.id.low_android_image_no_data;
      AppCompatImageView lowAndroidImageNoData = ViewBindings.findChildViewById(rootView, id);
      if (lowAndroidImageNoData == null) {
        break missingId;
      }

      id = R.id.materialTextView;
      MaterialTextView materialTextView = ViewBindings.findChildViewById(rootView, id);
      if (materialTextView == null) {
        break missingId;
      }

      id = R.id.native_ad_empty_data;
      // This lookup only asks for a plain View, since the included block is typed by its own
      // binding class, not here.
      View nativeAdEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdEmptyData == null) {
        break missingId;
      }
      // The nested bind runs before textViewSubtitle is checked, so anything it throws surfaces
      // ahead of that later lookup.
      RecyclerNativeAdViewBinding binding_nativeAdEmptyData = RecyclerNativeAdViewBinding.bind(nativeAdEmptyData);

      id = R.id.textViewSubtitle;
      MaterialTextView textViewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubtitle == null) {
        break missingId;
      }

      return new ErrorNoDataFoundBinding((ConstraintLayout) rootView, errorInternetRoot,
          lottieAnimationClearScreen, lowAndroidImageNoData, materialTextView,
          binding_nativeAdEmptyData, textViewSubtitle);
    }
    // The reported name is that of the first absent child, as id is left at the value set before
    // the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
