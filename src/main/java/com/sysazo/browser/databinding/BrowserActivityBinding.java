/*
 * Wraps an inflated browser_activity layout in an object that holds a typed reference to each
 * required view, so callers read fields instead of repeating id lookups. Either inflate method
 * builds the view tree from the layout resource and passes its root to bind, or a caller passes an
 * already inflated root to bind directly. bind resolves the ids in a fixed order and wraps four
 * included sub-layouts in their own binding classes. It constructs the object only after every
 * lookup succeeds. The first view that cannot be found ends binding with a NullPointerException
 * naming that id's resource.
 */
package com.sysazo.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.anthonycr.progress.AnimatedProgressBar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sysazo.browser.R;
import com.sysazo.browser.search.SearchView;

/**
 * Every field is final and set once by the private constructor, and the only caller of that
 * constructor is bind.
 */
public final class BrowserActivityBinding implements ViewBinding {
  /**
   * The view that bind received; bind's cast means it must be a FrameLayout, and getRoot hands it
   * back unchanged.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView adCountSite;

  @NonNull
  public final LottieAnimationView adblockLottieAnimation;

  @NonNull
  public final AppCompatImageView adblockRiIcon;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final BottomNavigationView bottomNavigationBrowsing;

  @NonNull
  public final FrameLayout bottomNavigationFrame;

  /**
   * Holds a nested binding rather than a view: bind finds the view with id bottom_sheet and wraps
   * it with BookmarkListItemBinding.bind, so that include's children are reached through this
   * object.
   */
  @NonNull
  public final BookmarkListItemBinding bottomSheet;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final RecyclerView desktopTabsList;

  /**
   * This field and the next two are nested bindings of included sub-layouts, built the same way as
   * bottomSheet.
   */
  @NonNull
  public final DialogClearPrivacyBinding dialogClearPrivacy;

  @NonNull
  public final DialogFeedbackBinding dialogFeedback;

  @NonNull
  public final DialogPrivacyBinding dialogPrivacy;

  @NonNull
  public final LinearLayout findBar;

  @NonNull
  public final ImageButton findNext;

  @NonNull
  public final ImageButton findPrevious;

  @NonNull
  public final TextView findQuery;

  @NonNull
  public final ImageButton findQuit;

  @NonNull
  public final AppCompatImageView ivDownloadButton;

  @NonNull
  public final AppCompatImageView ivSearchActionIcon;

  @NonNull
  public final LottieAnimationView lottieDownloadButton;

  @NonNull
  public final AppCompatImageView lowAndroidImagePremium;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final LottieAnimationView premiumLottieAnimation;

  @NonNull
  public final AnimatedProgressBar progressView;

  @NonNull
  public final AppCompatImageView proxyFlag;

  @NonNull
  public final RelativeLayout rlAdsLabel;

  @NonNull
  public final SearchView search;

  @NonNull
  public final ConstraintLayout searchContainer;

  @NonNull
  public final ImageView searchRefresh;

  @NonNull
  public final ImageView searchSslStatus;

  @NonNull
  public final FrameLayout standardBottomSheetRoot;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  @NonNull
  public final TextView tvAdsCount;

  @NonNull
  public final LinearLayout uiLayout;

  /**
   * Private, so code outside this class cannot build an instance with views that bind has not
   * checked.
   */
  private BrowserActivityBinding(@NonNull FrameLayout rootView, @NonNull TextView adCountSite,
      @NonNull LottieAnimationView adblockLottieAnimation,
      @NonNull AppCompatImageView adblockRiIcon,
      @NonNull BottomNavigationView bottomNavigation,
      @NonNull BottomNavigationView bottomNavigationBrowsing,
      @NonNull FrameLayout bottomNavigationFrame, @NonNull BookmarkListItemBinding bottomSheet,
      @NonNull FrameLayout contentFrame, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull RecyclerView desktopTabsList,
      @NonNull DialogClearPrivacyBinding dialogClearPrivacy,
      @NonNull DialogFeedbackBinding dialogFeedback, @NonNull DialogPrivacyBinding dialogPrivacy,
      @NonNull LinearLayout findBar, @NonNull ImageButton findNext,
      @NonNull ImageButton findPrevious, @NonNull TextView findQuery,
      @NonNull ImageButton findQuit, @NonNull AppCompatImageView ivDownloadButton,
      @NonNull AppCompatImageView ivSearchActionIcon,
      @NonNull LottieAnimationView lottieDownloadButton,
      @NonNull AppCompatImageView lowAndroidImagePremium,
      @NonNull FragmentContainerView navHostFragment,
      @NonNull LottieAnimationView premiumLottieAnimation,
      @NonNull AnimatedProgressBar progressView, @NonNull AppCompatImageView proxyFlag,
      @NonNull RelativeLayout rlAdsLabel, @NonNull SearchView search,
      @NonNull ConstraintLayout searchContainer, @NonNull ImageView searchRefresh,
      @NonNull ImageView searchSslStatus, @NonNull FrameLayout standardBottomSheetRoot,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull Toolbar toolbar,
      @NonNull ConstraintLayout toolbarLayout, @NonNull TextView tvAdsCount,
      @NonNull LinearLayout uiLayout) {
    this.rootView = rootView;
    this.adCountSite = adCountSite;
    this.adblockLottieAnimation = adblockLottieAnimation;
    this.adblockRiIcon = adblockRiIcon;
    this.bottomNavigation = bottomNavigation;
    this.bottomNavigationBrowsing = bottomNavigationBrowsing;
    this.bottomNavigationFrame = bottomNavigationFrame;
    this.bottomSheet = bottomSheet;
    this.contentFrame = contentFrame;
    this.coordinatorLayout = coordinatorLayout;
    this.desktopTabsList = desktopTabsList;
    this.dialogClearPrivacy = dialogClearPrivacy;
    this.dialogFeedback = dialogFeedback;
    this.dialogPrivacy = dialogPrivacy;
    this.findBar = findBar;
    this.findNext = findNext;
    this.findPrevious = findPrevious;
    this.findQuery = findQuery;
    this.findQuit = findQuit;
    this.ivDownloadButton = ivDownloadButton;
    this.ivSearchActionIcon = ivSearchActionIcon;
    this.lottieDownloadButton = lottieDownloadButton;
    this.lowAndroidImagePremium = lowAndroidImagePremium;
    this.navHostFragment = navHostFragment;
    this.premiumLottieAnimation = premiumLottieAnimation;
    this.progressView = progressView;
    this.proxyFlag = proxyFlag;
    this.rlAdsLabel = rlAdsLabel;
    this.search = search;
    this.searchContainer = searchContainer;
    this.searchRefresh = searchRefresh;
    this.searchSslStatus = searchSslStatus;
    this.standardBottomSheetRoot = standardBottomSheetRoot;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.tvAdsCount = tvAdsCount;
    this.uiLayout = uiLayout;
  }

  /**
   * Returns the same root object that bind received, which is what a caller passes to
   * setContentView or adds to a container.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root is left unattached and gets no layout parameters from a
   * container; the caller must attach getRoot itself.
   */
  @NonNull
  public static BrowserActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned View is the layout root itself. A
    // non-null parent still lets the inflater build layout parameters suited to that parent.
    // Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.browser_activity, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, but the lookups only search beneath root, so attaching does
    // not change what they find.
    return bind(root);
  }

  /**
   * Resolves every required child of rootView, which must be the root of a browser_activity
   * layout. It needs no inflater, so it also works on a tree that was inflated elsewhere.
   */
  @NonNull
  public static BrowserActivityBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Labeled block: a break jumps past the return to the throw below, with id still holding the
    // lookup that failed. Example: if the first six lookups succeed and bottom_sheet is absent, id
    // equals R.id.bottom_sheet when the break runs, and the exception names that resource.
    missingId: {
      id = R.id.ad_count_site;
      // findChildViewById searches the views below rootView, so an id carried by rootView itself
      // is not matched. Its generic result is cast at this assignment, so a view of a different
      // class under this id throws ClassCastException instead of producing null.
      TextView adCountSite = ViewBindings.findChildViewById(rootView, id);
      if (adCountSite == null) {
        break missingId;
      }

      id = R.id.adblock_lottie_animation;
      LottieAnimationView adblockLottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (adblockLottieAnimation == null) {
        break missingId;
      }

      id = R.id.adblock_ri_icon;
      AppCompatImageView adblockRiIcon = ViewBindings.findChildViewById(rootView, id);
      if (adblockRiIcon == null) {
        break missingId;
      }

      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_browsing;
      BottomNavigationView bottomNavigationBrowsing = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationBrowsing == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_frame;
      FrameLayout bottomNavigationFrame = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationFrame == null) {
        break missingId;
      }

      id = R.id.bottom_sheet;
      // Looked up as a plain View because it is the root of an included layout. Only after it is
      // found is it handed to the nested binding, whose own bind resolves its children.
      View bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }
      // Runs inline with the lookups, so the nested binding is built before content_frame and the
      // later ids are checked.
      BookmarkListItemBinding bindBottomSheet = BookmarkListItemBinding.bind(bottomSheet);

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.desktop_tabs_list;
      RecyclerView desktopTabsList = ViewBindings.findChildViewById(rootView, id);
      if (desktopTabsList == null) {
        break missingId;
      }

      id = R.id.dialog_clear_privacy;
      View dialogClearPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (dialogClearPrivacy == null) {
        break missingId;
      }
      // Same pattern as bottom_sheet: the include's root is found by id and then wrapped in its
      // own binding class.
      DialogClearPrivacyBinding bindDialogClearPrivacy = DialogClearPrivacyBinding.bind(dialogClearPrivacy);

      id = R.id.dialog_feedback;
      View dialogFeedback = ViewBindings.findChildViewById(rootView, id);
      if (dialogFeedback == null) {
        break missingId;
      }
      DialogFeedbackBinding bindDialogFeedback = DialogFeedbackBinding.bind(dialogFeedback);

      id = R.id.dialog_privacy;
      View dialogPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (dialogPrivacy == null) {
        break missingId;
      }
      // The last of the four nested bindings; every lookup after this point yields a plain view.
      DialogPrivacyBinding bindDialogPrivacy = DialogPrivacyBinding.bind(dialogPrivacy);

      id = R.id.find_bar;
      LinearLayout findBar = ViewBindings.findChildViewById(rootView, id);
      if (findBar == null) {
        break missingId;
      }

      id = R.id.find_next;
      ImageButton findNext = ViewBindings.findChildViewById(rootView, id);
      if (findNext == null) {
        break missingId;
      }

      id = R.id.find_previous;
      ImageButton findPrevious = ViewBindings.findChildViewById(rootView, id);
      if (findPrevious == null) {
        break missingId;
      }

      id = R.id.find_query;
      TextView findQuery = ViewBindings.findChildViewById(rootView, id);
      if (findQuery == null) {
        break missingId;
      }

      id = R.id.find_quit;
      ImageButton findQuit = ViewBindings.findChildViewById(rootView, id);
      if (findQuit == null) {
        break missingId;
      }

      id = R.id.iv_download_button;
      AppCompatImageView ivDownloadButton = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadButton == null) {
        break missingId;
      }

      id = R.id.iv_search_action_icon;
      AppCompatImageView ivSearchActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchActionIcon == null) {
        break missingId;
      }

      id = R.id.lottie_download_button;
      LottieAnimationView lottieDownloadButton = ViewBindings.findChildViewById(rootView, id);
      if (lottieDownloadButton == null) {
        break missingId;
      }

      id = R.id.low_android_image_premium;
      AppCompatImageView lowAndroidImagePremium = ViewBindings.findChildViewById(rootView, id);
      if (lowAndroidImagePremium == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment;
      // The fragment container only has to exist for binding to succeed; which fragment it hosts
      // is not decided here.
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.premium_lottie_animation;
      LottieAnimationView premiumLottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (premiumLottieAnimation == null) {
        break missingId;
      }

      id = R.id.progress_view;
      AnimatedProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.proxy_flag;
      AppCompatImageView proxyFlag = ViewBindings.findChildViewById(rootView, id);
      if (proxyFlag == null) {
        break missingId;
      }

      id = R.id.rl_ads_label;
      RelativeLayout rlAdsLabel = ViewBindings.findChildViewById(rootView, id);
      if (rlAdsLabel == null) {
        break missingId;
      }

      // Typed as the app's own SearchView class, so a standard widget with this id in the layout
      // would fail the cast at this assignment.
      id = R.id.search;
      SearchView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_container;
      ConstraintLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.search_refresh;
      ImageView searchRefresh = ViewBindings.findChildViewById(rootView, id);
      if (searchRefresh == null) {
        break missingId;
      }

      id = R.id.search_ssl_status;
      ImageView searchSslStatus = ViewBindings.findChildViewById(rootView, id);
      if (searchSslStatus == null) {
        break missingId;
      }

      id = R.id.standard_bottom_sheet_root;
      FrameLayout standardBottomSheetRoot = ViewBindings.findChildViewById(rootView, id);
      if (standardBottomSheetRoot == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      ConstraintLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tv_ads_count;
      TextView tvAdsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAdsCount == null) {
        break missingId;
      }

      id = R.id.ui_layout;
      LinearLayout uiLayout = ViewBindings.findChildViewById(rootView, id);
      if (uiLayout == null) {
        break missingId;
      }

      // Reached only when all 37 lookups succeed. The arguments must follow the constructor's
      // parameter order. Several share a type, for example the two BottomNavigationViews and the
      // AppCompatImageViews, so swapping two of them would still compile but bind the wrong views.
      // The cast also throws ClassCastException if the layout root is not a FrameLayout, even when
      // every child was found.
      return new BrowserActivityBinding((FrameLayout) rootView, adCountSite, adblockLottieAnimation,
          adblockRiIcon, bottomNavigation, bottomNavigationBrowsing, bottomNavigationFrame,
          bindBottomSheet, contentFrame, coordinatorLayout, desktopTabsList,
          bindDialogClearPrivacy, bindDialogFeedback, bindDialogPrivacy, findBar, findNext,
          findPrevious, findQuery, findQuit, ivDownloadButton, ivSearchActionIcon,
          lottieDownloadButton, lowAndroidImagePremium, navHostFragment, premiumLottieAnimation,
          progressView, proxyFlag, rlAdsLabel, search, searchContainer, searchRefresh,
          searchSslStatus, standardBottomSheetRoot, swipeRefresh, toolbar, toolbarLayout,
          tvAdsCount, uiLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller never receives a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
