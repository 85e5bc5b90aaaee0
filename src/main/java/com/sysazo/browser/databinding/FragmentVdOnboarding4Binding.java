/*
 * Binds fragment_vd_onboarding_4 to an object holding its root ConstraintLayout and eight required
 * children. Unlike the other onboarding bindings, this includes two text views, button_try and
 * tv_disclaimer, and has no forward button, circle or screen indicator. Both inflate overloads
 * lead to bind, which checks each id in declaration order and passes the found views to the
 * private constructor. A missing id raises an exception naming it.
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

public final class FragmentVdOnboarding4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView buttonBackVd;

  /**
   * Declared as a TextView, so the layout's button_try element must be a TextView or subclass, or
   * bind's assignment throws ClassCastException.
   */
  @NonNull
  public final TextView buttonTry;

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

  @NonNull
  public final TextView tvDisclaimer;

  /**
   * Private; bind is the only caller and supplies only non-null views.
   */
  private FragmentVdOnboarding4Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView buttonBackVd, @NonNull TextView buttonTry,
      @NonNull AppCompatImageView ivBackButton, @NonNull AppCompatImageView lowAndroidImagePremium,
      @NonNull LottieAnimationView premiumLottieAnimation, @NonNull LinearLayoutCompat toolbar,
      @NonNull TextView tvConnect, @NonNull TextView tvDisclaimer) {
    this.rootView = rootView;
    this.buttonBackVd = buttonBackVd;
    this.buttonTry = buttonTry;
    this.ivBackButton = ivBackButton;
    this.lowAndroidImagePremium = lowAndroidImagePremium;
    this.premiumLottieAnimation = premiumLottieAnimation;
    this.toolbar = toolbar;
    this.tvConnect = tvConnect;
    this.tvDisclaimer = tvDisclaimer;
  }

  /**
   * Gives back the root as a ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with parent null and attachToParent false.
   */
  @NonNull
  public static FragmentVdOnboarding4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVdOnboarding4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root; parent, when given, only shapes
    // its layout params.
    View root = inflater.inflate(R.layout.fragment_vd_onboarding_4, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast at the return assumes rootView is a ConstraintLayout.
   */
  @NonNull
  public static FragmentVdOnboarding4Binding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.button_back_vd;
      AppCompatImageView buttonBackVd = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackVd == null) {
        break missingId;
      }

      // Resolved second, after button_back_vd; a missing button_try leaves id on this value for
      // the error.
      id = R.id.button_try;
      // findChildViewById returns null when no descendant of rootView's children carries the id.
      TextView buttonTry = ViewBindings.findChildViewById(rootView, id);
      if (buttonTry == null) {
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

      id = R.id.tv_disclaimer;
      TextView tvDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimer == null) {
        break missingId;
      }

      return new FragmentVdOnboarding4Binding((ConstraintLayout) rootView, buttonBackVd, buttonTry,
          ivBackButton, lowAndroidImagePremium, premiumLottieAnimation, toolbar, tvConnect,
          tvDisclaimer);
    }
    // For example, if only tv_disclaimer is absent, the seven earlier lookups succeed, id is
    // R.id.tv_disclaimer, and the message ends with its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
