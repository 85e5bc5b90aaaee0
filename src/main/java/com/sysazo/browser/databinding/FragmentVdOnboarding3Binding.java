/*
 * Holds the root ConstraintLayout of fragment_vd_onboarding_3 and nine required child views, with
 * the same members and lookup order as the second onboarding binding. A caller inflates through
 * either inflate overload, or binds an existing view, and gets back an instance whose public
 * fields are all non-null. bind resolves each id in turn and builds the instance once all are
 * found. If any is missing, it throws with that id's resource name. The instance has no mutable
 * state.
 */
package com.sysazo.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.sysazo.browser.R;

public final class FragmentVdOnboarding3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView buttonBackVd;

  @NonNull
  public final AppCompatImageView buttonForward;

  @NonNull
  public final AppCompatImageView circleConnect;

  @NonNull
  public final AppCompatImageView imgScreenIndicator;

  @NonNull
  public final AppCompatImageView ivBackButton;

  @NonNull
  public final AppCompatImageView lowAndroidImagePremium;

  @NonNull
  public final LottieAnimationView premiumLottieAnimation;

  @NonNull
  public final LinearLayoutCompat toolbar;

  @NonNull
  public final TextView tvConnect;

  /**
   * Only bind calls this, after confirming each view exists and has the declared type.
   */
  private FragmentVdOnboarding3Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView buttonBackVd, @NonNull AppCompatImageView buttonForward,
      @NonNull AppCompatImageView circleConnect, @NonNull AppCompatImageView imgScreenIndicator,
      @NonNull AppCompatImageView ivBackButton, @NonNull AppCompatImageView lowAndroidImagePremium,
      @NonNull LottieAnimationView premiumLottieAnimation, @NonNull LinearLayoutCompat toolbar,
      @NonNull TextView tvConnect) {
    this.rootView = rootView;
    this.buttonBackVd = buttonBackVd;
    this.buttonForward = buttonForward;
    this.circleConnect = circleConnect;
    this.imgScreenIndicator = imgScreenIndicator;
    this.ivBackButton = ivBackButton;
    this.lowAndroidImagePremium = lowAndroidImagePremium;
    this.premiumLottieAnimation = premiumLottieAnimation;
    this.toolbar = toolbar;
    this.tvConnect = tvConnect;
  }

  /**
   * The covariant return lets callers use ConstraintLayout methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root's layout_ attributes have no container to produce params, so sizing
   * falls to whoever adds the view later.
   */
  @NonNull
  public static FragmentVdOnboarding3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVdOnboarding3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is the layout root that bind expects,
    // not parent.
    View root = inflater.inflate(R.layout.fragment_vd_onboarding_3, parent, false);
    // parent must be non-null here, or addView cannot be called.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere, provided it is this layout's ConstraintLayout root.
   */
  @NonNull
  public static FragmentVdOnboarding3Binding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id set for the error below.
    int id;
    missingId: {
      // Lookups run in this order, and the first failure stops the remaining checks.
      id = R.id.button_back_vd;
      // Matches only descendants under rootView's children; a wrongly typed match throws
      // ClassCastException here rather than at the null check.
      AppCompatImageView buttonBackVd = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackVd == null) {
        break missingId;
      }

      id = R.id.button_forward;
      AppCompatImageView buttonForward = ViewBindings.findChildViewById(rootView, id);
      if (buttonForward == null) {
        break missingId;
      }

      id = R.id.circle_connect;
      AppCompatImageView circleConnect = ViewBindings.findChildViewById(rootView, id);
      if (circleConnect == null) {
        break missingId;
      }

      id = R.id.img_screen_indicator;
      AppCompatImageView imgScreenIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imgScreenIndicator == null) {
        break missingId;
      }

      id = R.id.iv_back_button;
      AppCompatImageView ivBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ivBackButton == null) {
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

      id = R.id.toolbar;
      LinearLayoutCompat toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_connect;
      TextView tvConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvConnect == null) {
        break missingId;
      }

      return new FragmentVdOnboarding3Binding((ConstraintLayout) rootView, buttonBackVd,
          buttonForward, circleConnect, imgScreenIndicator, ivBackButton, lowAndroidImagePremium,
          premiumLottieAnimation, toolbar, tvConnect);
    }
    // Only breaks reach this line, so id is always assigned. For example, if tv_connect is the
    // only missing view, all eight earlier lookups pass and the message names tv_connect.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
