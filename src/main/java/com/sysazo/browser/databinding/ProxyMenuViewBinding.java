/*
 * Gives typed access to the proxy_menu_view layout. Its ConstraintLayout root holds a proxy switch
 * and list, connection status views, native ad views and three included sub-layouts. Those three
 * fields are themselves bindings, built by handing each included root view to that sub-layout's
 * own bind method, so their children are reached through dialogProxy, errorInternet and
 * errorSomethingWrong. Both inflate overloads end in bind, which resolves children in constructor
 * order and throws a NullPointerException naming the first missing ID. The resulting object holds
 * final references into that one view tree.
 */
package com.sysazo.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.sysazo.browser.R;

public final class ProxyMenuViewBinding implements ViewBinding {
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
  public final AppCompatImageView backButton;

  @NonNull
  public final ConstraintLayout connectedRoot;

  @NonNull
  public final CardView cvNative;

  /**
   * Stores the binding object built from the included view with ID dialog_proxy, not the view
   * itself.
   */
  @NonNull
  public final DialogProxyConnectionBinding dialogProxy;

  /**
   * Like dialogProxy, a nested binding, here for the included view with ID error_internet.
   */
  @NonNull
  public final ErrorInternetBinding errorInternet;

  /**
   * Nested binding for the included view with ID error_something_wrong, built the same way as
   * dialogProxy.
   */
  @NonNull
  public final ErrorSomethingWrongBinding errorSomethingWrong;

  @NonNull
  public final ImageView ivCountryFlag;

  @NonNull
  public final ImageView ivNativeIcon;

  @NonNull
  public final LinearLayout llNativeAd;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final AppCompatImageView lowAndroidImagePremium;

  /**
   * MediaView and NativeAdView come from the Google Mobile Ads SDK. bind only checks that views
   * with these IDs exist; it does nothing about showing or registering an ad.
   */
  @NonNull
  public final MediaView mvNativeBanner;

  @NonNull
  public final TextView nativeActionButton;

  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final NestedScrollView nsvRoot;

  @NonNull
  public final ProgressBar pbConnection;

  @NonNull
  public final LottieAnimationView premiumLottieAnimation;

  @NonNull
  public final RecyclerView rvProxy;

  @NonNull
  public final SwitchMaterial switchProxy;

  @NonNull
  public final LinearLayoutCompat toolbar;

  @NonNull
  public final TextView tvConnected;

  @NonNull
  public final TextView tvConnection;

  @NonNull
  public final TextView tvNativeDescription;

  @NonNull
  public final TextView tvNativeTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * The parameters follow the same order as bind's lookups. Many of them share a type, such as the
   * TextViews, so a swapped pair would still compile but would put views in the wrong fields;
   * edits must keep the two lists aligned.
   */
  private ProxyMenuViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView adAdvertiser,
      @NonNull TextView adPrice, @NonNull RatingBar adStars, @NonNull TextView adStore,
      @NonNull AppCompatImageView backButton, @NonNull ConstraintLayout connectedRoot,
      @NonNull CardView cvNative, @NonNull DialogProxyConnectionBinding dialogProxy,
      @NonNull ErrorInternetBinding errorInternet,
      @NonNull ErrorSomethingWrongBinding errorSomethingWrong, @NonNull ImageView ivCountryFlag,
      @NonNull ImageView ivNativeIcon, @NonNull LinearLayout llNativeAd,
      @NonNull LinearLayout llProgress, @NonNull AppCompatImageView lowAndroidImagePremium,
      @NonNull MediaView mvNativeBanner, @NonNull TextView nativeActionButton,
      @NonNull NativeAdView nativeAdView, @NonNull NestedScrollView nsvRoot,
      @NonNull ProgressBar pbConnection, @NonNull LottieAnimationView premiumLottieAnimation,
      @NonNull RecyclerView rvProxy, @NonNull SwitchMaterial switchProxy,
      @NonNull LinearLayoutCompat toolbar, @NonNull TextView tvConnected,
      @NonNull TextView tvConnection, @NonNull TextView tvNativeDescription,
      @NonNull TextView tvNativeTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.adAdvertiser = adAdvertiser;
    this.adPrice = adPrice;
    this.adStars = adStars;
    this.adStore = adStore;
    this.backButton = backButton;
    this.connectedRoot = connectedRoot;
    this.cvNative = cvNative;
    this.dialogProxy = dialogProxy;
    this.errorInternet = errorInternet;
    this.errorSomethingWrong = errorSomethingWrong;
    this.ivCountryFlag = ivCountryFlag;
    this.ivNativeIcon = ivNativeIcon;
    this.llNativeAd = llNativeAd;
    this.llProgress = llProgress;
    this.lowAndroidImagePremium = lowAndroidImagePremium;
    this.mvNativeBanner = mvNativeBanner;
    this.nativeActionButton = nativeActionButton;
    this.nativeAdView = nativeAdView;
    this.nsvRoot = nsvRoot;
    this.pbConnection = pbConnection;
    this.premiumLottieAnimation = premiumLottieAnimation;
    this.rvProxy = rvProxy;
    this.switchProxy = switchProxy;
    this.toolbar = toolbar;
    this.tvConnected = tvConnected;
    this.tvConnection = tvConnection;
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
  public static ProxyMenuViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params; attaching it is up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProxyMenuViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below splits inflating from attaching. The parent's
    // layout params apply even when the root is left unattached.
    View root = inflater.inflate(R.layout.proxy_menu_view, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is then called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProxyMenuViewBinding bind(@NonNull View rootView) {
    // The labeled block gives every failed lookup one exit. A break skips the constructor and
    // falls through to the throw with id still set to the failed lookup.
    int id;
    missingId: {
      id = R.id.ad_advertiser;
      // findChildViewById's return type is taken from the assignment target. A view of a different
      // class under this ID therefore fails here with ClassCastException rather than returning
      // null.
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

      id = R.id.back_button;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.connected_root;
      ConstraintLayout connectedRoot = ViewBindings.findChildViewById(rootView, id);
      if (connectedRoot == null) {
        break missingId;
      }

      id = R.id.cv_native;
      CardView cvNative = ViewBindings.findChildViewById(rootView, id);
      if (cvNative == null) {
        break missingId;
      }

      // An included layout is looked up as a plain View first and only then handed to its nested
      // bind.
      id = R.id.dialog_proxy;
      View dialogProxy = ViewBindings.findChildViewById(rootView, id);
      if (dialogProxy == null) {
        break missingId;
      }
      // Any exception thrown by DialogProxyConnectionBinding.bind propagates straight out of this
      // method. The break path covers only null lookups, so later views of this layout are then
      // never checked.
      DialogProxyConnectionBinding binding_dialogProxy = DialogProxyConnectionBinding.bind(dialogProxy);

      id = R.id.error_internet;
      View errorInternet = ViewBindings.findChildViewById(rootView, id);
      if (errorInternet == null) {
        break missingId;
      }
      // Same pattern as dialogProxy: the nested binding, not the view, is what gets stored.
      ErrorInternetBinding binding_errorInternet = ErrorInternetBinding.bind(errorInternet);

      id = R.id.error_something_wrong;
      View errorSomethingWrong = ViewBindings.findChildViewById(rootView, id);
      if (errorSomethingWrong == null) {
        break missingId;
      }
      ErrorSomethingWrongBinding binding_errorSomethingWrong = ErrorSomethingWrongBinding.bind(errorSomethingWrong);

      // Uses the same R.id.ivCountryFlag constant as the list-item binding. That causes no clash,
      // because the search is confined to this rootView's subtree, and here the view is typed as a
      // plain ImageView.
      id = R.id.ivCountryFlag;
      ImageView ivCountryFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivCountryFlag == null) {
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

      id = R.id.llProgress;
      LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.low_android_image_premium;
      AppCompatImageView lowAndroidImagePremium = ViewBindings.findChildViewById(rootView, id);
      if (lowAndroidImagePremium == null) {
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
      // Looked up as a child like any other view, so its own descendants such as the ad text views
      // are found through rootView as well.
      NativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.nsv_root;
      NestedScrollView nsvRoot = ViewBindings.findChildViewById(rootView, id);
      if (nsvRoot == null) {
        break missingId;
      }

      id = R.id.pbConnection;
      ProgressBar pbConnection = ViewBindings.findChildViewById(rootView, id);
      if (pbConnection == null) {
        break missingId;
      }

      id = R.id.premium_lottie_animation;
      LottieAnimationView premiumLottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (premiumLottieAnimation == null) {
        break missingId;
      }

      id = R.id.rvProxy;
      RecyclerView rvProxy = ViewBindings.findChildViewById(rootView, id);
      if (rvProxy == null) {
        break missingId;
      }

      id = R.id.switch_proxy;
      SwitchMaterial switchProxy = ViewBindings.findChildViewById(rootView, id);
      if (switchProxy == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayoutCompat toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvConnected;
      TextView tvConnected = ViewBindings.findChildViewById(rootView, id);
      if (tvConnected == null) {
        break missingId;
      }

      id = R.id.tvConnection;
      TextView tvConnection = ViewBindings.findChildViewById(rootView, id);
      if (tvConnection == null) {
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

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Passes the three nested bindings, not the raw included views, into the dialogProxy,
      // errorInternet and errorSomethingWrong slots. The cast assumes the layout root is a
      // ConstraintLayout.
      return new ProxyMenuViewBinding((ConstraintLayout) rootView, adAdvertiser, adPrice, adStars,
          adStore, backButton, connectedRoot, cvNative, binding_dialogProxy, binding_errorInternet,
          binding_errorSomethingWrong, ivCountryFlag, ivNativeIcon, llNativeAd, llProgress,
          lowAndroidImagePremium, mvNativeBanner, nativeActionButton, nativeAdView, nsvRoot,
          pbConnection, premiumLottieAnimation, rvProxy, switchProxy, toolbar, tvConnected,
          tvConnection, tvNativeDescription, tvNativeTitle, tvTitle);
    }
    // id came from R.id, so getResourceName can resolve it. For example, a missing rvProxy yields
    // "Missing required view with ID: com.sysazo.browser:id/rvProxy".
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned. A caller that wants to recover from a layout mismatch
    // has to catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
