/*
 * Inflates or wraps the layout fragment_paywall_4 and keeps typed references to its
 * ConstraintLayout root and 23 descendant views. The numbered views hold per-option text and
 * containers. Both inflate overloads end in bind, which resolves every ID in a fixed sequence.
 * bind then either constructs the binding or throws, naming the first ID it could not resolve.
 * Every field is final after construction, and getRoot returns the root for display.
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
 * Holds only references set once by the private constructor. The same ID names also appear in
 * other paywall bindings, but this one searches only under its own root.
 */
public final class FragmentPaywall4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Unlike button2 to button4, this view is typed as Button. The layout must declare a Button, or
   * a subclass of it, under the ID button.
   */
  @NonNull
  public final Button button;

  /**
   * Typed as ConstraintLayout, not Button, so click handling and child access go through a
   * container. findChildViewById is generic, so assigning its result to this type inserts a cast,
   * and a different view type under button2 throws a ClassCastException inside bind.
   */
  @NonNull
  public final ConstraintLayout button2;

  @NonNull
  public final ConstraintLayout button3;

  @NonNull
  public final ConstraintLayout button4;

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
   * Discount and old-price views exist only for suffixes 2 and 3. Code that fills them per option
   * has no counterpart to write to for suffix 4.
   */
  @NonNull
  public final TextView textDiscount2;

  @NonNull
  public final TextView textDiscount3;

  @NonNull
  public final TextView textOldPrice2;

  @NonNull
  public final TextView textOldPrice3;

  @NonNull
  public final TextView textPeriod2;

  @NonNull
  public final TextView textPeriod3;

  /**
   * Period and price views exist for suffixes 2, 3 and 4, one more than the discount and old-price
   * views.
   */
  @NonNull
  public final TextView textPeriod4;

  @NonNull
  public final TextView textPrice2;

  @NonNull
  public final TextView textPrice3;

  @NonNull
  public final TextView textPrice4;

  @NonNull
  public final TextView tvTermsConditions;

  @NonNull
  public final TextView tvTitle;

  private FragmentPaywall4Binding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull ConstraintLayout button2, @NonNull ConstraintLayout button3,
      @NonNull ConstraintLayout button4, @NonNull TextView cancel,
      @NonNull AppCompatImageView imageGift, @NonNull AppCompatImageView imageLogo,
      @NonNull AppCompatImageView ivClose, @NonNull LinearLayout linearFeatures,
      @NonNull AppCompatImageView lowAndroidImageAds,
      @NonNull AppCompatImageView lowAndroidImageFeatures, @NonNull TextView textDiscount2,
      @NonNull TextView textDiscount3, @NonNull TextView textOldPrice2,
      @NonNull TextView textOldPrice3, @NonNull TextView textPeriod2, @NonNull TextView textPeriod3,
      @NonNull TextView textPeriod4, @NonNull TextView textPrice2, @NonNull TextView textPrice3,
      @NonNull TextView textPrice4, @NonNull TextView tvTermsConditions,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.button = button;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.cancel = cancel;
    this.imageGift = imageGift;
    this.imageLogo = imageLogo;
    this.ivClose = ivClose;
    this.linearFeatures = linearFeatures;
    this.lowAndroidImageAds = lowAndroidImageAds;
    this.lowAndroidImageFeatures = lowAndroidImageFeatures;
    this.textDiscount2 = textDiscount2;
    this.textDiscount3 = textDiscount3;
    this.textOldPrice2 = textOldPrice2;
    this.textOldPrice3 = textOldPrice3;
    this.textPeriod2 = textPeriod2;
    this.textPeriod3 = textPeriod3;
    this.textPeriod4 = textPeriod4;
    this.textPrice2 = textPrice2;
    this.textPrice3 = textPrice3;
    this.textPrice4 = textPrice4;
    this.tvTermsConditions = tvTermsConditions;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaywall4Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_* attributes are not applied until a caller
    // adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaywall4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the inflated root, not the parent. bind
    // needs that root for both its ID search and its ConstraintLayout cast. The parent is still
    // passed so the root gets compatible layout params.
    View root = inflater.inflate(R.layout.fragment_paywall_4, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null or this throws
      // before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaywall4Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // A break out of this labeled block leaves id set to the lookup that failed. Control then
    // falls to the message and throw after the block, while full success returns from inside it.
    missingId: {
      // The 23 lookups follow alphabetical order of ID name. When several views are absent, the
      // first in that order is the one reported, for example button2 before text_price4.
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.button2;
      // The same ID integer would match a view of any type. A non-ConstraintLayout here passes the
      // null check and fails only at the cast implied by this assignment.
      ConstraintLayout button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button3;
      ConstraintLayout button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.button4;
      ConstraintLayout button4 = ViewBindings.findChildViewById(rootView, id);
      if (button4 == null) {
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

      id = R.id.text_discount2;
      TextView textDiscount2 = ViewBindings.findChildViewById(rootView, id);
      if (textDiscount2 == null) {
        break missingId;
      }

      id = R.id.text_discount3;
      TextView textDiscount3 = ViewBindings.findChildViewById(rootView, id);
      if (textDiscount3 == null) {
        break missingId;
      }

      id = R.id.text_old_price2;
      TextView textOldPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (textOldPrice2 == null) {
        break missingId;
      }

      id = R.id.text_old_price3;
      TextView textOldPrice3 = ViewBindings.findChildViewById(rootView, id);
      if (textOldPrice3 == null) {
        break missingId;
      }

      id = R.id.text_period2;
      TextView textPeriod2 = ViewBindings.findChildViewById(rootView, id);
      if (textPeriod2 == null) {
        break missingId;
      }

      id = R.id.text_period3;
      TextView textPeriod3 = ViewBindings.findChildViewById(rootView, id);
      if (textPeriod3 == null) {
        break missingId;
      }

      id = R.id.text_period4;
      TextView textPeriod4 = ViewBindings.findChildViewById(rootView, id);
      if (textPeriod4 == null) {
        break missingId;
      }

      id = R.id.text_price2;
      TextView textPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (textPrice2 == null) {
        break missingId;
      }

      id = R.id.text_price3;
      TextView textPrice3 = ViewBindings.findChildViewById(rootView, id);
      if (textPrice3 == null) {
        break missingId;
      }

      id = R.id.text_price4;
      TextView textPrice4 = ViewBindings.findChildViewById(rootView, id);
      if (textPrice4 == null) {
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

      // The root cast runs only after every lookup has succeeded. A layout with the right IDs but
      // a different root type fails here with a ClassCastException, not the missing-view message.
      return new FragmentPaywall4Binding((ConstraintLayout) rootView, button, button2, button3,
          button4, cancel, imageGift, imageLogo, ivClose, linearFeatures, lowAndroidImageAds,
          lowAndroidImageFeatures, textDiscount2, textDiscount3, textOldPrice2, textOldPrice3,
          textPeriod2, textPeriod3, textPeriod4, textPrice2, textPrice3, textPrice4,
          tvTermsConditions, tvTitle);
    }
    // getResourceName expands the integer ID to its full package:type/entry form. A missing
    // tv_title, for example, gives a message ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
