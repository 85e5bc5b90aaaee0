/*
 * Wraps the layout fragment_vd_onboarding_1 in an object holding its root ConstraintLayout and
 * eight required child views, so callers reach them as fields rather than by id lookups. Both
 * inflate overloads build the view tree and pass it to bind. bind looks up each child in a fixed
 * order and either calls the private constructor or throws, naming the first id it could not find.
 * An instance keeps nothing beyond these final references, and each public field is non-null once
 * it exists.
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

public final class FragmentVdOnboarding1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private FragmentVdOnboarding1Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView buttonForward, @NonNull AppCompatImageView circleConnect,
      @NonNull AppCompatImageView imgScreenIndicator, @NonNull AppCompatImageView ivBackButton,
      @NonNull AppCompatImageView lowAndroidImagePremium,
      @NonNull LottieAnimationView premiumLottieAnimation, @NonNull LinearLayoutCompat toolbar,
      @NonNull TextView tvConnect) {
    this.rootView = rootView;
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
   * Narrows ViewBinding.getRoot's View return type to ConstraintLayout and returns the same view
   * that bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container; use the three-argument
   * overload when those params matter.
   */
  @NonNull
  public static FragmentVdOnboarding1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVdOnboarding1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false so the call returns the layout root itself rather than the parent,
    // which bind needs; parent only supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_vd_onboarding_1, parent, false);
    // When attachToParent is true, parent must be non-null, because the root is added to it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's root, a ConstraintLayout, or the cast in the return statement
   * throws ClassCastException.
   */
  @NonNull
  public static FragmentVdOnboarding1Binding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.button_forward;
      // findChildViewById searches the subtrees of rootView's direct children, so rootView itself
      // never matches; a view with this id but another class fails the implicit cast here rather
      // than reaching the null check.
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

      return new FragmentVdOnboarding1Binding((ConstraintLayout) rootView, buttonForward,
          circleConnect, imgScreenIndicator, ivBackButton, lowAndroidImagePremium,
          premiumLottieAnimation, toolbar, tvConnect);
    }
    // Reached only through a break, so id is the first missing view's id. For example, if
    // button_forward is found but circle_connect is not, the message names circle_connect in
    // package:type/entry form, and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
