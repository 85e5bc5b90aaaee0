/*
 * Inflates or wraps the native_ad_view_small layout and returns typed references to its CardView
 * root and eleven views beneath it, including a NativeAdView and a MediaView from the Google
 * Mobile Ads library. Both inflate overloads end in bind, which does every lookup. The constructor
 * is private, so bind is the only way an instance is made. A built object holds only final
 * references, so every field is set for its whole life, and a layout missing any required id fails
 * inside bind rather than later.
 */
package com.sysazo.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.sysazo.browser.R;

public final class NativeAdViewSmallBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView adAdvertiser;

  @NonNull
  public final TextView adPrice;

  @NonNull
  public final RatingBar adStars;

  @NonNull
  public final TextView adStore;

  /**
   * Holds the same object as rootView, because bind casts the root itself instead of searching for
   * it.
   */
  @NonNull
  public final CardView cvNative;

  @NonNull
  public final ImageView ivNativeIcon;

  @NonNull
  public final LinearLayout llNativeAd;

  @NonNull
  public final MediaView mvNativeBanner;

  @NonNull
  public final TextView nativeActionButton;

  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final TextView tvNativeDescription;

  @NonNull
  public final TextView tvNativeTitle;

  private NativeAdViewSmallBinding(@NonNull CardView rootView, @NonNull TextView adAdvertiser,
      @NonNull TextView adPrice, @NonNull RatingBar adStars, @NonNull TextView adStore,
      @NonNull CardView cvNative, @NonNull ImageView ivNativeIcon,
      @NonNull LinearLayout llNativeAd, @NonNull MediaView mvNativeBanner,
      @NonNull TextView nativeActionButton, @NonNull NativeAdView nativeAdView,
      @NonNull TextView tvNativeDescription, @NonNull TextView tvNativeTitle) {
    this.rootView = rootView;
    this.adAdvertiser = adAdvertiser;
    this.adPrice = adPrice;
    this.adStars = adStars;
    this.adStore = adStore;
    this.cvNative = cvNative;
    this.ivNativeIcon = ivNativeIcon;
    this.llNativeAd = llNativeAd;
    this.mvNativeBanner = mvNativeBanner;
    this.nativeActionButton = nativeActionButton;
    this.nativeAdView = nativeAdView;
    this.tvNativeDescription = tvNativeDescription;
    this.tvNativeTitle = tvNativeTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the view given to bind, which is also the object in cvNative.
    return rootView;
  }

  @NonNull
  public static NativeAdViewSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is left unattached
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdViewSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent only lets the inflater build layout
    // parameters for the root, and the addView below does the attaching, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.native_ad_view_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id throws with the root already added to parent.
    return bind(root);
  }

  /**
   * Checks each required id in a fixed order and returns on the first full pass. A miss breaks out
   * of the labeled block with id still holding the failed lookup. For example, if ad_advertiser
   * and ad_price are found but ad_stars is not, the third check breaks with id equal to
   * R.id.ad_stars, and the exception names that id. Only the first absent id is reported, even
   * when several are missing.
   */
  @NonNull
  public static NativeAdViewSmallBinding bind(@NonNull View rootView) {
    // Declared outside the block so its value survives the break and reaches the error path.
    int id;
    missingId: {
      id = R.id.ad_advertiser;
      TextView adAdvertiser = ViewBindings.findChildViewById(rootView, id);
      if (adAdvertiser == null) {
        break missingId;
      }

      id = R.id.ad_price;
      TextView adPrice = ViewBindings.findChildViewById(rootView, id);
      if (adPrice == null) {
        break missingId;
      }

      id = R.id.ad_stars;
      RatingBar adStars = ViewBindings.findChildViewById(rootView, id);
      if (adStars == null) {
        break missingId;
      }

      id = R.id.ad_store;
      TextView adStore = ViewBindings.findChildViewById(rootView, id);
      if (adStore == null) {
        break missingId;
      }

      // The root is cast, not searched for, so a root that is not a CardView throws
      // ClassCastException here, before the remaining lookups.
      CardView cvNative = (CardView) rootView;

      id = R.id.iv_native_icon;
      ImageView ivNativeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNativeIcon == null) {
        break missingId;
      }

      id = R.id.ll_native_ad;
      LinearLayout llNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (llNativeAd == null) {
        break missingId;
      }

      id = R.id.mv_native_banner;
      MediaView mvNativeBanner = ViewBindings.findChildViewById(rootView, id);
      if (mvNativeBanner == null) {
        break missingId;
      }

      id = R.id.native_action_button;
      TextView nativeActionButton = ViewBindings.findChildViewById(rootView, id);
      if (nativeActionButton == null) {
        break missingId;
      }

      id = R.id.native_ad_view;
      NativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.tv_native_description;
      TextView tvNativeDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvNativeDescription == null) {
        break missingId;
      }

      id = R.id.tv_native_title;
      TextView tvNativeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNativeTitle == null) {
        break missingId;
      }

      // This casts the same object as cvNative, so getRoot and cvNative give back one view.
      return new NativeAdViewSmallBinding((CardView) rootView, adAdvertiser, adPrice, adStars,
          adStore, cvNative, ivNativeIcon, llNativeAd, mvNativeBanner, nativeActionButton,
          nativeAdView, tvNativeDescription, tvNativeTitle);
    }
    // Reached only through a break. The exception carries the resource name of the missing id,
    // such as "com.sysazo.browser:id/ad_price".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
