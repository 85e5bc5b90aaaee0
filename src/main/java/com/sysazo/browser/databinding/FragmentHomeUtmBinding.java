/*
 * Holds typed references to the views of the fragment_home_utm layout, so callers can reach them
 * without looking up IDs themselves. A caller gets an instance from one of the inflate overloads
 * or from bind. The two-argument inflate forwards to the three-argument one, which inflates the
 * layout, may attach it to a parent, and then hands the new root to bind. bind looks up every
 * required child by resource ID, stops at the first one it cannot find, and reports that ID in a
 * NullPointerException. Otherwise it passes all the views to the private constructor, which stores
 * them in final fields.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.sysazo.browser.R;

/**
 * Implements the AndroidX ViewBinding interface, whose only method is getRoot. The class is final
 * and its constructor is private, so the static factories are the only way to get an instance.
 * Each public field is final and is assigned once in the constructor. Because bind throws before
 * construction if a lookup comes back null, no field of a built instance is ever null.
 */
public final class FragmentHomeUtmBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts its argument to FrameLayout before
   * storing it here, so a root of any other class fails with ClassCastException before this field
   * is set.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Filled from R.id.ad_advertiser. The three fields after it come from ad_price, ad_stars and
   * ad_store. All four are required, so a layout without any one of them cannot be bound.
   */
  @NonNull
  public final TextView adAdvertiser;

  @NonNull
  public final TextView adPrice;

  @NonNull
  public final RatingBar adStars;

  @NonNull
  public final TextView adStore;

  /**
   * Declared as the plain framework Button, so a view with this ID that is not a Button fails the
   * typed assignment in bind.
   */
  @NonNull
  public final Button buttonTryAgain;

  /**
   * This and the next six ConstraintLayout fields are each bound from the cl_ ID that matches the
   * field name. Only their presence and type are checked here; no listeners or state are set on
   * them.
   */
  @NonNull
  public final ConstraintLayout clAdBlocker;

  @NonNull
  public final ConstraintLayout clCleanHistory;

  @NonNull
  public final ConstraintLayout clIncognito;

  @NonNull
  public final ConstraintLayout clQuickActions;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final ConstraintLayout clSearchSafe;

  @NonNull
  public final ConstraintLayout clVpn;

  /**
   * Both close icons are AppCompatImageView and are bound independently from close_cross and
   * close_cross_video.
   */
  @NonNull
  public final AppCompatImageView closeCross;

  @NonNull
  public final AppCompatImageView closeCrossVideo;

  /**
   * The card bound from cv_native. Its position in the layout tree does not matter to bind,
   * because every lookup searches from the same root.
   */
  @NonNull
  public final CardView cvNative;

  /**
   * Declared as AppCompatTextView, not as an EditText, so any code that reads or writes this field
   * sees only the TextView API.
   */
  @NonNull
  public final AppCompatTextView etSearchInput;

  /**
   * This and the other four circle-background fields are FrameLayouts bound from the
   * fl_..._circle_bg IDs.
   */
  @NonNull
  public final FrameLayout flAdCircleBg;

  @NonNull
  public final FrameLayout flCleanHistoryCircleBg;

  @NonNull
  public final FrameLayout flIncognitoCircleBg;

  /**
   * The five quick-action fields are typed as CardView, as the declarations here show, and are
   * looked up one after another from fl_quick_action_1 through fl_quick_action_5.
   */
  @NonNull
  public final CardView flQuickAction1;

  @NonNull
  public final CardView flQuickAction2;

  @NonNull
  public final CardView flQuickAction3;

  @NonNull
  public final CardView flQuickAction4;

  @NonNull
  public final CardView flQuickAction5;

  @NonNull
  public final FrameLayout flSearchSafeCircleBg;

  @NonNull
  public final FrameLayout flVpnCircleBg;

  /**
   * The check-icon fields for ad blocker, clean history, incognito, search safe and VPN are paired
   * with plain icon fields of the same prefix. Each of the ten is looked up separately and each
   * one is required.
   */
  @NonNull
  public final AppCompatImageView ivAdBlockerCheckIcon;

  @NonNull
  public final AppCompatImageView ivAdBlockerIcon;

  @NonNull
  public final AppCompatImageView ivCleanHistoryCheckIcon;

  @NonNull
  public final AppCompatImageView ivCleanHistoryIcon;

  @NonNull
  public final AppCompatImageView ivIncognitoCheckIcon;

  @NonNull
  public final AppCompatImageView ivIncognitoIcon;

  /**
   * Unlike the other iv_ fields, this one is declared as the framework ImageView rather than
   * AppCompatImageView.
   */
  @NonNull
  public final ImageView ivNativeIcon;

  @NonNull
  public final AppCompatImageView ivSearchActionIcon;

  @NonNull
  public final AppCompatImageView ivSearchEngineIcon;

  @NonNull
  public final AppCompatImageView ivSearchSafeCheckIcon;

  @NonNull
  public final AppCompatImageView ivSearchSafeIcon;

  @NonNull
  public final AppCompatImageView ivVpnCheckIcon;

  @NonNull
  public final AppCompatImageView ivVpnIcon;

  /**
   * LinearLayout from the framework, while llToolbar below is the AndroidX LinearLayoutCompat. A
   * view whose class does not match its declared type fails in bind.
   */
  @NonNull
  public final LinearLayout llNativeAd;

  @NonNull
  public final LinearLayoutCompat llToolbar;

  /**
   * MediaView comes from the Google Mobile Ads native-ad package, as the import shows. The binding
   * only holds the reference and does not load any media into it.
   */
  @NonNull
  public final MediaView mvNativeBanner;

  @NonNull
  public final Button nativeActionButton;

  /**
   * The NativeAdView from the same SDK package. It is bound like every other child, and no asset
   * views are registered with it here.
   */
  @NonNull
  public final NativeAdView nativeAdView;

  /**
   * One of three ProgressBar fields. The other two come from progressBarNativeAd and
   * progressBarVideo, whose IDs use camel case rather than underscores.
   */
  @NonNull
  public final ProgressBar pbLoading;

  /**
   * A LottieAnimationView from the com.airbnb.lottie library. The binding neither starts nor
   * configures the animation.
   */
  @NonNull
  public final LottieAnimationView premiumLottieAnimation;

  @NonNull
  public final AppCompatTextView premiumTimer;

  @NonNull
  public final ProgressBar progressBarNativeAd;

  @NonNull
  public final ProgressBar progressBarVideo;

  /**
   * This and the next two fields are RecyclerViews. Adapters and layout managers are not set by
   * this class, so that must happen after binding.
   */
  @NonNull
  public final RecyclerView rvNews;

  @NonNull
  public final RecyclerView rvPinnedSites;

  @NonNull
  public final RecyclerView rvVideos;

  /**
   * The eight tv_ fields are framework TextViews, each bound from the tv_ ID that matches its
   * name.
   */
  @NonNull
  public final TextView tvAdBlockerTitle;

  @NonNull
  public final TextView tvBannerSponsored;

  @NonNull
  public final TextView tvCleanHistoryTitle;

  @NonNull
  public final TextView tvIncognitoTitle;

  @NonNull
  public final TextView tvNativeDescription;

  @NonNull
  public final TextView tvNativeTitle;

  @NonNull
  public final TextView tvSearchSafeTitle;

  @NonNull
  public final TextView tvVpnTitle;

  /**
   * The last field in declaration order and also the last view that bind looks up.
   */
  @NonNull
  public final AppCompatImageView videoImage;

  /**
   * Private, and reached only from bind. Its parameter order must match the argument list in bind
   * exactly, because many neighbouring parameters share a type, and swapping two of them would
   * still compile.
   */
  private FragmentHomeUtmBinding(@NonNull FrameLayout rootView, @NonNull TextView adAdvertiser,
      @NonNull TextView adPrice, @NonNull RatingBar adStars, @NonNull TextView adStore,
      @NonNull Button buttonTryAgain, @NonNull ConstraintLayout clAdBlocker,
      @NonNull ConstraintLayout clCleanHistory, @NonNull ConstraintLayout clIncognito,
      @NonNull ConstraintLayout clQuickActions, @NonNull ConstraintLayout clSearch,
      @NonNull ConstraintLayout clSearchSafe, @NonNull ConstraintLayout clVpn,
      @NonNull AppCompatImageView closeCross, @NonNull AppCompatImageView closeCrossVideo,
      @NonNull CardView cvNative, @NonNull AppCompatTextView etSearchInput,
      @NonNull FrameLayout flAdCircleBg, @NonNull FrameLayout flCleanHistoryCircleBg,
      @NonNull FrameLayout flIncognitoCircleBg, @NonNull CardView flQuickAction1,
      @NonNull CardView flQuickAction2, @NonNull CardView flQuickAction3,
      @NonNull CardView flQuickAction4, @NonNull CardView flQuickAction5,
      @NonNull FrameLayout flSearchSafeCircleBg, @NonNull FrameLayout flVpnCircleBg,
      @NonNull AppCompatImageView ivAdBlockerCheckIcon, @NonNull AppCompatImageView ivAdBlockerIcon,
      @NonNull AppCompatImageView ivCleanHistoryCheckIcon,
      @NonNull AppCompatImageView ivCleanHistoryIcon,
      @NonNull AppCompatImageView ivIncognitoCheckIcon, @NonNull AppCompatImageView ivIncognitoIcon,
      @NonNull ImageView ivNativeIcon, @NonNull AppCompatImageView ivSearchActionIcon,
      @NonNull AppCompatImageView ivSearchEngineIcon,
      @NonNull AppCompatImageView ivSearchSafeCheckIcon,
      @NonNull AppCompatImageView ivSearchSafeIcon, @NonNull AppCompatImageView ivVpnCheckIcon,
      @NonNull AppCompatImageView ivVpnIcon, @NonNull LinearLayout llNativeAd,
      @NonNull LinearLayoutCompat llToolbar, @NonNull MediaView mvNativeBanner,
      @NonNull Button nativeActionButton, @NonNull NativeAdView nativeAdView,
      @NonNull ProgressBar pbLoading, @NonNull LottieAnimationView premiumLottieAnimation,
      @NonNull AppCompatTextView premiumTimer, @NonNull ProgressBar progressBarNativeAd,
      @NonNull ProgressBar progressBarVideo, @NonNull RecyclerView rvNews,
      @NonNull RecyclerView rvPinnedSites, @NonNull RecyclerView rvVideos,
      @NonNull TextView tvAdBlockerTitle, @NonNull TextView tvBannerSponsored,
      @NonNull TextView tvCleanHistoryTitle, @NonNull TextView tvIncognitoTitle,
      @NonNull TextView tvNativeDescription, @NonNull TextView tvNativeTitle,
      @NonNull TextView tvSearchSafeTitle, @NonNull TextView tvVpnTitle,
      @NonNull AppCompatImageView videoImage) {
    // Plain assignments with no null checks. The guarantee that no field is null rests entirely on
    // bind having checked each argument before calling here.
    this.rootView = rootView;
    this.adAdvertiser = adAdvertiser;
    this.adPrice = adPrice;
    this.adStars = adStars;
    this.adStore = adStore;
    this.buttonTryAgain = buttonTryAgain;
    this.clAdBlocker = clAdBlocker;
    this.clCleanHistory = clCleanHistory;
    this.clIncognito = clIncognito;
    this.clQuickActions = clQuickActions;
    this.clSearch = clSearch;
    this.clSearchSafe = clSearchSafe;
    this.clVpn = clVpn;
    this.closeCross = closeCross;
    this.closeCrossVideo = closeCrossVideo;
    this.cvNative = cvNative;
    this.etSearchInput = etSearchInput;
    this.flAdCircleBg = flAdCircleBg;
    this.flCleanHistoryCircleBg = flCleanHistoryCircleBg;
    this.flIncognitoCircleBg = flIncognitoCircleBg;
    this.flQuickAction1 = flQuickAction1;
    this.flQuickAction2 = flQuickAction2;
    this.flQuickAction3 = flQuickAction3;
    this.flQuickAction4 = flQuickAction4;
    this.flQuickAction5 = flQuickAction5;
    this.flSearchSafeCircleBg = flSearchSafeCircleBg;
    this.flVpnCircleBg = flVpnCircleBg;
    this.ivAdBlockerCheckIcon = ivAdBlockerCheckIcon;
    this.ivAdBlockerIcon = ivAdBlockerIcon;
    this.ivCleanHistoryCheckIcon = ivCleanHistoryCheckIcon;
    this.ivCleanHistoryIcon = ivCleanHistoryIcon;
    this.ivIncognitoCheckIcon = ivIncognitoCheckIcon;
    this.ivIncognitoIcon = ivIncognitoIcon;
    this.ivNativeIcon = ivNativeIcon;
    this.ivSearchActionIcon = ivSearchActionIcon;
    this.ivSearchEngineIcon = ivSearchEngineIcon;
    this.ivSearchSafeCheckIcon = ivSearchSafeCheckIcon;
    this.ivSearchSafeIcon = ivSearchSafeIcon;
    this.ivVpnCheckIcon = ivVpnCheckIcon;
    this.ivVpnIcon = ivVpnIcon;
    this.llNativeAd = llNativeAd;
    this.llToolbar = llToolbar;
    this.mvNativeBanner = mvNativeBanner;
    this.nativeActionButton = nativeActionButton;
    this.nativeAdView = nativeAdView;
    this.pbLoading = pbLoading;
    this.premiumLottieAnimation = premiumLottieAnimation;
    this.premiumTimer = premiumTimer;
    this.progressBarNativeAd = progressBarNativeAd;
    this.progressBarVideo = progressBarVideo;
    this.rvNews = rvNews;
    this.rvPinnedSites = rvPinnedSites;
    this.rvVideos = rvVideos;
    this.tvAdBlockerTitle = tvAdBlockerTitle;
    this.tvBannerSponsored = tvBannerSponsored;
    this.tvCleanHistoryTitle = tvCleanHistoryTitle;
    this.tvIncognitoTitle = tvIncognitoTitle;
    this.tvNativeDescription = tvNativeDescription;
    this.tvNativeTitle = tvNativeTitle;
    this.tvSearchSafeTitle = tvSearchSafeTitle;
    this.tvVpnTitle = tvVpnTitle;
    this.videoImage = videoImage;
  }

  /**
   * Returns the same FrameLayout that bind received, so the caller can use it as the fragment's
   * content view.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument overload with a null parent and no attaching. The result is a
   * detached view tree that the caller must add to a hierarchy itself.
   */
  @NonNull
  public static FragmentHomeUtmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for inflation and for attaching. When attachToParent is true, parent
   * must be non-null, because its addView is called directly.
   */
  @NonNull
  public static FragmentHomeUtmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false for attaching. Its inflate call then returns the layout's
    // own root rather than the parent, and that root is the view bind needs. Passing the parent
    // still lets the inflater build layout parameters that suit it.
    View root = inflater.inflate(R.layout.fragment_home_utm, parent, false);
    // Attaching is done here by hand, after inflation, so the caller's attachToParent choice still
    // takes effect even though the inflater was told not to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching. A missing view therefore throws only after the root has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * Can also be used on a view tree that was inflated somewhere else. The argument must be a
   * FrameLayout, and it must hold every listed ID among its descendants.
   */
  @NonNull
  public static FragmentHomeUtmBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing aborts binding.
    int id;
    // The labelled block makes every break skip the successful return and fall through to the
    // throw at the bottom. Because the lookups run in the same order as the fields, that order
    // decides which ID is reported when several are missing. If both cl_vpn and video_image are
    // absent, for example, only cl_vpn is named.
    missingId: {
      // id is assigned before each lookup rather than inlined into it, so it still holds the ID
      // that failed when a break leaves the block.
      id = R.id.ad_advertiser;
      // ViewBindings.findChildViewById searches the children of rootView and returns null when
      // nothing matches. The generic result is cast on assignment, so a view with the right ID but
      // the wrong class throws ClassCastException here rather than being reported as missing.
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

      id = R.id.buttonTryAgain;
      Button buttonTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (buttonTryAgain == null) {
        break missingId;
      }

      id = R.id.cl_ad_blocker;
      ConstraintLayout clAdBlocker = ViewBindings.findChildViewById(rootView, id);
      if (clAdBlocker == null) {
        break missingId;
      }

      id = R.id.cl_clean_history;
      ConstraintLayout clCleanHistory = ViewBindings.findChildViewById(rootView, id);
      if (clCleanHistory == null) {
        break missingId;
      }

      id = R.id.cl_incognito;
      ConstraintLayout clIncognito = ViewBindings.findChildViewById(rootView, id);
      if (clIncognito == null) {
        break missingId;
      }

      id = R.id.cl_quick_actions;
      ConstraintLayout clQuickActions = ViewBindings.findChildViewById(rootView, id);
      if (clQuickActions == null) {
        break missingId;
      }

      id = R.id.cl_search;
      ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.cl_search_safe;
      ConstraintLayout clSearchSafe = ViewBindings.findChildViewById(rootView, id);
      if (clSearchSafe == null) {
        break missingId;
      }

      id = R.id.cl_vpn;
      ConstraintLayout clVpn = ViewBindings.findChildViewById(rootView, id);
      if (clVpn == null) {
        break missingId;
      }

      id = R.id.close_cross;
      AppCompatImageView closeCross = ViewBindings.findChildViewById(rootView, id);
      if (closeCross == null) {
        break missingId;
      }

      id = R.id.close_cross_video;
      AppCompatImageView closeCrossVideo = ViewBindings.findChildViewById(rootView, id);
      if (closeCrossVideo == null) {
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

      id = R.id.fl_ad_circle_bg;
      FrameLayout flAdCircleBg = ViewBindings.findChildViewById(rootView, id);
      if (flAdCircleBg == null) {
        break missingId;
      }

      id = R.id.fl_clean_history_circle_bg;
      FrameLayout flCleanHistoryCircleBg = ViewBindings.findChildViewById(rootView, id);
      if (flCleanHistoryCircleBg == null) {
        break missingId;
      }

      id = R.id.fl_incognito_circle_bg;
      FrameLayout flIncognitoCircleBg = ViewBindings.findChildViewById(rootView, id);
      if (flIncognitoCircleBg == null) {
        break missingId;
      }

      id = R.id.fl_quick_action_1;
      CardView flQuickAction1 = ViewBindings.findChildViewById(rootView, id);
      if (flQuickAction1 == null) {
        break missingId;
      }

      id = R.id.fl_quick_action_2;
      CardView flQuickAction2 = ViewBindings.findChildViewById(rootView, id);
      if (flQuickAction2 == null) {
        break missingId;
      }

      id = R.id.fl_quick_action_3;
      CardView flQuickAction3 = ViewBindings.findChildViewById(rootView, id);
      if (flQuickAction3 == null) {
        break missingId;
      }

      id = R.id.fl_quick_action_4;
      CardView flQuickAction4 = ViewBindings.findChildViewById(rootView, id);
      if (flQuickAction4 == null) {
        break missingId;
      }

      id = R.id.fl_quick_action_5;
      CardView flQuickAction5 = ViewBindings.findChildViewById(rootView, id);
      if (flQuickAction5 == null) {
        break missingId;
      }

      id = R.id.fl_search_safe_circle_bg;
      FrameLayout flSearchSafeCircleBg = ViewBindings.findChildViewById(rootView, id);
      if (flSearchSafeCircleBg == null) {
        break missingId;
      }

      id = R.id.fl_vpn_circle_bg;
      FrameLayout flVpnCircleBg = ViewBindings.findChildViewById(rootView, id);
      if (flVpnCircleBg == null) {
        break missingId;
      }

      id = R.id.iv_ad_blocker_check_icon;
      AppCompatImageView ivAdBlockerCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAdBlockerCheckIcon == null) {
        break missingId;
      }

      id = R.id.iv_ad_blocker_icon;
      AppCompatImageView ivAdBlockerIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAdBlockerIcon == null) {
        break missingId;
      }

      id = R.id.iv_clean_history_check_icon;
      AppCompatImageView ivCleanHistoryCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCleanHistoryCheckIcon == null) {
        break missingId;
      }

      id = R.id.iv_clean_history_icon;
      AppCompatImageView ivCleanHistoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCleanHistoryIcon == null) {
        break missingId;
      }

      id = R.id.iv_incognito_check_icon;
      AppCompatImageView ivIncognitoCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIncognitoCheckIcon == null) {
        break missingId;
      }

      id = R.id.iv_incognito_icon;
      AppCompatImageView ivIncognitoIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIncognitoIcon == null) {
        break missingId;
      }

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

      id = R.id.iv_search_safe_check_icon;
      AppCompatImageView ivSearchSafeCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchSafeCheckIcon == null) {
        break missingId;
      }

      id = R.id.iv_search_safe_icon;
      AppCompatImageView ivSearchSafeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchSafeIcon == null) {
        break missingId;
      }

      id = R.id.iv_vpn_check_icon;
      AppCompatImageView ivVpnCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVpnCheckIcon == null) {
        break missingId;
      }

      id = R.id.iv_vpn_icon;
      AppCompatImageView ivVpnIcon = ViewBindings.findChildViewById(rootView, id);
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

      // Looked up in field order like every other view, not in layout nesting order. The ad views
      // before it, such as ad_advertiser or mv_native_banner, are found whether or not they sit
      // inside this NativeAdView.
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

      id = R.id.premium_lottie_animation;
      LottieAnimationView premiumLottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (premiumLottieAnimation == null) {
        break missingId;
      }

      id = R.id.premium_timer;
      AppCompatTextView premiumTimer = ViewBindings.findChildViewById(rootView, id);
      if (premiumTimer == null) {
        break missingId;
      }

      id = R.id.progressBarNativeAd;
      ProgressBar progressBarNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (progressBarNativeAd == null) {
        break missingId;
      }

      id = R.id.progressBarVideo;
      ProgressBar progressBarVideo = ViewBindings.findChildViewById(rootView, id);
      if (progressBarVideo == null) {
        break missingId;
      }

      id = R.id.rv_news;
      RecyclerView rvNews = ViewBindings.findChildViewById(rootView, id);
      if (rvNews == null) {
        break missingId;
      }

      id = R.id.rv_pinned_sites;
      RecyclerView rvPinnedSites = ViewBindings.findChildViewById(rootView, id);
      if (rvPinnedSites == null) {
        break missingId;
      }

      id = R.id.rv_videos;
      RecyclerView rvVideos = ViewBindings.findChildViewById(rootView, id);
      if (rvVideos == null) {
        break missingId;
      }

      id = R.id.tv_ad_blocker_title;
      TextView tvAdBlockerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdBlockerTitle == null) {
        break missingId;
      }

      id = R.id.tv_banner_sponsored;
      TextView tvBannerSponsored = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerSponsored == null) {
        break missingId;
      }

      id = R.id.tv_clean_history_title;
      TextView tvCleanHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCleanHistoryTitle == null) {
        break missingId;
      }

      id = R.id.tv_incognito_title;
      TextView tvIncognitoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIncognitoTitle == null) {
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

      id = R.id.tv_search_safe_title;
      TextView tvSearchSafeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchSafeTitle == null) {
        break missingId;
      }

      id = R.id.tv_vpn_title;
      TextView tvVpnTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVpnTitle == null) {
        break missingId;
      }

      id = R.id.video_image;
      AppCompatImageView videoImage = ViewBindings.findChildViewById(rootView, id);
      if (videoImage == null) {
        break missingId;
      }

      // Reached only when all 60 lookups returned a view. The cast to FrameLayout is the one point
      // where the root's class is checked, so a root of another type fails here with
      // ClassCastException, not with the missing-view exception.
      return new FragmentHomeUtmBinding((FrameLayout) rootView, adAdvertiser, adPrice, adStars,
          adStore, buttonTryAgain, clAdBlocker, clCleanHistory, clIncognito, clQuickActions,
          clSearch, clSearchSafe, clVpn, closeCross, closeCrossVideo, cvNative, etSearchInput,
          flAdCircleBg, flCleanHistoryCircleBg, flIncognitoCircleBg, flQuickAction1, flQuickAction2,
          flQuickAction3, flQuickAction4, flQuickAction5, flSearchSafeCircleBg, flVpnCircleBg,
          ivAdBlockerCheckIcon, ivAdBlockerIcon, ivCleanHistoryCheckIcon, ivCleanHistoryIcon,
          ivIncognitoCheckIcon, ivIncognitoIcon, ivNativeIcon, ivSearchActionIcon,
          ivSearchEngineIcon, ivSearchSafeCheckIcon, ivSearchSafeIcon, ivVpnCheckIcon, ivVpnIcon,
          llNativeAd, llToolbar, mvNativeBanner, nativeActionButton, nativeAdView, pbLoading,
          premiumLottieAnimation, premiumTimer, progressBarNativeAd, progressBarVideo, rvNews,
          rvPinnedSites, rvVideos, tvAdBlockerTitle, tvBannerSponsored, tvCleanHistoryTitle,
          tvIncognitoTitle, tvNativeDescription, tvNativeTitle, tvSearchSafeTitle, tvVpnTitle,
          videoImage);
    }
    // id still holds the first ID that was not found, and getResourceName turns it into the
    // "package:type/entry" form. A missing ad_price, for example, yields
    // "com.sysazo.browser:id/ad_price".
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of a null being returned, so callers never receive
    // a partly bound object. The message names only the first missing ID, so fixing one layout
    // problem can bring up the next one on a later run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
