/*
 * Inflates the fragment_onboarding_1 layout, or wraps a view tree already built from it, and binds
 * fifteen of its views to typed final fields. These are a close icon, a button, a Lottie animation
 * view, two text views, four image views and six LinearLayouts named for features. Both inflate
 * overloads end in bind, which resolves the ids in a fixed order and returns a binding only when
 * every one is present. The first absent id ends the call with a NullPointerException naming it.
 * The fields are final and set once, so a binding stays tied to the tree it was made from.
 */
package com.sysazo.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.sysazo.browser.R;

public final class FragmentOnboarding1Binding implements ViewBinding {
  /**
   * Root of the tree. getRoot exposes it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView2;

  /**
   * Typed as a plain Button, so a view with this id of an unrelated class makes bind fail with a
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final Button button;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout linearFeature1;

  @NonNull
  public final LinearLayout linearFeature2;

  @NonNull
  public final LinearLayout linearFeature3;

  @NonNull
  public final LinearLayout linearFeature4;

  @NonNull
  public final LinearLayout linearFeature5;

  @NonNull
  public final LinearLayout linearFeatures;

  @NonNull
  public final AppCompatImageView lowAndroidImageAds;

  @NonNull
  public final AppCompatImageView lowAndroidImageFeatures;

  @NonNull
  public final AppCompatImageView lowAndroidImagePrivacy;

  /**
   * The layout must declare a LottieAnimationView, or a subclass, under proxy_lottie_animation for
   * bind to succeed.
   */
  @NonNull
  public final LottieAnimationView proxyLottieAnimation;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWelcome;

  /**
   * Private so that instances come only from bind, after every argument has been checked.
   */
  private FragmentOnboarding1Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appCompatImageView2, @NonNull Button button,
      @NonNull AppCompatImageView ivClose, @NonNull LinearLayout linearFeature1,
      @NonNull LinearLayout linearFeature2, @NonNull LinearLayout linearFeature3,
      @NonNull LinearLayout linearFeature4, @NonNull LinearLayout linearFeature5,
      @NonNull LinearLayout linearFeatures, @NonNull AppCompatImageView lowAndroidImageAds,
      @NonNull AppCompatImageView lowAndroidImageFeatures,
      @NonNull AppCompatImageView lowAndroidImagePrivacy,
      @NonNull LottieAnimationView proxyLottieAnimation, @NonNull TextView tvTitle,
      @NonNull TextView tvWelcome) {
    this.rootView = rootView;
    this.appCompatImageView2 = appCompatImageView2;
    this.button = button;
    this.ivClose = ivClose;
    this.linearFeature1 = linearFeature1;
    this.linearFeature2 = linearFeature2;
    this.linearFeature3 = linearFeature3;
    this.linearFeature4 = linearFeature4;
    this.linearFeature5 = linearFeature5;
    this.linearFeatures = linearFeatures;
    this.lowAndroidImageAds = lowAndroidImageAds;
    this.lowAndroidImageFeatures = lowAndroidImageFeatures;
    this.lowAndroidImagePrivacy = lowAndroidImagePrivacy;
    this.proxyLottieAnimation = proxyLottieAnimation;
    this.tvTitle = tvTitle;
    this.tvWelcome = tvWelcome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboarding1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets layout params only once the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboarding1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays off so the returned view is the layout root that bind expects. The parent,
    // if given, still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_onboarding_1, parent, false);
    // When attachToParent is true, parent must not be null, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboarding1Binding bind(@NonNull View rootView) {
    // Records the id of the lookup under way, so the error after the block names the one that
    // failed.
    int id;
    // A null from any of the fifteen lookups breaks to the throw below. Only a run where each one
    // succeeds reaches the constructor.
    missingId: {
      id = R.id.appCompatImageView2;
      // findChildViewById searches only below the root, not the root itself, and returns null when
      // no descendant has the id.
      AppCompatImageView appCompatImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView2 == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.linear_feature_1;
      LinearLayout linearFeature1 = ViewBindings.findChildViewById(rootView, id);
      if (linearFeature1 == null) {
        break missingId;
      }

      id = R.id.linear_feature_2;
      LinearLayout linearFeature2 = ViewBindings.findChildViewById(rootView, id);
      if (linearFeature2 == null) {
        break missingId;
      }

      id = R.id.linear_feature_3;
      LinearLayout linearFeature3 = ViewBindings.findChildViewById(rootView, id);
      if (linearFeature3 == null) {
        break missingId;
      }

      id = R.id.linear_feature_4;
      LinearLayout linearFeature4 = ViewBindings.findChildViewById(rootView, id);
      if (linearFeature4 == null) {
        break missingId;
      }

      id = R.id.linear_feature_5;
      LinearLayout linearFeature5 = ViewBindings.findChildViewById(rootView, id);
      if (linearFeature5 == null) {
        break missingId;
      }

      id = R.id.linear_features;
      LinearLayout linearFeatures = ViewBindings.findChildViewById(rootView, id);
      if (linearFeatures == null) {
        break missingId;
      }

      id = R.id.low_android_image_ads;
      AppCompatImageView lowAndroidImageAds = ViewBindings.findChildViewById(rootView, id);
      if (lowAndroidImageAds == null) {
        break missingId;
      }

      id = R.id.low_android_image_features;
      AppCompatImageView lowAndroidImageFeatures = ViewBindings.findChildViewById(rootView, id);
      if (lowAndroidImageFeatures == null) {
        break missingId;
      }

      id = R.id.low_android_image_privacy;
      AppCompatImageView lowAndroidImagePrivacy = ViewBindings.findChildViewById(rootView, id);
      if (lowAndroidImagePrivacy == null) {
        break missingId;
      }

      id = R.id.proxy_lottie_animation;
      LottieAnimationView proxyLottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (proxyLottieAnimation == null) {
        break missingId;
      }

      // Other bindings use the same R.id.tv_title, but this lookup is scoped to this root, so only
      // a view inside this tree can match.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_welcome;
      TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a ConstraintLayout throws
      // ClassCastException here, after all lookups have passed.
      return new FragmentOnboarding1Binding((ConstraintLayout) rootView, appCompatImageView2, button,
          ivClose, linearFeature1, linearFeature2, linearFeature3, linearFeature4, linearFeature5,
          linearFeatures, lowAndroidImageAds, lowAndroidImageFeatures, lowAndroidImagePrivacy,
          proxyLottieAnimation, tvTitle, tvWelcome);
    }
    // Example: with linear_feature_3 absent, the checks for the first two rows pass, the third
    // breaks with id set to R.id.linear_feature_3, and that id's resource name ends up in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
