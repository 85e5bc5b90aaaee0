/*
 * Binds the paywall layout's views to typed fields so callers reach them without repeated lookups.
 * inflate creates the tree from R.layout.fragment_paywall, and bind then finds each required child
 * by ID and hands all of them to the private constructor at once. The fields are final and set
 * only there, so a returned binding always has every view present. If any ID is absent, bind
 * throws instead of returning a partial object. Callers use getRoot() as the view to display.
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

public final class FragmentPaywallBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It stays private, is exposed through getRoot(), and bind casts it
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Three Lottie animation views and three plain image views are bound side by side. bind requires
   * all six, so the layout must declare every one of them.
   */
  @NonNull
  public final LottieAnimationView adsLottieAnimation;

  @NonNull
  public final LottieAnimationView featuresLottieAnimation;

  @NonNull
  public final AppCompatImageView imageGift;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final AppCompatImageView lowAndroidImageAds;

  @NonNull
  public final AppCompatImageView lowAndroidImageFeatures;

  @NonNull
  public final AppCompatImageView lowAndroidImagePrivacy;

  @NonNull
  public final LottieAnimationView proxyLottieAnimation;

  @NonNull
  public final TextView tvHeaderTitle;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTerms;

  @NonNull
  public final TextView tvTermsConditions;

  @NonNull
  public final TextView tvTry;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument here is null.
   */
  private FragmentPaywallBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView adsLottieAnimation,
      @NonNull LottieAnimationView featuresLottieAnimation, @NonNull AppCompatImageView imageGift,
      @NonNull AppCompatImageView ivClose, @NonNull LinearLayout linearLayout,
      @NonNull AppCompatImageView lowAndroidImageAds,
      @NonNull AppCompatImageView lowAndroidImageFeatures,
      @NonNull AppCompatImageView lowAndroidImagePrivacy,
      @NonNull LottieAnimationView proxyLottieAnimation, @NonNull TextView tvHeaderTitle,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTerms, @NonNull TextView tvTermsConditions,
      @NonNull TextView tvTry) {
    this.rootView = rootView;
    this.adsLottieAnimation = adsLottieAnimation;
    this.featuresLottieAnimation = featuresLottieAnimation;
    this.imageGift = imageGift;
    this.ivClose = ivClose;
    this.linearLayout = linearLayout;
    this.lowAndroidImageAds = lowAndroidImageAds;
    this.lowAndroidImageFeatures = lowAndroidImageFeatures;
    this.lowAndroidImagePrivacy = lowAndroidImagePrivacy;
    this.proxyLottieAnimation = proxyLottieAnimation;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvSubTitle = tvSubTitle;
    this.tvTerms = tvTerms;
    this.tvTermsConditions = tvTermsConditions;
    this.tvTry = tvTry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; the caller adds getRoot() to a container itself.
   */
  @NonNull
  public static FragmentPaywallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaywallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters are generated for it, but attachToRoot
    // is false. This makes inflate return the layout's own root rather than the parent, which is
    // what bind expects.
    View root = inflater.inflate(R.layout.fragment_paywall, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts an already inflated paywall tree and resolves each child ID in a fixed order.
   */
  @NonNull
  public static FragmentPaywallBinding bind(@NonNull View rootView) {
    // Each step sets this before searching, so after a break it names the first view that was not
    // found.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below, skipping
    // construction. The return inside the block is the only success exit.
    missingId: {
      id = R.id.ads_lottie_animation;
      LottieAnimationView adsLottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (adsLottieAnimation == null) {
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

      id = R.id.tv_header_title;
      TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_terms;
      TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      id = R.id.tv_terms_conditions;
      TextView tvTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsConditions == null) {
        break missingId;
      }

      id = R.id.tv_try;
      TextView tvTry = ViewBindings.findChildViewById(rootView, id);
      if (tvTry == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new FragmentPaywallBinding((ConstraintLayout) rootView, adsLottieAnimation,
          featuresLottieAnimation, imageGift, ivClose, linearLayout, lowAndroidImageAds,
          lowAndroidImageFeatures, lowAndroidImagePrivacy, proxyLottieAnimation, tvHeaderTitle,
          tvSubTitle, tvTerms, tvTermsConditions, tvTry);
    }
    // Turns the stored int ID into its resource name. For example, if tv_terms is absent but every
    // earlier view exists, the message names tv_terms rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported; later IDs are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
