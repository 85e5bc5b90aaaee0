/*
 * Gives typed, non-null references to every view with an id in the fragment_home_vpn layout, so
 * callers reach them as fields instead of looking each one up. Callers get an instance from one of
 * the inflate overloads or from bind. Both inflate paths end in bind, which finds each id beneath
 * the given root and hands the results to the private constructor. The fields are final and set
 * once, so an instance stays tied to the one view tree it was bound to, and inflating again yields
 * a new instance with new views. The included progress layout is exposed as its own nested binding
 * rather than as a bare view.
 */
package com.sysazo.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.imageview.ShapeableImageView;
import com.sysazo.browser.R;

public final class FragmentHomeVpnBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is kept private and exposed only through getRoot, which returns
   * it with its narrower FrameLayout type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView adAdvertiser;

  @NonNull
  public final TextView adPrice;

  @NonNull
  public final RatingBar adStars;

  @NonNull
  public final TextView adStore;

  @NonNull
  public final CardView addTimeAdsRoot;

  @NonNull
  public final CardView addTimeFreeRoot;

  @NonNull
  public final LottieAnimationView anim;

  @NonNull
  public final LinearLayout chainRoot;

  @NonNull
  public final AppCompatImageView circleConnect;

  @NonNull
  public final ConstraintLayout circleConnectRoot;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final ConstraintLayout clVpn;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final CardView cvNative;

  @NonNull
  public final AppCompatTextView etSearchInput;

  @NonNull
  public final FrameLayout flVpnCircleBg;

  /**
   * Holds a binding, not a view. bind finds the include's root by id and passes it to
   * FragmentProgressLoadingBinding.bind, so the included layout's own children are reached through
   * this object.
   */
  @NonNull
  public final FragmentProgressLoadingBinding includedProgress;

  @NonNull
  public final ImageView ivNativeIcon;

  @NonNull
  public final AppCompatImageView ivSearchActionIcon;

  @NonNull
  public final AppCompatImageView ivSearchEngineIcon;

  @NonNull
  public final AppCompatImageView ivVdOnboarding;

  @NonNull
  public final AppCompatImageView ivVpnCheckIcon;

  @NonNull
  public final ShapeableImageView ivVpnIcon;

  @NonNull
  public final LinearLayout llNativeAd;

  @NonNull
  public final LinearLayoutCompat llToolbar;

  @NonNull
  public final MediaView mvNativeBanner;

  @NonNull
  public final Button nativeActionButton;

  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final ProgressBar progressBarNativeAd;

  @NonNull
  public final TextView remainTimer;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvConnect;

  @NonNull
  public final TextView tvNativeDescription;

  @NonNull
  public final TextView tvNativeTitle;

  @NonNull
  public final TextView tvTitleMinsInter;

  @NonNull
  public final TextView tvTitleMinsRewarded;

  /**
   * Private, so the only way to get an instance is through bind, which never passes a null
   * argument. The constructor only stores each argument in the field of the same name.
   */
  private FragmentHomeVpnBinding(@NonNull FrameLayout rootView, @NonNull TextView adAdvertiser,
      @NonNull TextView adPrice, @NonNull RatingBar adStars, @NonNull TextView adStore,
      @NonNull CardView addTimeAdsRoot, @NonNull CardView addTimeFreeRoot,
      @NonNull LottieAnimationView anim, @NonNull LinearLayout chainRoot,
      @NonNull AppCompatImageView circleConnect, @NonNull ConstraintLayout circleConnectRoot,
      @NonNull ConstraintLayout clSearch, @NonNull ConstraintLayout clVpn,
      @NonNull ConstraintLayout constraintLayout, @NonNull CardView cvNative,
      @NonNull AppCompatTextView etSearchInput, @NonNull FrameLayout flVpnCircleBg,
      @NonNull FragmentProgressLoadingBinding includedProgress, @NonNull ImageView ivNativeIcon,
      @NonNull AppCompatImageView ivSearchActionIcon, @NonNull AppCompatImageView ivSearchEngineIcon,
      @NonNull AppCompatImageView ivVdOnboarding, @NonNull AppCompatImageView ivVpnCheckIcon,
      @NonNull ShapeableImageView ivVpnIcon, @NonNull LinearLayout llNativeAd,
      @NonNull LinearLayoutCompat llToolbar, @NonNull MediaView mvNativeBanner,
      @NonNull Button nativeActionButton, @NonNull NativeAdView nativeAdView,
      @NonNull ProgressBar pbLoading, @NonNull ProgressBar progressBarNativeAd,
      @NonNull TextView remainTimer, @NonNull ScrollView scrollView, @NonNull TextView tvConnect,
      @NonNull TextView tvNativeDescription, @NonNull TextView tvNativeTitle,
      @NonNull TextView tvTitleMinsInter, @NonNull TextView tvTitleMinsRewarded) {
    this.rootView = rootView;
    this.adAdvertiser = adAdvertiser;
    this.adPrice = adPrice;
    this.adStars = adStars;
    this.adStore = adStore;
    this.addTimeAdsRoot = addTimeAdsRoot;
    this.addTimeFreeRoot = addTimeFreeRoot;
    this.anim = anim;
    this.chainRoot = chainRoot;
    this.circleConnect = circleConnect;
    this.circleConnectRoot = circleConnectRoot;
    this.clSearch = clSearch;
    this.clVpn = clVpn;
    this.constraintLayout = constraintLayout;
    this.cvNative = cvNative;
    this.etSearchInput = etSearchInput;
    this.flVpnCircleBg = flVpnCircleBg;
    this.includedProgress = includedProgress;
    this.ivNativeIcon = ivNativeIcon;
    this.ivSearchActionIcon = ivSearchActionIcon;
    this.ivSearchEngineIcon = ivSearchEngineIcon;
    this.ivVdOnboarding = ivVdOnboarding;
    this.ivVpnCheckIcon = ivVpnCheckIcon;
    this.ivVpnIcon = ivVpnIcon;
    this.llNativeAd = llNativeAd;
    this.llToolbar = llToolbar;
    this.mvNativeBanner = mvNativeBanner;
    this.nativeActionButton = nativeActionButton;
    this.nativeAdView = nativeAdView;
    this.pbLoading = pbLoading;
    this.progressBarNativeAd = progressBarNativeAd;
    this.remainTimer = remainTimer;
    this.scrollView = scrollView;
    this.tvConnect = tvConnect;
    this.tvNativeDescription = tvNativeDescription;
    this.tvNativeTitle = tvNativeTitle;
    this.tvTitleMinsInter = tvTitleMinsInter;
    this.tvTitleMinsRewarded = tvTitleMinsRewarded;
  }

  /**
   * Returns the same FrameLayout on every call. This is the view to hand to whatever displays the
   * layout, and every public field is a view found beneath it.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attach. With a null parent the inflater has no parent to build
   * layout params from, so the root's own layout_ attributes are not applied until the caller adds
   * it to a container.
   */
  @NonNull
  public static FragmentHomeVpnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater even when attachToParent is true. The parent is used only to
   * build the root's layout params, and the root is then added by hand so that the root itself,
   * not the parent, goes on to bind.
   */
  @NonNull
  public static FragmentHomeVpnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_vpn, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach, so a layout lacking an id throws only once its root is
    // already inside the parent.
    return bind(root);
  }

  /**
   * Checks each required id in a fixed order. The first lookup that returns null ends the search,
   * and the method throws naming that id instead of returning a partly filled binding. It also
   * accepts a root inflated elsewhere, as long as that tree has every id and its root is a
   * FrameLayout.
   */
  @NonNull
  public static FragmentHomeVpnBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, so the error can name it.
    int id;
    // Inside this block, id always holds the id being checked, so after a break it still holds the
    // one that failed. Example: if ad_advertiser is found but ad_price is not, the break in the
    // second check leaves id equal to R.id.ad_price, and that is the name reported below.
    missingId: {
      id = R.id.ad_advertiser;
      // findChildViewById returns the matching descendant or null. The result is assigned straight
      // to the declared type, so a view with this id but of another class fails with a
      // ClassCastException rather than a null.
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

      id = R.id.add_time_ads_root;
      CardView addTimeAdsRoot = ViewBindings.findChildViewById(rootView, id);
      if (addTimeAdsRoot == null) {
        break missingId;
      }

      id = R.id.add_time_free_root;
      CardView addTimeFreeRoot = ViewBindings.findChildViewById(rootView, id);
      if (addTimeFreeRoot == null) {
        break missingId;
      }

      id = R.id.anim;
      LottieAnimationView anim = ViewBindings.findChildViewById(rootView, id);
      if (anim == null) {
        break missingId;
      }

      id = R.id.chain_root;
      LinearLayout chainRoot = ViewBindings.findChildViewById(rootView, id);
      if (chainRoot == null) {
        break missingId;
      }

      id = R.id.circle_connect;
      AppCompatImageView circleConnect = ViewBindings.findChildViewById(rootView, id);
      if (circleConnect == null) {
        break missingId;
      }

      id = R.id.circle_connect_root;
      ConstraintLayout circleConnectRoot = ViewBindings.findChildViewById(rootView, id);
      if (circleConnectRoot == null) {
        break missingId;
      }

      id = R.id.cl_search;
      ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.cl_vpn;
      ConstraintLayout clVpn = ViewBindings.findChildViewById(rootView, id);
      if (clVpn == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.cv_native;
      CardView cvNative = ViewBindings.findChildViewById(rootView, id);
      if (cvNative == null) {
        break missingId;
      }

      id = R.id.et_search_input;
      AppCompatTextView etSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (etSearchInput == null) {
        break missingId;
      }

      id = R.id.fl_vpn_circle_bg;
      FrameLayout flVpnCircleBg = ViewBindings.findChildViewById(rootView, id);
      if (flVpnCircleBg == null) {
        break missingId;
      }

      id = R.id.included_progress;
      // Only the include's root is looked up here, typed as plain View. The nested binding then
      // checks the included layout's own ids.
      View includedProgress = ViewBindings.findChildViewById(rootView, id);
      if (includedProgress == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups in this list. Any error it raises about
      // the included layout surfaces ahead of a missing id further down.
      FragmentProgressLoadingBinding binding_includedProgress = FragmentProgressLoadingBinding.bind(includedProgress);

      id = R.id.iv_native_icon;
      ImageView ivNativeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNativeIcon == null) {
        break missingId;
      }

      id = R.id.iv_search_action_icon;
      AppCompatImageView ivSearchActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchActionIcon == null) {
        break missingId;
      }

      id = R.id.iv_search_engine_icon;
      AppCompatImageView ivSearchEngineIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchEngineIcon == null) {
        break missingId;
      }

      id = R.id.iv_vd_onboarding;
      AppCompatImageView ivVdOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (ivVdOnboarding == null) {
        break missingId;
      }

      id = R.id.iv_vpn_check_icon;
      AppCompatImageView ivVpnCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVpnCheckIcon == null) {
        break missingId;
      }

      id = R.id.iv_vpn_icon;
      ShapeableImageView ivVpnIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVpnIcon == null) {
        break missingId;
      }

      id = R.id.ll_native_ad;
      LinearLayout llNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (llNativeAd == null) {
        break missingId;
      }

      id = R.id.ll_toolbar;
      LinearLayoutCompat llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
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
      NativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.progressBarNativeAd;
      ProgressBar progressBarNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (progressBarNativeAd == null) {
        break missingId;
      }

      id = R.id.remain_timer;
      TextView remainTimer = ViewBindings.findChildViewById(rootView, id);
      if (remainTimer == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_connect;
      TextView tvConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvConnect == null) {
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

      id = R.id.tv_title_mins_inter;
      TextView tvTitleMinsInter = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMinsInter == null) {
        break missingId;
      }

      id = R.id.tv_title_mins_rewarded;
      TextView tvTitleMinsRewarded = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMinsRewarded == null) {
        break missingId;
      }

      // Reached only when all 37 lookups succeeded. The root is cast to FrameLayout only here,
      // after every check, so a root of another class fails with a ClassCastException rather than
      // the missing-view message.
      return new FragmentHomeVpnBinding((FrameLayout) rootView, adAdvertiser, adPrice, adStars,
          adStore, addTimeAdsRoot, addTimeFreeRoot, anim, chainRoot, circleConnect,
          circleConnectRoot, clSearch, clVpn, constraintLayout, cvNative, etSearchInput,
          flVpnCircleBg, binding_includedProgress, ivNativeIcon, ivSearchActionIcon,
          ivSearchEngineIcon, ivVdOnboarding, ivVpnCheckIcon, ivVpnIcon, llNativeAd, llToolbar,
          mvNativeBanner, nativeActionButton, nativeAdView, pbLoading, progressBarNativeAd,
          remainTimer, scrollView, tvConnect, tvNativeDescription, tvNativeTitle, tvTitleMinsInter,
          tvTitleMinsRewarded);
    }
    // Reached only through a break, with id holding the lookup that failed. getResourceName turns
    // the numeric id into its package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is named, even if several are absent. Because the type is
    // NullPointerException, a handler for that type also catches a layout lacking one of these
    // ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
