/*
 * Turns the fragment_home_vd layout into one object whose final fields give typed access to each
 * child view, so callers do not need their own findViewById calls. Callers either inflate the
 * layout through one of the inflate overloads, which hand the new root to bind, or pass an already
 * inflated root straight to bind. bind looks up every child id in a fixed order and calls the
 * private constructor only once all of them are found. The constructor stores the root and every
 * child, and nothing is reassigned afterwards. If any lookup fails, no object is built and a
 * NullPointerException names the first absent id.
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
 * Holds references only and adds no behaviour, so a holder that keeps an instance keeps the whole
 * inflated view tree alive for as long as it holds it.
 */
public final class FragmentHomeVdBinding implements ViewBinding {
  /**
   * The inflated layout root, which getRoot exposes. It is stored as a FrameLayout because bind
   * casts the view it receives to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * This field and the three after it hold the views with the ad_ ids. Like every public field
   * here, each is assigned once in the constructor and is non-null whenever an instance exists,
   * because bind refuses to build one with any view absent.
   */
  @NonNull
  public final TextView adAdvertiser;

  @NonNull
  public final TextView adPrice;

  @NonNull
  public final RatingBar adStars;

  @NonNull
  public final TextView adStore;

  @NonNull
  public final Button buttonTryAgain;

  /**
   * The seven ConstraintLayout fields starting here match the cl_ ids, one per id, and keep the
   * same alphabetical order as the lookups in bind.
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

  @NonNull
  public final AppCompatImageView closeCross;

  @NonNull
  public final AppCompatImageView closeCrossVideo;

  @NonNull
  public final CardView cvNative;

  /**
   * Despite the et prefix, the type is AppCompatTextView, not an EditText subclass, so code that
   * needs editing methods cannot get them through this field.
   */
  @NonNull
  public final AppCompatTextView etSearchInput;

  @NonNull
  public final FrameLayout flAdCircleBg;

  @NonNull
  public final FrameLayout flCleanHistoryCircleBg;

  @NonNull
  public final FrameLayout flIncognitoCircleBg;

  /**
   * flQuickAction1 to flQuickAction5 match fl_quick_action_1 to fl_quick_action_5. Despite the fl
   * prefix they are typed as CardView, so treat them through CardView or FrameLayout methods, not
   * as plain FrameLayout fields.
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

  @NonNull
  public final AppCompatImageView ivInsertCopied;

  /**
   * The only image field declared as plain ImageView rather than AppCompatImageView, which matches
   * the type bind asks for with iv_native_icon.
   */
  @NonNull
  public final ImageView ivNativeIcon;

  @NonNull
  public final AppCompatImageView ivPicture;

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

  @NonNull
  public final LinearLayout llNativeAd;

  @NonNull
  public final LinearLayoutCompat llToolbar;

  /**
   * MediaView and NativeAdView come from the Google Mobile Ads SDK. Only the view references are
   * kept here, and no ad object is attached to them by this class.
   */
  @NonNull
  public final MediaView mvNativeBanner;

  @NonNull
  public final Button nativeActionButton;

  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final LottieAnimationView premiumLottieAnimation;

  @NonNull
  public final AppCompatTextView premiumTimer;

  @NonNull
  public final ProgressBar progressBarNativeAd;

  @NonNull
  public final ProgressBar progressBarVideo;

  /**
   * The three RecyclerView fields arrive without an adapter or layout manager from this class, so
   * those must be set by whoever uses the binding.
   */
  @NonNull
  public final RecyclerView rvNews;

  @NonNull
  public final RecyclerView rvPinnedSites;

  @NonNull
  public final RecyclerView rvVideos;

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
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVpnTitle;

  /**
   * A CardView found by the id vd_root. It is a descendant of the layout and a different object
   * from the rootView field that getRoot returns.
   */
  @NonNull
  public final CardView vdRoot;

  @NonNull
  public final AppCompatImageView videoImage;

  /**
   * Private, so the only way in is through bind. Many parameters share a type, so a reordering
   * here that is not mirrored in the call inside bind would still compile while putting views into
   * the wrong fields.
   */
  private FragmentHomeVdBinding(@NonNull FrameLayout rootView, @NonNull TextView adAdvertiser,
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
      @NonNull AppCompatImageView ivCleanHistoryIcon, @NonNull AppCompatImageView ivIncognitoCheckIcon,
      @NonNull AppCompatImageView ivIncognitoIcon, @NonNull AppCompatImageView ivInsertCopied,
      @NonNull ImageView ivNativeIcon, @NonNull AppCompatImageView ivPicture,
      @NonNull AppCompatImageView ivSearchActionIcon, @NonNull AppCompatImageView ivSearchEngineIcon,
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
      @NonNull TextView tvSearchSafeTitle, @NonNull TextView tvTitle, @NonNull TextView tvVpnTitle,
      @NonNull CardView vdRoot, @NonNull AppCompatImageView videoImage) {
    // Plain assignments with no checks. The non-null guarantee rests entirely on the lookups bind
    // performs before calling this constructor.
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
    this.ivInsertCopied = ivInsertCopied;
    this.ivNativeIcon = ivNativeIcon;
    this.ivPicture = ivPicture;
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
    this.tvTitle = tvTitle;
    this.tvVpnTitle = tvVpnTitle;
    this.vdRoot = vdRoot;
    this.videoImage = videoImage;
  }

  /**
   * Narrows the return type of the ViewBinding method from View to FrameLayout, so callers get the
   * root's concrete type without casting. It returns the same instance on every call.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching. LayoutInflater then has no parent to build
   * LayoutParams from, so the root element's layout_ attributes do not take effect until the view
   * is added to a container.
   */
  @NonNull
  public static FragmentHomeVdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeVdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build LayoutParams from it, but attachment is
    // always declined here. With attach set to true, LayoutInflater would return the parent
    // instead of the inflated root, and bind needs the inflated root itself.
    View root = inflater.inflate(R.layout.fragment_home_vd, parent, false);
    // Attaching is done by hand after inflation. If attachToParent is true, parent must be
    // non-null, or addView throws a NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so a layout missing any required id fails the same way
    // however the binding was created.
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout inflated from this layout. A root of another type passes every
   * lookup and then fails with a ClassCastException at the cast in the final constructor call.
   */
  @NonNull
  public static FragmentHomeVdBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends in the exception below.
    int id;
    // A labelled block acting as a single failure exit. Every break jumps past the return to the
    // message code below, and id still holds the id that failed. For example, if ad_price is
    // absent, the block is left with id equal to R.id.ad_price and the check for ad_stars is never
    // reached.
    missingId: {
      id = R.id.ad_advertiser;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself. The generic result is cast to the declared type, so a view with the
      // right id but the wrong class throws a ClassCastException rather than returning null.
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

      // This id is written in camel case, unlike most ids in the layout, and the later
      // progressBarNativeAd and progressBarVideo are as well. The R.id names must match the layout
      // exactly, so renaming any of them in the layout means updating these lines too.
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

      // Each of the five quick action cards is checked separately, so a layout with only four of
      // them fails at fl_quick_action_5 even though the first four were found.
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

      id = R.id.iv_insert_copied;
      AppCompatImageView ivInsertCopied = ViewBindings.findChildViewById(rootView, id);
      if (ivInsertCopied == null) {
        break missingId;
      }

      // This lookup asks for ImageView, so a layout child of any ImageView subclass fits here. The
      // neighbouring lookups need AppCompatImageView specifically.
      id = R.id.iv_native_icon;
      ImageView ivNativeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNativeIcon == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      AppCompatImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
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

      // The ad-related views are looked up like all the others, so the layout must always contain
      // them even when no ad is shown.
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

      // The native ad container is required as well. Other ad fields such as tvNativeTitle are
      // looked up separately from the same rootView, not inside this container, so they only need
      // to be somewhere under rootView.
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

      // LottieAnimationView is a third-party view type, so the library must be on the classpath at
      // inflation time for the layout to produce this child at all.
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_vpn_title;
      TextView tvVpnTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVpnTitle == null) {
        break missingId;
      }

      // The search runs only over descendants, so this id has to belong to a child view. Putting
      // vd_root on the layout root itself would make this lookup return null.
      id = R.id.vd_root;
      CardView vdRoot = ViewBindings.findChildViewById(rootView, id);
      if (vdRoot == null) {
        break missingId;
      }

      // The last required lookup. Only after this check passes does control reach the constructor
      // call, so any view added to the layout needs both a lookup here and a matching constructor
      // argument in the same position.
      id = R.id.video_image;
      AppCompatImageView videoImage = ViewBindings.findChildViewById(rootView, id);
      if (videoImage == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout here rather than checked at the start of bind, so a wrong
      // root type is reported only after every child lookup has succeeded.
      return new FragmentHomeVdBinding((FrameLayout) rootView, adAdvertiser, adPrice, adStars,
          adStore, buttonTryAgain, clAdBlocker, clCleanHistory, clIncognito, clQuickActions,
          clSearch, clSearchSafe, clVpn, closeCross, closeCrossVideo, cvNative, etSearchInput,
          flAdCircleBg, flCleanHistoryCircleBg, flIncognitoCircleBg, flQuickAction1, flQuickAction2,
          flQuickAction3, flQuickAction4, flQuickAction5, flSearchSafeCircleBg, flVpnCircleBg,
          ivAdBlockerCheckIcon, ivAdBlockerIcon, ivCleanHistoryCheckIcon, ivCleanHistoryIcon,
          ivIncognitoCheckIcon, ivIncognitoIcon, ivInsertCopied, ivNativeIcon, ivPicture,
          ivSearchActionIcon, ivSearchEngineIcon, ivSearchSafeCheckIcon, ivSearchSafeIcon,
          ivVpnCheckIcon, ivVpnIcon, llNativeAd, llToolbar, mvNativeBanner, nativeActionButton,
          nativeAdView, pbLoading, premiumLottieAnimation, premiumTimer, progressBarNativeAd,
          progressBarVideo, rvNews, rvPinnedSites, rvVideos, tvAdBlockerTitle, tvBannerSponsored,
          tvCleanHistoryTitle, tvIncognitoTitle, tvNativeDescription, tvNativeTitle,
          tvSearchSafeTitle, tvTitle, tvVpnTitle, vdRoot, videoImage);
    }
    // Reached only through a break, with id set to the failed lookup. getResourceName turns it
    // into a "package:type/entry" name such as "<package>:id/ad_price", which is easier to act on
    // than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with the resource name appended, so a missing view surfaces
    // at bind time rather than later, when some field would otherwise be used as null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
