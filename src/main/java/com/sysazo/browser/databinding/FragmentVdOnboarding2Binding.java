/*
 * Binds the layout fragment_vd_onboarding_2 to an object holding its root ConstraintLayout and
 * nine required child views. This adds button_back_vd to the views of the first onboarding layout.
 * Either inflate overload inflates the layout and passes the root to bind. bind finds every child
 * by id, in a fixed order, before the private constructor stores them, or throws naming the first
 * absent id. All references are final and set once, so an instance never holds a null view.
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

public final class FragmentVdOnboarding2Binding implements ViewBinding {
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
   * Reachable only from bind, so each argument has already passed its null check.
   */
  private FragmentVdOnboarding2Binding(@NonNull ConstraintLayout rootView,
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
   * Returns the layout root typed as ConstraintLayout instead of the interface's View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching.
   */
  @NonNull
  public static FragmentVdOnboarding2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVdOnboarding2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root the parent's layout params, while
    // still returning the root rather than the parent, which bind requires.
    View root = inflater.inflate(R.layout.fragment_vd_onboarding_2, parent, false);
    // A true attachToParent needs a non-null parent; the view is added here only after inflation
    // completes.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root passed in must be a ConstraintLayout, because the return statement casts it without a
   * check.
   */
  @NonNull
  public static FragmentVdOnboarding2Binding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id set for the error below.
    int id;
    missingId: {
      // button_back_vd is checked first, so when several views are absent the error names this
      // one.
      id = R.id.button_back_vd;
      // Returns null when no descendant under rootView's children has this id; a match of the
      // wrong class throws ClassCastException on assignment.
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

      return new FragmentVdOnboarding2Binding((ConstraintLayout) rootView, buttonBackVd,
          buttonForward, circleConnect, imgScreenIndicator, ivBackButton, lowAndroidImagePremium,
          premiumLottieAnimation, toolbar, tvConnect);
    }
    // id still holds the value set just before the failing lookup. For example, with toolbar
    // absent, the first six lookups succeed, id is R.id.toolbar, and the message ends with its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
