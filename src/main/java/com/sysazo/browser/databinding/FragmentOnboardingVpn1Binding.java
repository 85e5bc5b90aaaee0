/*
 * Holds typed references to the required child views of the fragment_onboarding_vpn_1 layout, one
 * of which is itself wrapped in a nested LoadingProxyBinding. The inflate overloads feed into
 * bind, which looks up each id in field order and binds the loading_proxy view through
 * LoadingProxyBinding.bind before continuing. It returns a binding only when every lookup
 * succeeded and otherwise throws with the first missing id.
 */
package com.sysazo.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.sysazo.browser.R;

public final class FragmentOnboardingVpn1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView anim;

  @NonNull
  public final AppCompatImageView circleConnect;

  @NonNull
  public final AppCompatImageView ivPicture;

  /**
   * A nested binding rather than a raw view; the views inside loading_proxy are reached through
   * that binding's own fields.
   */
  @NonNull
  public final LoadingProxyBinding loadingProxy;

  @NonNull
  public final CardView proxyRoot;

  @NonNull
  public final TextView tvConnect;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleCountry;

  /**
   * Private; bind is the only caller and has null-checked each argument first.
   */
  private FragmentOnboardingVpn1Binding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView anim, @NonNull AppCompatImageView circleConnect,
      @NonNull AppCompatImageView ivPicture, @NonNull LoadingProxyBinding loadingProxy,
      @NonNull CardView proxyRoot, @NonNull TextView tvConnect, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleCountry) {
    this.rootView = rootView;
    this.anim = anim;
    this.circleConnect = circleConnect;
    this.ivPicture = ivPicture;
    this.loadingProxy = loadingProxy;
    this.proxyRoot = proxyRoot;
    this.tvConnect = tvConnect;
    this.tvTitle = tvTitle;
    this.tvTitleCountry = tvTitleCountry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingVpn1Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is left for the
    // caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingVpn1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-derived layout params;
    // attachToParent true with a null parent fails at parent.addView.
    View root = inflater.inflate(R.layout.fragment_onboarding_vpn_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingVpn1Binding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      id = R.id.anim;
      LottieAnimationView anim = ViewBindings.findChildViewById(rootView, id);
      if (anim == null) {
        break missingId;
      }

      id = R.id.circle_connect;
      AppCompatImageView circleConnect = ViewBindings.findChildViewById(rootView, id);
      if (circleConnect == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      AppCompatImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.loading_proxy;
      View loadingProxy = ViewBindings.findChildViewById(rootView, id);
      if (loadingProxy == null) {
        break missingId;
      }
      // Bound right after its null check, so any exception from the nested bind surfaces before
      // later ids such as proxy_root and tv_connect are looked up.
      LoadingProxyBinding binding_loadingProxy = LoadingProxyBinding.bind(loadingProxy);

      id = R.id.proxy_root;
      CardView proxyRoot = ViewBindings.findChildViewById(rootView, id);
      if (proxyRoot == null) {
        break missingId;
      }

      id = R.id.tv_connect;
      TextView tvConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvConnect == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_country;
      TextView tvTitleCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCountry == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise the cast throws ClassCastException after
      // all eight lookups have passed.
      return new FragmentOnboardingVpn1Binding((ConstraintLayout) rootView, anim, circleConnect,
          ivPicture, binding_loadingProxy, proxyRoot, tvConnect, tvTitle, tvTitleCountry);
    }
    // Example: if only tv_title_country is absent, the message ends with its full resource name in
    // the form package:id/tv_title_country.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
