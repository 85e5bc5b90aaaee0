/*
 * Ties the views of the mainstream_fragment_onboarding_2 layout to typed, final fields so callers
 * can reach them without looking them up again. Either inflate overload builds the view tree and
 * passes its root to bind. bind finds each of the 23 required child views by ID in a fixed order
 * and throws at the first one that is absent. Only when every lookup succeeds does bind call the
 * private constructor, so a returned instance never holds a null field. The instance keeps no
 * other state, and getRoot returns the ConstraintLayout that was passed to bind.
 */
package com.sysazo.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.sysazo.browser.R;

/**
 * Instances come only from bind, because the constructor is private, so every instance has passed
 * the full set of lookups.
 */
public final class MainstreamFragmentOnboarding2Binding implements ViewBinding {
  /**
   * Root of the inflated layout. It is private and reached only through getRoot, as the
   * ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is final and set once in the constructor to the view bind found under
   * the matching R.id. None can be reassigned or become null during the binding's life.
   */
  @NonNull
  public final RecyclerView appListRecycler;

  @NonNull
  public final AppCompatTextView appsNotFound;

  @NonNull
  public final AppCompatTextView appsString;

  @NonNull
  public final ConstraintLayout clAppLoadingProgress;

  @NonNull
  public final ConstraintLayout clAppLoadingProgressData;

  @NonNull
  public final ConstraintLayout clInfoContent;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final AppCompatTextView countAppsFound;

  @NonNull
  public final Group emptyContentGroup;

  @NonNull
  public final ConstraintLayout flLottieContainer;

  @NonNull
  public final ConstraintLayout flLottieContainer2;

  @NonNull
  public final LottieAnimationView lavScanAppsProgress;

  @NonNull
  public final AppCompatImageView lottieImage;

  @NonNull
  public final AppCompatImageView lowAndroidImageNoData;

  @NonNull
  public final AppCompatTextView ramUsedAvailableTotal;

  @NonNull
  public final LinearProgressIndicator ramUsedProgressbar;

  @NonNull
  public final AppCompatTextView ramUsedTitle;

  @NonNull
  public final AppCompatTextView scanningInProgress;

  @NonNull
  public final AppCompatTextView scanningPercent;

  @NonNull
  public final AppCompatTextView scanningPercentP;

  @NonNull
  public final LinearLayoutCompat toolbar;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  @NonNull
  public final AppCompatTextView waitingAppsScan;

  /**
   * Only stores references. bind has already rejected any null argument, so no checks are repeated
   * here.
   */
  private MainstreamFragmentOnboarding2Binding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView appListRecycler, @NonNull AppCompatTextView appsNotFound,
      @NonNull AppCompatTextView appsString, @NonNull ConstraintLayout clAppLoadingProgress,
      @NonNull ConstraintLayout clAppLoadingProgressData, @NonNull ConstraintLayout clInfoContent,
      @NonNull Button continueButton, @NonNull AppCompatTextView countAppsFound,
      @NonNull Group emptyContentGroup, @NonNull ConstraintLayout flLottieContainer,
      @NonNull ConstraintLayout flLottieContainer2, @NonNull LottieAnimationView lavScanAppsProgress,
      @NonNull AppCompatImageView lottieImage, @NonNull AppCompatImageView lowAndroidImageNoData,
      @NonNull AppCompatTextView ramUsedAvailableTotal,
      @NonNull LinearProgressIndicator ramUsedProgressbar, @NonNull AppCompatTextView ramUsedTitle,
      @NonNull AppCompatTextView scanningInProgress, @NonNull AppCompatTextView scanningPercent,
      @NonNull AppCompatTextView scanningPercentP, @NonNull LinearLayoutCompat toolbar,
      @NonNull AppCompatTextView toolbarTitle, @NonNull AppCompatTextView waitingAppsScan) {
    this.rootView = rootView;
    this.appListRecycler = appListRecycler;
    this.appsNotFound = appsNotFound;
    this.appsString = appsString;
    this.clAppLoadingProgress = clAppLoadingProgress;
    this.clAppLoadingProgressData = clAppLoadingProgressData;
    this.clInfoContent = clInfoContent;
    this.continueButton = continueButton;
    this.countAppsFound = countAppsFound;
    this.emptyContentGroup = emptyContentGroup;
    this.flLottieContainer = flLottieContainer;
    this.flLottieContainer2 = flLottieContainer2;
    this.lavScanAppsProgress = lavScanAppsProgress;
    this.lottieImage = lottieImage;
    this.lowAndroidImageNoData = lowAndroidImageNoData;
    this.ramUsedAvailableTotal = ramUsedAvailableTotal;
    this.ramUsedProgressbar = ramUsedProgressbar;
    this.ramUsedTitle = ramUsedTitle;
    this.scanningInProgress = scanningInProgress;
    this.scanningPercent = scanningPercent;
    this.scanningPercentP = scanningPercentP;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.waitingAppsScan = waitingAppsScan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root object bind received, so changes made through it show in the live
    // hierarchy.
    return rootView;
  }

  @NonNull
  public static MainstreamFragmentOnboarding2Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root gets no parent-derived layout parameters and
    // sits outside any hierarchy until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainstreamFragmentOnboarding2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attaching, LayoutInflater returns the parent rather
    // than the layout root, and bind needs the layout root to find the children and to cast it. A
    // given parent therefore only supplies layout parameters, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.mainstream_fragment_onboarding_2, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, because addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Throws NullPointerException from bind if the inflated layout lacks any required ID.
    return bind(root);
  }

  /**
   * Requires rootView to be a ConstraintLayout because of the cast in the final constructor call.
   * Any other root type fails with ClassCastException, but only after all lookups succeed. The
   * lookups search the views inside rootView, not rootView itself.
   */
  @NonNull
  public static MainstreamFragmentOnboarding2Binding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be named in the exception.
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the ID just tried, which
    // skips the return and falls through to the throw. For example, if app_list_recycler is found
    // but apps_not_found is not, the block exits with id equal to R.id.apps_not_found, and the
    // later views are never searched.
    missingId: {
      id = R.id.app_list_recycler;
      // findChildViewById returns null when no view has the ID. A view that exists but has a
      // different class fails here with ClassCastException on assignment, not through the
      // missing-view path.
      RecyclerView appListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (appListRecycler == null) {
        break missingId;
      }

      id = R.id.apps_not_found;
      AppCompatTextView appsNotFound = ViewBindings.findChildViewById(rootView, id);
      if (appsNotFound == null) {
        break missingId;
      }

      id = R.id.apps_string;
      AppCompatTextView appsString = ViewBindings.findChildViewById(rootView, id);
      if (appsString == null) {
        break missingId;
      }

      id = R.id.cl_app_loading_progress;
      ConstraintLayout clAppLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (clAppLoadingProgress == null) {
        break missingId;
      }

      id = R.id.cl_app_loading_progress_data;
      ConstraintLayout clAppLoadingProgressData = ViewBindings.findChildViewById(rootView, id);
      if (clAppLoadingProgressData == null) {
        break missingId;
      }

      id = R.id.cl_info_content;
      ConstraintLayout clInfoContent = ViewBindings.findChildViewById(rootView, id);
      if (clInfoContent == null) {
        break missingId;
      }

      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.count_apps_found;
      AppCompatTextView countAppsFound = ViewBindings.findChildViewById(rootView, id);
      if (countAppsFound == null) {
        break missingId;
      }

      // A ConstraintLayout Group has its own ID in the layout, so it is looked up and required
      // like any other view.
      id = R.id.empty_content_group;
      Group emptyContentGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyContentGroup == null) {
        break missingId;
      }

      id = R.id.fl_lottie_container;
      ConstraintLayout flLottieContainer = ViewBindings.findChildViewById(rootView, id);
      if (flLottieContainer == null) {
        break missingId;
      }

      id = R.id.fl_lottie_container2;
      ConstraintLayout flLottieContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (flLottieContainer2 == null) {
        break missingId;
      }

      id = R.id.lav_scan_apps_progress;
      LottieAnimationView lavScanAppsProgress = ViewBindings.findChildViewById(rootView, id);
      if (lavScanAppsProgress == null) {
        break missingId;
      }

      id = R.id.lottie_image;
      AppCompatImageView lottieImage = ViewBindings.findChildViewById(rootView, id);
      if (lottieImage == null) {
        break missingId;
      }

      id = R.id.low_android_image_no_data;
      AppCompatImageView lowAndroidImageNoData = ViewBindings.findChildViewById(rootView, id);
      if (lowAndroidImageNoData == null) {
        break missingId;
      }

      id = R.id.ram_used_available_total;
      AppCompatTextView ramUsedAvailableTotal = ViewBindings.findChildViewById(rootView, id);
      if (ramUsedAvailableTotal == null) {
        break missingId;
      }

      id = R.id.ram_used_progressbar;
      LinearProgressIndicator ramUsedProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (ramUsedProgressbar == null) {
        break missingId;
      }

      id = R.id.ram_used_title;
      AppCompatTextView ramUsedTitle = ViewBindings.findChildViewById(rootView, id);
      if (ramUsedTitle == null) {
        break missingId;
      }

      id = R.id.scanning_in_progress;
      AppCompatTextView scanningInProgress = ViewBindings.findChildViewById(rootView, id);
      if (scanningInProgress == null) {
        break missingId;
      }

      id = R.id.scanning_percent;
      AppCompatTextView scanningPercent = ViewBindings.findChildViewById(rootView, id);
      if (scanningPercent == null) {
        break missingId;
      }

      id = R.id.scanning_percent_p;
      AppCompatTextView scanningPercentP = ViewBindings.findChildViewById(rootView, id);
      if (scanningPercentP == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayoutCompat toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.waiting_apps_scan;
      AppCompatTextView waitingAppsScan = ViewBindings.findChildViewById(rootView, id);
      if (waitingAppsScan == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Many arguments share the
      // type AppCompatTextView or ConstraintLayout, so swapping two of them would still compile
      // but would bind the wrong view to a field.
      return new MainstreamFragmentOnboarding2Binding((ConstraintLayout) rootView, appListRecycler,
          appsNotFound, appsString, clAppLoadingProgress, clAppLoadingProgressData,
          clInfoContent, continueButton, countAppsFound, emptyContentGroup, flLottieContainer,
          flLottieContainer2, lavScanAppsProgress, lottieImage, lowAndroidImageNoData,
          ramUsedAvailableTotal, ramUsedProgressbar, ramUsedTitle, scanningInProgress,
          scanningPercent, scanningPercentP, toolbar, toolbarTitle, waitingAppsScan);
    }
    // Turns the numeric ID into its resource name, such as "com.sysazo.browser:id/toolbar", so the
    // message says which layout entry is missing. Callers see a NullPointerException, not a
    // checked exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
