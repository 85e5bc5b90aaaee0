/*
 * Holds typed references to the views of the recycler_native_ad_view layout, which places Google
 * Mobile Ads native ad widgets (a NativeAdView and a MediaView) among ordinary text, image, rating
 * and card views under a ConstraintLayout root. inflate builds the layout and passes it to bind.
 * bind finds twelve child views by id in field order, adds the root itself as rootRecyclerNative,
 * and only then calls the constructor. A missing child stops the whole bind with an exception
 * naming its resource id, so every public field of a returned binding refers to a real view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.sysazo.browser.R;

public final class RecyclerNativeAdViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adAdvertiser;

  @NonNull
  public final TextView adPrice;

  @NonNull
  public final RatingBar adStars;

  @NonNull
  public final TextView adStore;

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

  /**
   * Looked up by id among the root's children instead of being cast from the root, unlike
   * rootRecyclerNative.
   */
  @NonNull
  public final NativeAdView nativeAdView;

  /**
   * The root view itself, stored a second time alongside rootView; bind casts it and does not
   * check it by id.
   */
  @NonNull
  public final ConstraintLayout rootRecyclerNative;

  @NonNull
  public final TextView tvNativeDescription;

  @NonNull
  public final TextView tvNativeTitle;

  private RecyclerNativeAdViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adAdvertiser, @NonNull TextView adPrice, @NonNull RatingBar adStars,
      @NonNull TextView adStore, @NonNull CardView cvNative, @NonNull ImageView ivNativeIcon,
      @NonNull LinearLayout llNativeAd, @NonNull MediaView mvNativeBanner,
      @NonNull TextView nativeActionButton, @NonNull NativeAdView nativeAdView,
      @NonNull ConstraintLayout rootRecyclerNative, @NonNull TextView tvNativeDescription,
      @NonNull TextView tvNativeTitle) {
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
    this.rootRecyclerNative = rootRecyclerNative;
    this.tvNativeDescription = tvNativeDescription;
    this.tvNativeTitle = tvNativeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerNativeAdViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to produce layout params
    // from, and the inflater drops them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerNativeAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in this call; when attachToParent is true the root is added by
    // addView instead, which needs a non-null parent.
    View root = inflater.inflate(R.layout.recycler_native_ad_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerNativeAdViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each step stores the id before searching, so on a miss the break leaves id set to the view
    // that was absent. A layout lacking both ad_stars and tv_native_title reports ad_stars,
    // because ad_stars is checked earlier.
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

      id = R.id.cv_native;
      CardView cvNative = ViewBindings.findChildViewById(rootView, id);
      if (cvNative == null) {
        break missingId;
      }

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
      // The generic lookup is typed by this assignment, so a view with this id but of another type
      // fails with a ClassCastException, not the missing-view error.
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

      // Taken from the root by a cast between the lookups; a root that is not a ConstraintLayout
      // throws a ClassCastException here, even though later ids are still unchecked.
      ConstraintLayout rootRecyclerNative = (ConstraintLayout) rootView;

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

      return new RecyclerNativeAdViewBinding((ConstraintLayout) rootView, adAdvertiser, adPrice,
          adStars, adStore, cvNative, ivNativeIcon, llNativeAd, mvNativeBanner, nativeActionButton,
          nativeAdView, rootRecyclerNative, tvNativeDescription, tvNativeTitle);
    }
    // Turns the failing id into its resource name for the message; the exception is a
    // NullPointerException whichever view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
