/*
 * Inflates or wraps the layout fragment_paywall_5 and keeps typed references to its
 * ConstraintLayout root and 11 descendant views. Both inflate overloads end in bind. bind resolves
 * each ID in a fixed sequence and then builds the binding or throws, naming the first ID that
 * failed. The fields are final, and getRoot returns the root for display.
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

import com.sysazo.browser.R;

/**
 * Several ID names here, such as button and tv_title, also occur in the paywall 4 binding. R.id
 * values are shared across the app, but each binding searches only under the root it is given.
 */
public final class FragmentPaywall5Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final AppCompatImageView imageGift;

  @NonNull
  public final AppCompatImageView imageLogo;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout linearFeatures;

  @NonNull
  public final AppCompatImageView lowAndroidImageAds;

  @NonNull
  public final AppCompatImageView lowAndroidImageFeatures;

  /**
   * This is the only numbered view in this binding. The layout must still declare it under
   * text_discount3, or bind throws.
   */
  @NonNull
  public final TextView textDiscount3;

  @NonNull
  public final TextView tvTermsConditions;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the references without checks. Their non-null state rests on bind having rejected each
   * null lookup first.
   */
  private FragmentPaywall5Binding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull TextView cancel, @NonNull AppCompatImageView imageGift,
      @NonNull AppCompatImageView imageLogo, @NonNull AppCompatImageView ivClose,
      @NonNull LinearLayout linearFeatures, @NonNull AppCompatImageView lowAndroidImageAds,
      @NonNull AppCompatImageView lowAndroidImageFeatures, @NonNull TextView textDiscount3,
      @NonNull TextView tvTermsConditions, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.button = button;
    this.cancel = cancel;
    this.imageGift = imageGift;
    this.imageLogo = imageLogo;
    this.ivClose = ivClose;
    this.linearFeatures = linearFeatures;
    this.lowAndroidImageAds = lowAndroidImageAds;
    this.lowAndroidImageFeatures = lowAndroidImageFeatures;
    this.textDiscount3 = textDiscount3;
    this.tvTermsConditions = tvTermsConditions;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaywall5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaywall5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the inflated root, which bind can
    // search and cast. When attachToParent is true, parent must be non-null for the addView call
    // that follows.
    View root = inflater.inflate(R.layout.fragment_paywall_5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaywall5Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // A failed lookup breaks out of the block with id still holding the missing ID. Only that path
    // reaches the throw, because success returns from inside.
    missingId: {
      // Lookups run alphabetically by ID name. If, say, both cancel and tv_title are missing, the
      // error names cancel.
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.image_gift;
      AppCompatImageView imageGift = ViewBindings.findChildViewById(rootView, id);
      if (imageGift == null) {
        break missingId;
      }

      id = R.id.image_logo;
      AppCompatImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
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

      id = R.id.text_discount3;
      TextView textDiscount3 = ViewBindings.findChildViewById(rootView, id);
      if (textDiscount3 == null) {
        break missingId;
      }

      id = R.id.tv_terms_conditions;
      TextView tvTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsConditions == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all 11 lookups succeed. A root of another
      // type therefore surfaces as a ClassCastException, not as a missing-view error.
      return new FragmentPaywall5Binding((ConstraintLayout) rootView, button, cancel, imageGift,
          imageLogo, ivClose, linearFeatures, lowAndroidImageAds, lowAndroidImageFeatures,
          textDiscount3, tvTermsConditions, tvTitle);
    }
    // getResourceName yields the full package:type/entry name. A missing linear_features, for
    // example, produces a message ending in id/linear_features.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
