/*
 * Binds item_pinned_site, a LinearLayoutCompat row with a Lottie animation view, a site icon, a
 * second image view and a title text. inflate expands the layout detached, attaches it when asked
 * and delegates to bind. bind resolves the four children in order and fails with a
 * NullPointerException naming the first absent id. The returned instance keeps the views for the
 * row's lifetime.
 */
package com.sysazo.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.sysazo.browser.R;

/**
 * Unlike the ConstraintLayout bindings in this package, the root here is a LinearLayoutCompat, so
 * bind needs a view of that type.
 */
public final class ItemPinnedSiteBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LottieAnimationView ivLottieanim;

  @NonNull
  public final AppCompatImageView ivSiteIcon;

  @NonNull
  public final AppCompatImageView lowAndroidImagePremiumHolder;

  @NonNull
  public final AppCompatTextView tvSiteTitle;

  private ItemPinnedSiteBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LottieAnimationView ivLottieanim, @NonNull AppCompatImageView ivSiteIcon,
      @NonNull AppCompatImageView lowAndroidImagePremiumHolder,
      @NonNull AppCompatTextView tvSiteTitle) {
    this.rootView = rootView;
    this.ivLottieanim = ivLottieanim;
    this.ivSiteIcon = ivSiteIcon;
    this.lowAndroidImagePremiumHolder = lowAndroidImagePremiumHolder;
    this.tvSiteTitle = tvSiteTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPinnedSiteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPinnedSiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the view is added by hand after
    // inflation.
    View root = inflater.inflate(R.layout.item_pinned_site, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPinnedSiteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_lottieanim;
      // LottieAnimationView comes from the Lottie library; the lookup's inferred type makes a view
      // of another class fail here with ClassCastException.
      LottieAnimationView ivLottieanim = ViewBindings.findChildViewById(rootView, id);
      if (ivLottieanim == null) {
        break missingId;
      }

      id = R.id.iv_site_icon;
      AppCompatImageView ivSiteIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSiteIcon == null) {
        break missingId;
      }

      id = R.id.low_android_image_premium_holder;
      AppCompatImageView lowAndroidImagePremiumHolder = ViewBindings.findChildViewById(rootView, id);
      if (lowAndroidImagePremiumHolder == null) {
        break missingId;
      }

      id = R.id.tv_site_title;
      AppCompatTextView tvSiteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSiteTitle == null) {
        break missingId;
      }

      // The root cast happens only here, after all four lookups succeed, so a wrong root type
      // shows up only when every child exists.
      return new ItemPinnedSiteBinding((LinearLayoutCompat) rootView, ivLottieanim, ivSiteIcon,
          lowAndroidImagePremiumHolder, tvSiteTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
