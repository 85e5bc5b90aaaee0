/*
 * Binds the splash_fragment layout, a RelativeLayout root holding an image, a progress indicator,
 * a text view and two included layouts. bind looks up each child by id in field order. For the two
 * included roots it then calls the bind of MandatoryUpdateLayoutBinding or
 * PrivacyPolicyLayoutBinding, so their public fields hold nested bindings, not views. inflate only
 * creates the layout and hands its root to bind, and a missing id ends the binding with an
 * exception that names it.
 */
package com.sysazo.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.sysazo.browser.R;

public final class SplashFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * A nested binding for the view found under included_mandatory, not a View itself.
   */
  @NonNull
  public final MandatoryUpdateLayoutBinding includedMandatory;

  @NonNull
  public final PrivacyPolicyLayoutBinding includedPrivacyPolicy;

  @NonNull
  public final LinearProgressIndicator linearProgressIndicator;

  @NonNull
  public final TextView tvWait;

  private SplashFragmentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
      @NonNull MandatoryUpdateLayoutBinding includedMandatory,
      @NonNull PrivacyPolicyLayoutBinding includedPrivacyPolicy,
      @NonNull LinearProgressIndicator linearProgressIndicator, @NonNull TextView tvWait) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.includedMandatory = includedMandatory;
    this.includedPrivacyPolicy = includedPrivacyPolicy;
    this.linearProgressIndicator = linearProgressIndicator;
    this.tvWait = tvWait;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so layout params come from parent without attaching; the addView below
    // attaches when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.splash_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The include is first found as a plain View, so its absence is reported under this id
      // before any nested binding is tried.
      id = R.id.included_mandatory;
      View includedMandatory = ViewBindings.findChildViewById(rootView, id);
      if (includedMandatory == null) {
        break missingId;
      }
      // Runs before the remaining lookups; an exception from this nested bind is not caught here,
      // so it leaves the method at once and included_privacy_policy and the later ids are never
      // checked.
      MandatoryUpdateLayoutBinding binding_includedMandatory = MandatoryUpdateLayoutBinding.bind(includedMandatory);

      id = R.id.included_privacy_policy;
      View includedPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (includedPrivacyPolicy == null) {
        break missingId;
      }
      PrivacyPolicyLayoutBinding binding_includedPrivacyPolicy = PrivacyPolicyLayoutBinding.bind(includedPrivacyPolicy);

      id = R.id.linear_progress_indicator;
      LinearProgressIndicator linearProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (linearProgressIndicator == null) {
        break missingId;
      }

      id = R.id.tv_wait;
      TextView tvWait = ViewBindings.findChildViewById(rootView, id);
      if (tvWait == null) {
        break missingId;
      }

      return new SplashFragmentBinding((RelativeLayout) rootView, imageView,
          binding_includedMandatory, binding_includedPrivacyPolicy, linearProgressIndicator, tvWait);
    }
    // Only failures of this method's own lookups reach here, with id naming the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
