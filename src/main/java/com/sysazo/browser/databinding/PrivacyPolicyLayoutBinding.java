/*
 * Binds the privacy_policy_layout tree, rooted in a ConstraintLayout, to seven typed child
 * references plus the root. Both inflate overloads delegate to bind. bind checks every child in
 * the order of the constructor's parameters and stops at the first one missing. A returned
 * instance therefore always has all of its fields set.
 */
package com.sysazo.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.browser.R;

public final class PrivacyPolicyLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonContinue;

  @NonNull
  public final TextView buttonPrivacyPolicy;

  @NonNull
  public final AppCompatImageView closeCrossPrivacy;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private PrivacyPolicyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonContinue, @NonNull TextView buttonPrivacyPolicy,
      @NonNull AppCompatImageView closeCrossPrivacy, @NonNull ImageView imageView,
      @NonNull TextView infoText, @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.buttonPrivacyPolicy = buttonPrivacyPolicy;
    this.closeCrossPrivacy = closeCrossPrivacy;
    this.imageView = imageView;
    this.infoText = infoText;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyPolicyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root comes back detached, and attaching it is up
    // to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyPolicyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root. The parent only supplies layout
    // params, and the addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.privacy_policy_layout, parent, false);
    // A true flag needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Nothing is cached: each call walks the tree again and builds a new binding object.
   */
  @NonNull
  public static PrivacyPolicyLayoutBinding bind(@NonNull View rootView) {
    // id is updated before each lookup. Once control leaves the labeled block by break, it still
    // names the view that was not found.
    int id;
    missingId: {
      id = R.id.button_continue;
      TextView buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.button_privacy_policy;
      TextView buttonPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.close_cross_privacy;
      AppCompatImageView closeCrossPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (closeCrossPrivacy == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast assumes the layout root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new PrivacyPolicyLayoutBinding((ConstraintLayout) rootView, buttonContinue,
          buttonPrivacyPolicy, closeCrossPrivacy, imageView, infoText, subTitle, title);
    }
    // If title is the one missing, the message ends with the resource name of R.id.title, in the
    // package:id/name form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
