/*
 * Binds the item_native_news layout, which pairs a news entry (thumbnail, title, source, domain,
 * date, read-more button) with native ad views from the Google Mobile Ads SDK (ad container, icon,
 * title, description, action button, attribution). inflate expands the layout and hands it to
 * bind. bind checks fifteen child ids in field order and throws on the first absent one, so a
 * binding exists only when every view, ad views included, was found. The public fields are then
 * the single access point for filling in both the article and the ad.
 */
package com.sysazo.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.imageview.ShapeableImageView;
import com.sysazo.browser.R;

/**
 * Holds seventeen final references, fifteen children plus the root twice, fixed for the binding's
 * lifetime.
 */
public final class ItemNativeNewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvNative;

  @NonNull
  public final CardView cvThumbnail;

  @NonNull
  public final View divider1;

  @NonNull
  public final ShapeableImageView ivNativeIcon;

  @NonNull
  public final AppCompatImageView ivThumbnail;

  @NonNull
  public final TextView nativeActionButton;

  /**
   * Found as a child of rootView, so the root ConstraintLayout is not itself the ad view but
   * contains it.
   */
  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final TextView readMoreButton;

  /**
   * Same object as rootView, exposed publicly.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvAdsAttribution;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvDomain;

  @NonNull
  public final TextView tvNativeDescription;

  @NonNull
  public final TextView tvNativeTitle;

  @NonNull
  public final AppCompatTextView tvSource;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes every view already resolved, so the only way to get an instance is through bind, and no
   * field is null afterwards.
   */
  private ItemNativeNewsBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvNative,
      @NonNull CardView cvThumbnail, @NonNull View divider1,
      @NonNull ShapeableImageView ivNativeIcon, @NonNull AppCompatImageView ivThumbnail,
      @NonNull TextView nativeActionButton, @NonNull NativeAdView nativeAdView,
      @NonNull TextView readMoreButton, @NonNull ConstraintLayout root,
      @NonNull TextView tvAdsAttribution, @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvDomain, @NonNull TextView tvNativeDescription,
      @NonNull TextView tvNativeTitle, @NonNull AppCompatTextView tvSource,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvNative = cvNative;
    this.cvThumbnail = cvThumbnail;
    this.divider1 = divider1;
    this.ivNativeIcon = ivNativeIcon;
    this.ivThumbnail = ivThumbnail;
    this.nativeActionButton = nativeActionButton;
    this.nativeAdView = nativeAdView;
    this.readMoreButton = readMoreButton;
    this.root = root;
    this.tvAdsAttribution = tvAdsAttribution;
    this.tvDate = tvDate;
    this.tvDomain = tvDomain;
    this.tvNativeDescription = tvNativeDescription;
    this.tvNativeTitle = tvNativeTitle;
    this.tvSource = tvSource;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNativeNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container; the caller
    // must add it with its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNativeNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching happens by hand
    // afterwards and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_native_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNativeNewsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cv_native;
      CardView cvNative = ViewBindings.findChildViewById(rootView, id);
      if (cvNative == null) {
        break missingId;
      }

      id = R.id.cv_thumbnail;
      CardView cvThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (cvThumbnail == null) {
        break missingId;
      }

      id = R.id.divider_1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.iv_native_icon;
      ShapeableImageView ivNativeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNativeIcon == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      AppCompatImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.native_action_button;
      TextView nativeActionButton = ViewBindings.findChildViewById(rootView, id);
      if (nativeActionButton == null) {
        break missingId;
      }

      id = R.id.native_ad_view;
      // Lookups descend through nested views, so the other ad views may sit inside this one and
      // still be found from rootView.
      NativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.read_more_button;
      TextView readMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (readMoreButton == null) {
        break missingId;
      }

      // Casting here, after eight lookups, means a root that is not a ConstraintLayout surfaces as
      // ClassCastException only if cv_native through read_more_button all exist.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_ads_attribution;
      TextView tvAdsAttribution = ViewBindings.findChildViewById(rootView, id);
      if (tvAdsAttribution == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_domain;
      AppCompatTextView tvDomain = ViewBindings.findChildViewById(rootView, id);
      if (tvDomain == null) {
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

      id = R.id.tv_source;
      AppCompatTextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; rootView is cast again for the private
      // field, the same object as root.
      return new ItemNativeNewsBinding((ConstraintLayout) rootView, cvNative, cvThumbnail, divider1,
          ivNativeIcon, ivThumbnail, nativeActionButton, nativeAdView, readMoreButton, root,
          tvAdsAttribution, tvDate, tvDomain, tvNativeDescription, tvNativeTitle, tvSource,
          tvTitle);
    }
    // Resolves the int id to a name such as "com.sysazo.browser:id/native_ad_view" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing was dereferenced, so callers guarding
    // against a bad layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
