/*
 * Connects the views of the fragment_dangerous_apps layout to typed final fields, so callers can
 * reach each view without looking it up again. Calls run from inflate(inflater) to
 * inflate(inflater, parent, attachToParent), then to bind(root), then to the private constructor.
 * bind looks up each required child id in a fixed order. At the first id that has no view, it
 * leaves the labeled block and throws a NullPointerException that names that id's resource. An
 * instance only holds view references that are assigned once in the constructor and never change.
 */
package com.sysazo.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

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

public final class FragmentDangerousAppsBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot, so the top-level ConstraintLayout of the
   * inflated layout is the single entry point callers use to attach or return the whole hierarchy.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView appListRecycler;

  @NonNull
  public final AppCompatTextView appsNotFound;

  @NonNull
  public final ProgressBar appsProgressBar;

  @NonNull
  public final AppCompatTextView appsString;

  @NonNull
  public final AppCompatImageView backButton;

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

  /**
   * A ConstraintLayout Group is not drawn itself; it applies visibility and elevation to the views
   * it references, so toggling this one field shows or hides that whole set together.
   */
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
   * Private so that instances come only from bind, which has already checked every view for null
   * before passing it here; each argument is stored in the field of the same name.
   */
  private FragmentDangerousAppsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView appListRecycler, @NonNull AppCompatTextView appsNotFound,
      @NonNull ProgressBar appsProgressBar, @NonNull AppCompatTextView appsString,
      @NonNull AppCompatImageView backButton, @NonNull ConstraintLayout clAppLoadingProgress,
      @NonNull ConstraintLayout clAppLoadingProgressData, @NonNull ConstraintLayout clInfoContent,
      @NonNull Button continueButton, @NonNull AppCompatTextView countAppsFound,
      @NonNull Group emptyContentGroup, @NonNull ConstraintLayout flLottieContainer,
      @NonNull ConstraintLayout flLottieContainer2,
      @NonNull LottieAnimationView lavScanAppsProgress, @NonNull AppCompatImageView lottieImage,
      @NonNull AppCompatImageView lowAndroidImageNoData,
      @NonNull AppCompatTextView ramUsedAvailableTotal,
      @NonNull LinearProgressIndicator ramUsedProgressbar, @NonNull AppCompatTextView ramUsedTitle,
      @NonNull AppCompatTextView scanningInProgress, @NonNull AppCompatTextView scanningPercent,
      @NonNull AppCompatTextView scanningPercentP, @NonNull LinearLayoutCompat toolbar,
      @NonNull AppCompatTextView toolbarTitle, @NonNull AppCompatTextView waitingAppsScan) {
    this.rootView = rootView;
    this.appListRecycler = appListRecycler;
    this.appsNotFound = appsNotFound;
    this.appsProgressBar = appsProgressBar;
    this.appsString = appsString;
    this.backButton = backButton;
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
    return rootView;
  }

  @NonNull
  public static FragmentDangerousAppsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root's layout_* attributes from the XML cannot be
    // resolved against a parent and the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDangerousAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here even when a parent is given: the parent only supplies
    // layout params for the root, and attaching through the inflater would make inflate return the
    // parent instead of the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.fragment_dangerous_apps, parent, false);
    if (attachToParent) {
      // Attachment is done by hand after inflation, so a caller that passes attachToParent true
      // must also pass a non-null parent.
      parent.addView(root);
    }
    // Every binding, whether from inflate or from a view inflated elsewhere, goes through the same
    // checks in bind.
    return bind(root);
  }

  @NonNull
  public static FragmentDangerousAppsBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still holds the id whose view was missing
    // and can be named in the exception.
    int id;
    // Every failed check breaks to the code after this block; only a run where all lookups succeed
    // reaches the return and skips the throw.
    missingId: {
      id = R.id.app_list_recycler;
      // findChildViewById searches the descendants of rootView for the id and yields null when
      // none matches, which is the case every check below handles.
      RecyclerView appListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (appListRecycler == null) {
        break missingId;
      }

      id = R.id.apps_not_found;
      AppCompatTextView appsNotFound = ViewBindings.findChildViewById(rootView, id);
      if (appsNotFound == null) {
        break missingId;
      }

      id = R.id.apps_progress_bar;
      ProgressBar appsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (appsProgressBar == null) {
        break missingId;
      }

      id = R.id.apps_string;
      AppCompatTextView appsString = ViewBindings.findChildViewById(rootView, id);
      if (appsString == null) {
        break missingId;
      }

      id = R.id.back_button;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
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

      id = R.id.empty_content_group;
      // A Group is found like any other view, because it is itself a View placed in the
      // ConstraintLayout.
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

      // The cast runs only after all lookups succeed; a root that is not a ConstraintLayout would
      // throw ClassCastException here rather than the missing-view error.
      return new FragmentDangerousAppsBinding((ConstraintLayout) rootView, appListRecycler,
          appsNotFound, appsProgressBar, appsString, backButton, clAppLoadingProgress,
          clAppLoadingProgressData, clInfoContent, continueButton, countAppsFound, emptyContentGroup,
          flLottieContainer, flLottieContainer2, lavScanAppsProgress, lottieImage,
          lowAndroidImageNoData, ramUsedAvailableTotal, ramUsedProgressbar, ramUsedTitle,
          scanningInProgress, scanningPercent, scanningPercentP, toolbar, toolbarTitle,
          waitingAppsScan);
    }
    // Reached only through a break. Because lookups run in source order, the reported id is the
    // first missing one: with both apps_not_found and toolbar absent, the message names
    // apps_not_found.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName returns the full "package:type/entry" name, so the message identifies the
    // missing view by its resource name rather than by a bare integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
