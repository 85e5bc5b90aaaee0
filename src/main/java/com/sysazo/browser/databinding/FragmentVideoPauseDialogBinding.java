/*
 * Wraps the dialog layout that pairs a title, continue and cancel actions with a native ad card,
 * and exposes each of its required child views as a typed field. inflate builds the view tree from
 * R.layout.fragment_video_pause_dialog and hands its root to bind, which looks up sixteen children
 * by id in a fixed order and fails fast with the name of the first id it cannot find. Callers read
 * the fields after construction and use getRoot() as the view to show.
 */
package com.sysazo.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class FragmentVideoPauseDialogBinding implements ViewBinding {
  /**
   * The layout's top view, the same object passed to bind, cast to ConstraintLayout; getRoot()
   * returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field holds a descendant of rootView found once by id in bind; being final, it
   * keeps pointing at that view even if the hierarchy is later changed.
   */
  @NonNull
  public final TextView adAdvertiser;

  @NonNull
  public final TextView adPrice;

  @NonNull
  public final RatingBar adStars;

  @NonNull
  public final TextView adStore;

  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final TextView continueButton;

  @NonNull
  public final CardView cvDialog;

  @NonNull
  public final CardView cvNative;

  @NonNull
  public final ImageView ivNativeIcon;

  @NonNull
  public final LinearLayout llNativeAd;

  @NonNull
  public final MediaView mvNativeBanner;

  @NonNull
  public final Button nativeActionButton;

  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final TextView tvNativeDescription;

  @NonNull
  public final TextView tvNativeTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so bind is the only way to build an instance, which means every field has already
   * passed its null check.
   */
  private FragmentVideoPauseDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adAdvertiser, @NonNull TextView adPrice, @NonNull RatingBar adStars,
      @NonNull TextView adStore, @NonNull TextView buttonCancel, @NonNull TextView continueButton,
      @NonNull CardView cvDialog, @NonNull CardView cvNative, @NonNull ImageView ivNativeIcon,
      @NonNull LinearLayout llNativeAd, @NonNull MediaView mvNativeBanner,
      @NonNull Button nativeActionButton, @NonNull NativeAdView nativeAdView,
      @NonNull TextView tvNativeDescription, @NonNull TextView tvNativeTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.adAdvertiser = adAdvertiser;
    this.adPrice = adPrice;
    this.adStars = adStars;
    this.adStore = adStore;
    this.buttonCancel = buttonCancel;
    this.continueButton = continueButton;
    this.cvDialog = cvDialog;
    this.cvNative = cvNative;
    this.ivNativeIcon = ivNativeIcon;
    this.llNativeAd = llNativeAd;
    this.mvNativeBanner = mvNativeBanner;
    this.nativeActionButton = nativeActionButton;
    this.nativeAdView = nativeAdView;
    this.tvNativeDescription = tvNativeDescription;
    this.tvNativeTitle = tvNativeTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no ViewGroup to turn the root's layout_ attributes into
   * LayoutParams, so they are dropped until the view is added somewhere.
   */
  @NonNull
  public static FragmentVideoPauseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoPauseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so inflate returns the layout root itself rather than the parent; attaching is
    // done by hand below, and bind therefore always receives the layout root.
    View root = inflater.inflate(R.layout.fragment_video_pause_dialog, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws NullPointerException
      // before any binding is made.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoPauseDialogBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still holds the id that was not found.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below, skipping the
    // constructor.
    missingId: {
      // Lookups run in this order and stop at the first miss; if both ad_price and tv_title were
      // absent, only ad_price would be reported.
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

      id = R.id.button_cancel;
      TextView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.continue_button;
      TextView continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.cv_dialog;
      CardView cvDialog = ViewBindings.findChildViewById(rootView, id);
      if (cvDialog == null) {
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
      MediaView mvNativeBanner = ViewBindings.findChildViewById(rootView, id);
      if (mvNativeBanner == null) {
        break missingId;
      }

      id = R.id.native_action_button;
      Button nativeActionButton = ViewBindings.findChildViewById(rootView, id);
      if (nativeActionButton == null) {
        break missingId;
      }

      id = R.id.native_ad_view;
      // findChildViewById casts to the declared type, so a view with this id that is not a
      // NativeAdView fails with ClassCastException instead of the missing-view error.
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout this cast throws ClassCastException after all
      // sixteen lookups have already succeeded.
      return new FragmentVideoPauseDialogBinding((ConstraintLayout) rootView, adAdvertiser, adPrice,
          adStars, adStore, buttonCancel, continueButton, cvDialog, cvNative, ivNativeIcon,
          llNativeAd, mvNativeBanner, nativeActionButton, nativeAdView, tvNativeDescription,
          tvNativeTitle, tvTitle);
    }
    // getResourceName gives the package:type/entry form, so a missing title view yields a message
    // ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
