/*
 * Inflates the fragment_native_redirect layout, or wraps a view tree already built from it, and
 * exposes its views as typed final fields. Both inflate overloads end in bind. bind looks up each
 * required child by id in a fixed order and calls the private constructor only once every lookup
 * has succeeded. The first id that comes back null ends the call with a NullPointerException
 * naming that id. The layout holds two parallel groups of icon, title, description, action and
 * banner views next to a NativeAdView: one group prefixed custom_ with an image-view banner, and
 * one with a MediaView banner.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.sysazo.browser.R;

public final class FragmentNativeRedirectBinding implements ViewBinding {
  /**
   * Root of the bound tree. getRoot returns it with its ConstraintLayout type, so callers need no
   * cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeCross;

  @NonNull
  public final CardView customCvNative;

  @NonNull
  public final AppCompatImageView customIvNativeIcon;

  @NonNull
  public final LinearLayout customLlNativeAd;

  /**
   * This is an AppCompatImageView, unlike mvNativeBanner, which is a MediaView, so code that fills
   * either banner must use the API of that view's type.
   */
  @NonNull
  public final AppCompatImageView customMvNativeBanner;

  @NonNull
  public final TextView customNativeActionButton;

  @NonNull
  public final TextView customTvNativeDescription;

  @NonNull
  public final TextView customTvNativeTitle;

  @NonNull
  public final CardView cvGoWebsite;

  @NonNull
  public final CardView cvNative;

  @NonNull
  public final AppCompatImageView ivNativeIcon;

  @NonNull
  public final LinearLayout llNativeAd;

  @NonNull
  public final MediaView mvNativeBanner;

  @NonNull
  public final TextView nativeActionButton;

  @NonNull
  public final NativeAdView nativeAdView;

  /**
   * Same object as rootView, because bind takes it by casting the root instead of searching for
   * it.
   */
  @NonNull
  public final ConstraintLayout nativeRedirectRoot;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView tvNativeDescription;

  @NonNull
  public final TextView tvNativeTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private FragmentNativeRedirectBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeCross, @NonNull CardView customCvNative,
      @NonNull AppCompatImageView customIvNativeIcon, @NonNull LinearLayout customLlNativeAd,
      @NonNull AppCompatImageView customMvNativeBanner,
      @NonNull TextView customNativeActionButton,
      @NonNull TextView customTvNativeDescription, @NonNull TextView customTvNativeTitle,
      @NonNull CardView cvGoWebsite, @NonNull CardView cvNative,
      @NonNull AppCompatImageView ivNativeIcon, @NonNull LinearLayout llNativeAd,
      @NonNull MediaView mvNativeBanner, @NonNull TextView nativeActionButton,
      @NonNull NativeAdView nativeAdView, @NonNull ConstraintLayout nativeRedirectRoot,
      @NonNull TextView textSubtitle, @NonNull TextView tvNativeDescription,
      @NonNull TextView tvNativeTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.closeCross = closeCross;
    this.customCvNative = customCvNative;
    this.customIvNativeIcon = customIvNativeIcon;
    this.customLlNativeAd = customLlNativeAd;
    this.customMvNativeBanner = customMvNativeBanner;
    this.customNativeActionButton = customNativeActionButton;
    this.customTvNativeDescription = customTvNativeDescription;
    this.customTvNativeTitle = customTvNativeTitle;
    this.cvGoWebsite = cvGoWebsite;
    this.cvNative = cvNative;
    this.ivNativeIcon = ivNativeIcon;
    this.llNativeAd = llNativeAd;
    this.mvNativeBanner = mvNativeBanner;
    this.nativeActionButton = nativeActionButton;
    this.nativeAdView = nativeAdView;
    this.nativeRedirectRoot = nativeRedirectRoot;
    this.textSubtitle = textSubtitle;
    this.tvNativeDescription = tvNativeDescription;
    this.tvNativeTitle = tvNativeTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNativeRedirectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNativeRedirectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachment off lets the parent build the root's layout params while
    // the returned view stays the layout root. Inflating with attachment on would return the
    // parent instead, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_native_redirect, parent, false);
    // A true flag with a null parent fails here with a NullPointerException, so callers that ask
    // for attachment must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNativeRedirectBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. When a lookup fails, control leaves the block with
    // this still set, so the error after the block reports exactly that id.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the constructor and falling
    // through to the throw. Only a run where all nineteen lookups succeed reaches the return.
    missingId: {
      id = R.id.close_cross;
      // findChildViewById searches only below rootView, not rootView itself, and returns null when
      // no descendant has the id. A descendant with the id but the wrong class fails this
      // assignment with a ClassCastException instead.
      AppCompatImageView closeCross = ViewBindings.findChildViewById(rootView, id);
      if (closeCross == null) {
        break missingId;
      }

      id = R.id.custom_cv_native;
      CardView customCvNative = ViewBindings.findChildViewById(rootView, id);
      if (customCvNative == null) {
        break missingId;
      }

      id = R.id.custom_iv_native_icon;
      AppCompatImageView customIvNativeIcon = ViewBindings.findChildViewById(rootView, id);
      if (customIvNativeIcon == null) {
        break missingId;
      }

      id = R.id.custom_ll_native_ad;
      LinearLayout customLlNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (customLlNativeAd == null) {
        break missingId;
      }

      id = R.id.custom_mv_native_banner;
      AppCompatImageView customMvNativeBanner = ViewBindings.findChildViewById(rootView, id);
      if (customMvNativeBanner == null) {
        break missingId;
      }

      id = R.id.custom_native_action_button;
      TextView customNativeActionButton = ViewBindings.findChildViewById(rootView, id);
      if (customNativeActionButton == null) {
        break missingId;
      }

      id = R.id.custom_tv_native_description;
      TextView customTvNativeDescription = ViewBindings.findChildViewById(rootView, id);
      if (customTvNativeDescription == null) {
        break missingId;
      }

      id = R.id.custom_tv_native_title;
      TextView customTvNativeTitle = ViewBindings.findChildViewById(rootView, id);
      if (customTvNativeTitle == null) {
        break missingId;
      }

      id = R.id.cv_go_website;
      CardView cvGoWebsite = ViewBindings.findChildViewById(rootView, id);
      if (cvGoWebsite == null) {
        break missingId;
      }

      id = R.id.cv_native;
      CardView cvNative = ViewBindings.findChildViewById(rootView, id);
      if (cvNative == null) {
        break missingId;
      }

      id = R.id.iv_native_icon;
      AppCompatImageView ivNativeIcon = ViewBindings.findChildViewById(rootView, id);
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

      // The root is itself the nativeRedirectRoot view, and the child search skips the root, so it
      // is taken by cast. A root that is not a ConstraintLayout throws ClassCastException here,
      // before text_subtitle and the later ids are checked.
      ConstraintLayout nativeRedirectRoot = (ConstraintLayout) rootView;

      id = R.id.text_subtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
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

      // Example: if every id resolves except tv_native_title, the block breaks at that check with
      // id set to R.id.tv_native_title, and this line is never reached.
      return new FragmentNativeRedirectBinding((ConstraintLayout) rootView, closeCross,
          customCvNative, customIvNativeIcon, customLlNativeAd, customMvNativeBanner,
          customNativeActionButton, customTvNativeDescription, customTvNativeTitle, cvGoWebsite,
          cvNative, ivNativeIcon, llNativeAd, mvNativeBanner, nativeActionButton, nativeAdView,
          nativeRedirectRoot, textSubtitle, tvNativeDescription, tvNativeTitle, tvTitle);
    }
    // Turns the numeric id into its package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Binding is all-or-nothing: the caller gets this exception, never an object with some fields
    // unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
