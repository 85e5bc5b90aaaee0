/*
 * Holds typed references to the fifteen required child views of the fragment_paywall_2 layout,
 * covering Lottie animations, image views, text views and a LinearLayout. The inflate overloads
 * produce the view tree and hand it to bind, which looks up each id in field order. It either
 * builds the binding with all fifteen views or throws naming the first id it could not find.
 * getRoot returns the ConstraintLayout root for the caller to attach or inspect.
 */
package com.sysazo.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentPaywall2Binding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is the same object as the view passed to bind,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * One of three LottieAnimationView fields, alongside featuresLottieAnimation and
   * proxyLottieAnimation, each found by its own id.
   */
  @NonNull
  public final LottieAnimationView adsLottieAnimation;

  @NonNull
  public final TextView buttonOfferFist;

  @NonNull
  public final TextView buttonOfferSecond;

  @NonNull
  public final TextView buttonTry;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final LottieAnimationView featuresLottieAnimation;

  @NonNull
  public final AppCompatImageView imageGift;

  @NonNull
  public final AppCompatImageView imageGiftBackground;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * One of three AppCompatImageView fields with the low_android_image prefix; each is required, so
   * the layout must include all of them.
   */
  @NonNull
  public final AppCompatImageView lowAndroidImageAds;

  @NonNull
  public final AppCompatImageView lowAndroidImageFeatures;

  @NonNull
  public final AppCompatImageView lowAndroidImagePrivacy;

  @NonNull
  public final LottieAnimationView proxyLottieAnimation;

  @NonNull
  public final TextView tvTermsConditions;

  /**
   * Private; bind passes the fifteen views in the same order it looked them up.
   */
  private FragmentPaywall2Binding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView adsLottieAnimation, @NonNull TextView buttonOfferFist,
      @NonNull TextView buttonOfferSecond, @NonNull TextView buttonTry, @NonNull TextView cancel,
      @NonNull LottieAnimationView featuresLottieAnimation, @NonNull AppCompatImageView imageGift,
      @NonNull AppCompatImageView imageGiftBackground, @NonNull AppCompatImageView ivClose,
      @NonNull LinearLayout linearLayout, @NonNull AppCompatImageView lowAndroidImageAds,
      @NonNull AppCompatImageView lowAndroidImageFeatures,
      @NonNull AppCompatImageView lowAndroidImagePrivacy,
      @NonNull LottieAnimationView proxyLottieAnimation, @NonNull TextView tvTermsConditions) {
    this.rootView = rootView;
    this.adsLottieAnimation = adsLottieAnimation;
    this.buttonOfferFist = buttonOfferFist;
    this.buttonOfferSecond = buttonOfferSecond;
    this.buttonTry = buttonTry;
    this.cancel = cancel;
    this.featuresLottieAnimation = featuresLottieAnimation;
    this.imageGift = imageGift;
    this.imageGiftBackground = imageGiftBackground;
    this.ivClose = ivClose;
    this.linearLayout = linearLayout;
    this.lowAndroidImageAds = lowAndroidImageAds;
    this.lowAndroidImageFeatures = lowAndroidImageFeatures;
    this.lowAndroidImagePrivacy = lowAndroidImagePrivacy;
    this.proxyLottieAnimation = proxyLottieAnimation;
    this.tvTermsConditions = tvTermsConditions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaywall2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the caller to add the root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaywall2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root layout params matching that parent
    // while deferring the attach to the flag; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_paywall_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so when a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPaywall2Binding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id, reported below.
    int id;
    // Fifteen checks run in field order; if tv_terms_conditions is the only absent view, fourteen
    // lookups succeed before the block exits with id set to R.id.tv_terms_conditions.
    missingId: {
      id = R.id.ads_lottie_animation;
      // Each lookup's result is assigned to a typed local, so a view with the right id but an
      // incompatible class throws ClassCastException here instead of reaching the null check.
      LottieAnimationView adsLottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (adsLottieAnimation == null) {
        break missingId;
      }

      id = R.id.button_offer_fist;
      TextView buttonOfferFist = ViewBindings.findChildViewById(rootView, id);
      if (buttonOfferFist == null) {
        break missingId;
      }

      id = R.id.button_offer_second;
      TextView buttonOfferSecond = ViewBindings.findChildViewById(rootView, id);
      if (buttonOfferSecond == null) {
        break missingId;
      }

      id = R.id.button_try;
      TextView buttonTry = ViewBindings.findChildViewById(rootView, id);
      if (buttonTry == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.features_lottie_animation;
      LottieAnimationView featuresLottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (featuresLottieAnimation == null) {
        break missingId;
      }

      id = R.id.image_gift;
      AppCompatImageView imageGift = ViewBindings.findChildViewById(rootView, id);
      if (imageGift == null) {
        break missingId;
      }

      id = R.id.image_gift_background;
      AppCompatImageView imageGiftBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageGiftBackground == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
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

      id = R.id.tv_terms_conditions;
      TextView tvTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsConditions == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException.
      return new FragmentPaywall2Binding((ConstraintLayout) rootView, adsLottieAnimation,
          buttonOfferFist, buttonOfferSecond, buttonTry, cancel, featuresLottieAnimation, imageGift,
          imageGiftBackground, ivClose, linearLayout, lowAndroidImageAds, lowAndroidImageFeatures,
          lowAndroidImagePrivacy, proxyLottieAnimation, tvTermsConditions);
    }
    // getResourceName returns the full name, so a missing iv_close gives a message ending in
    // package:id/iv_close; the exception type is NullPointerException even though nothing was
    // dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
