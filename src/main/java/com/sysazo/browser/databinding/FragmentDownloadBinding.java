/*
 * Connects the views of the fragment_download layout to typed fields for callers. Unlike a plain
 * view lookup, empty_data is wrapped in an ErrorNoDataFoundBinding, so its inner views are reached
 * through a nested binding. Calls go from inflate to bind to the private constructor, and bind
 * throws a NullPointerException naming the first required id that is missing.
 */
package com.sysazo.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.sysazo.browser.R;

public final class FragmentDownloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvDeleteAll;

  /**
   * Holds a nested binding rather than a View; callers reach the included layout's root and
   * children through its own fields.
   */
  @NonNull
  public final ErrorNoDataFoundBinding emptyData;

  @NonNull
  public final AppCompatImageView ivBackButton;

  @NonNull
  public final LinearLayoutCompat llToolbar;

  @NonNull
  public final AppCompatImageView lowAndroidImagePremium;

  @NonNull
  public final LottieAnimationView premiumLottieAnimation;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvDeleteAll, @NonNull ErrorNoDataFoundBinding emptyData,
      @NonNull AppCompatImageView ivBackButton, @NonNull LinearLayoutCompat llToolbar,
      @NonNull AppCompatImageView lowAndroidImagePremium,
      @NonNull LottieAnimationView premiumLottieAnimation, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.cvDeleteAll = cvDeleteAll;
    this.emptyData = emptyData;
    this.ivBackButton = ivBackButton;
    this.llToolbar = llToolbar;
    this.lowAndroidImagePremium = lowAndroidImagePremium;
    this.premiumLottieAnimation = premiumLottieAnimation;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root for bind; attaching to the
    // parent, when asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadBinding bind(@NonNull View rootView) {
    int id;
    // The label lets every failed lookup jump straight to the exception code, skipping the rest of
    // the lookups and the return.
    missingId: {
      id = R.id.cv_delete_all;
      CardView cvDeleteAll = ViewBindings.findChildViewById(rootView, id);
      if (cvDeleteAll == null) {
        break missingId;
      }

      id = R.id.empty_data;
      // Found as a plain View first so its presence can be checked here, before the included
      // layout is handed to ErrorNoDataFoundBinding.
      View emptyData = ViewBindings.findChildViewById(rootView, id);
      if (emptyData == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups, so checks on the included layout's own
      // views happen before iv_back_button and the others are checked.
      ErrorNoDataFoundBinding binding_emptyData = ErrorNoDataFoundBinding.bind(emptyData);

      id = R.id.iv_back_button;
      AppCompatImageView ivBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ivBackButton == null) {
        break missingId;
      }

      id = R.id.ll_toolbar;
      LinearLayoutCompat llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      id = R.id.low_android_image_premium;
      AppCompatImageView lowAndroidImagePremium = ViewBindings.findChildViewById(rootView, id);
      if (lowAndroidImagePremium == null) {
        break missingId;
      }

      id = R.id.premium_lottie_animation;
      LottieAnimationView premiumLottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (premiumLottieAnimation == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a root of another type would fail with
      // ClassCastException after all lookups pass.
      return new FragmentDownloadBinding((ConstraintLayout) rootView, cvDeleteAll,
          binding_emptyData, ivBackButton, llToolbar, lowAndroidImagePremium,
          premiumLottieAnimation, recyclerView);
    }
    // id still holds the value from the failing lookup, so the message names that view by its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
