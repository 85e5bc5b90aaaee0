/*
 * Inflates or wraps the layout fragment_paywall_3 and keeps typed references to its
 * ConstraintLayout root and 20 descendant views. Both inflate overloads end in bind. bind looks up
 * every view by ID in a fixed sequence and then does one of two things: it builds the binding, or
 * it throws with the resource name of the first ID it could not find. After construction no
 * reference changes. Callers read the public final fields directly and use getRoot to show the
 * root view.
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

/**
 * Holds view references only and has no other state. Every field is final and is set once by the
 * private constructor, which is reached only through bind.
 */
public final class FragmentPaywall3Binding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout so getRoot can return the narrower type than the
   * View required by ViewBinding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView adsLottieAnimation;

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

  @NonNull
  public final AppCompatImageView lowAndroidImageAds;

  @NonNull
  public final AppCompatImageView lowAndroidImageFeatures;

  @NonNull
  public final AppCompatImageView lowAndroidImagePrivacy;

  @NonNull
  public final LottieAnimationView proxyLottieAnimation;

  @NonNull
  public final LinearLayout timer;

  /**
   * The six timer_letter views are separate fields, not an array, so code that fills them must
   * address timerLetter1 through timerLetter6 one by one.
   */
  @NonNull
  public final TextView timerLetter1;

  @NonNull
  public final TextView timerLetter2;

  @NonNull
  public final TextView timerLetter3;

  @NonNull
  public final TextView timerLetter4;

  @NonNull
  public final TextView timerLetter5;

  @NonNull
  public final TextView timerLetter6;

  @NonNull
  public final TextView tvPrice;

  /**
   * Stores the references without checking them. Non-null values are guaranteed only because bind
   * rejects any null lookup before it calls this constructor.
   */
  private FragmentPaywall3Binding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView adsLottieAnimation, @NonNull TextView buttonTry,
      @NonNull TextView cancel, @NonNull LottieAnimationView featuresLottieAnimation,
      @NonNull AppCompatImageView imageGift, @NonNull AppCompatImageView imageGiftBackground,
      @NonNull AppCompatImageView ivClose, @NonNull LinearLayout linearLayout,
      @NonNull AppCompatImageView lowAndroidImageAds,
      @NonNull AppCompatImageView lowAndroidImageFeatures,
      @NonNull AppCompatImageView lowAndroidImagePrivacy,
      @NonNull LottieAnimationView proxyLottieAnimation, @NonNull LinearLayout timer,
      @NonNull TextView timerLetter1, @NonNull TextView timerLetter2,
      @NonNull TextView timerLetter3, @NonNull TextView timerLetter4,
      @NonNull TextView timerLetter5, @NonNull TextView timerLetter6, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.adsLottieAnimation = adsLottieAnimation;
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
    this.timer = timer;
    this.timerLetter1 = timerLetter1;
    this.timerLetter2 = timerLetter2;
    this.timerLetter3 = timerLetter3;
    this.timerLetter4 = timerLetter4;
    this.timerLetter5 = timerLetter5;
    this.timerLetter6 = timerLetter6;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaywall3Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // own layout_width and layout_height attributes take effect only once a caller adds the view
    // to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaywall3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching. With true, LayoutInflater would return
    // the parent instead of the inflated view, and bind would then search and cast the wrong view.
    // Passing the parent still lets the root get matching layout params.
    View root = inflater.inflate(R.layout.fragment_paywall_3, parent, false);
    if (attachToParent) {
      // Precondition: when attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException before any binding exists.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaywall3Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each failed lookup breaks out of this block with id still holding the failed ID, which skips
    // the return and lands on the throw below. If every lookup succeeds, the return leaves the
    // method and the throw is never reached.
    missingId: {
      // Lookups run in alphabetical order of ID name, and this order decides which view is
      // reported when several are absent. For example, if both button_try and tv_price are
      // missing, the message names button_try.
      id = R.id.ads_lottie_animation;
      LottieAnimationView adsLottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (adsLottieAnimation == null) {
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

      id = R.id.timer;
      LinearLayout timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.timer_letter_1;
      TextView timerLetter1 = ViewBindings.findChildViewById(rootView, id);
      if (timerLetter1 == null) {
        break missingId;
      }

      id = R.id.timer_letter_2;
      TextView timerLetter2 = ViewBindings.findChildViewById(rootView, id);
      if (timerLetter2 == null) {
        break missingId;
      }

      id = R.id.timer_letter_3;
      TextView timerLetter3 = ViewBindings.findChildViewById(rootView, id);
      if (timerLetter3 == null) {
        break missingId;
      }

      id = R.id.timer_letter_4;
      TextView timerLetter4 = ViewBindings.findChildViewById(rootView, id);
      if (timerLetter4 == null) {
        break missingId;
      }

      id = R.id.timer_letter_5;
      TextView timerLetter5 = ViewBindings.findChildViewById(rootView, id);
      if (timerLetter5 == null) {
        break missingId;
      }

      id = R.id.timer_letter_6;
      TextView timerLetter6 = ViewBindings.findChildViewById(rootView, id);
      if (timerLetter6 == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The cast comes after all 20 lookups. A layout whose root is not a ConstraintLayout
      // therefore passes every ID check and then fails with a ClassCastException, not the
      // missing-view message.
      return new FragmentPaywall3Binding((ConstraintLayout) rootView, adsLottieAnimation, buttonTry,
          cancel, featuresLottieAnimation, imageGift, imageGiftBackground, ivClose, linearLayout,
          lowAndroidImageAds, lowAndroidImageFeatures, lowAndroidImagePrivacy,
          proxyLottieAnimation, timer, timerLetter1, timerLetter2, timerLetter3, timerLetter4,
          timerLetter5, timerLetter6, tvPrice);
    }
    // getResourceName turns the integer ID into its full package:type/entry name. A missing
    // tv_price, for example, gives a message ending in id/tv_price, which is readable where the
    // raw integer is not.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned. A caller that wants to handle an absent view has to
    // catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
