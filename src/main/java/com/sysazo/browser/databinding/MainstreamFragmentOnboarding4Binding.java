/*
 * Gives typed access to the views of the mainstream_fragment_onboarding4 layout, so callers need
 * no ID lookups of their own. Either inflate overload inflates the layout and passes its top view
 * to bind. bind looks up each required child by ID and, only if all are found, hands them to the
 * private constructor. A missing child stops the lookups and raises a NullPointerException naming
 * that ID's resource, so a finished instance never holds a null view. The object keeps no state
 * beyond these final references.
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

/**
 * Fulfils the ViewBinding contract through getRoot; every public field is final, assigned once in
 * the constructor and never reassigned.
 */
public final class MainstreamFragmentOnboarding4Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. Because bind casts the view it is given to
   * ConstraintLayout, the layout's top element must be a ConstraintLayout.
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
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatTextView backgroundAppsCounter;

  @NonNull
  public final AppCompatTextView backgroundAppsTitle;

  @NonNull
  public final ConstraintLayout clAppLoadingProgress;

  @NonNull
  public final ConstraintLayout clRamUsedContent;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final View divider;

  /**
   * A ConstraintLayout Group draws nothing itself; changing its visibility applies that visibility
   * to every view it references in the layout.
   */
  @NonNull
  public final Group emptyContentGroup;

  @NonNull
  public final ConstraintLayout flLottieContainer;

  @NonNull
  public final AppCompatImageView ivDescriptionIcon;

  /**
   * A Lottie view that plays an animation from the layout's configured source; it is a view like
   * the others and is looked up the same way.
   */
  @NonNull
  public final LottieAnimationView lavScanAppsProgress;

  @NonNull
  public final AppCompatImageView lowAndroidImageNoData;

  @NonNull
  public final AppCompatTextView ramUsedAvailableTotal;

  @NonNull
  public final AppCompatTextView ramUsedPercent;

  @NonNull
  public final AppCompatTextView ramUsedPercentP;

  /**
   * A Material progress indicator, distinct from the framework ProgressBar held in
   * appsProgressBar.
   */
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
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView waitingAppsScan;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after every
   * lookup returned non-null. Many parameters share the type AppCompatTextView, so their order
   * must match the call in bind exactly; swapping two would still compile but attach the wrong
   * views to the fields.
   */
  private MainstreamFragmentOnboarding4Binding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView appListRecycler, @NonNull AppCompatTextView appsNotFound,
      @NonNull ProgressBar appsProgressBar, @NonNull AppCompatImageView backButton,
      @NonNull AppCompatTextView backgroundAppsCounter,
      @NonNull AppCompatTextView backgroundAppsTitle,
      @NonNull ConstraintLayout clAppLoadingProgress, @NonNull ConstraintLayout clRamUsedContent,
      @NonNull Button continueButton, @NonNull View divider, @NonNull Group emptyContentGroup,
      @NonNull ConstraintLayout flLottieContainer, @NonNull AppCompatImageView ivDescriptionIcon,
      @NonNull LottieAnimationView lavScanAppsProgress,
      @NonNull AppCompatImageView lowAndroidImageNoData,
      @NonNull AppCompatTextView ramUsedAvailableTotal, @NonNull AppCompatTextView ramUsedPercent,
      @NonNull AppCompatTextView ramUsedPercentP,
      @NonNull LinearProgressIndicator ramUsedProgressbar, @NonNull AppCompatTextView ramUsedTitle,
      @NonNull AppCompatTextView scanningInProgress, @NonNull AppCompatTextView scanningPercent,
      @NonNull AppCompatTextView scanningPercentP, @NonNull LinearLayoutCompat toolbar,
      @NonNull AppCompatTextView toolbarTitle, @NonNull AppCompatTextView tvDescription,
      @NonNull AppCompatTextView waitingAppsScan) {
    this.rootView = rootView;
    this.appListRecycler = appListRecycler;
    this.appsNotFound = appsNotFound;
    this.appsProgressBar = appsProgressBar;
    this.backButton = backButton;
    this.backgroundAppsCounter = backgroundAppsCounter;
    this.backgroundAppsTitle = backgroundAppsTitle;
    this.clAppLoadingProgress = clAppLoadingProgress;
    this.clRamUsedContent = clRamUsedContent;
    this.continueButton = continueButton;
    this.divider = divider;
    this.emptyContentGroup = emptyContentGroup;
    this.flLottieContainer = flLottieContainer;
    this.ivDescriptionIcon = ivDescriptionIcon;
    this.lavScanAppsProgress = lavScanAppsProgress;
    this.lowAndroidImageNoData = lowAndroidImageNoData;
    this.ramUsedAvailableTotal = ramUsedAvailableTotal;
    this.ramUsedPercent = ramUsedPercent;
    this.ramUsedPercentP = ramUsedPercentP;
    this.ramUsedProgressbar = ramUsedProgressbar;
    this.ramUsedTitle = ramUsedTitle;
    this.scanningInProgress = scanningInProgress;
    this.scanningPercent = scanningPercent;
    this.scanningPercentP = scanningPercentP;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvDescription = tvDescription;
    this.waitingAppsScan = waitingAppsScan;
  }

  /**
   * Returns the same view that bind received, narrowed to ConstraintLayout by the cast made there.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root view gets no LayoutParams from a container, so the layout_ attributes
   * on its top element are ignored until a caller adds it somewhere.
   */
  @NonNull
  public static MainstreamFragmentOnboarding4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is true only when parent is non-null; otherwise the addView call below throws a
   * NullPointerException.
   */
  @NonNull
  public static MainstreamFragmentOnboarding4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. That way inflate returns the layout's own top view rather than
    // parent, which is the view bind needs. Passing parent still lets the inflater build
    // LayoutParams suited to that container.
    View root = inflater.inflate(R.layout.mainstream_fragment_onboarding4, parent, false);
    // Attaching is done by hand after inflation, so the result matches inflating with attachToRoot
    // true but still yields the inflated view itself.
    if (attachToParent) {
      parent.addView(root);
    }
    // The views are bound after any attaching. A missing ID therefore throws only once the root is
    // already in parent.
    return bind(root);
  }

  /**
   * Precondition: rootView must be the top view of this layout, or an equivalent ConstraintLayout
   * holding every required ID. Views are searched in the tree under rootView, in a fixed order,
   * and the first one not found ends the search.
   */
  @NonNull
  public static MainstreamFragmentOnboarding4Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup sits inside this labeled block. A failed lookup breaks out of the block and
    // skips the return, so control can reach the code after the block only on failure.
    missingId: {
      // id is overwritten just before each lookup, so when a break happens it still holds the ID
      // that failed. For example, if the first nine views are found but R.id.divider is not, id
      // equals R.id.divider at the break.
      id = R.id.app_list_recycler;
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

      id = R.id.back_button;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.background_apps_counter;
      AppCompatTextView backgroundAppsCounter = ViewBindings.findChildViewById(rootView, id);
      if (backgroundAppsCounter == null) {
        break missingId;
      }

      id = R.id.background_apps_title;
      AppCompatTextView backgroundAppsTitle = ViewBindings.findChildViewById(rootView, id);
      if (backgroundAppsTitle == null) {
        break missingId;
      }

      id = R.id.cl_app_loading_progress;
      ConstraintLayout clAppLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (clAppLoadingProgress == null) {
        break missingId;
      }

      id = R.id.cl_ram_used_content;
      ConstraintLayout clRamUsedContent = ViewBindings.findChildViewById(rootView, id);
      if (clRamUsedContent == null) {
        break missingId;
      }

      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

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

      id = R.id.iv_description_icon;
      AppCompatImageView ivDescriptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDescriptionIcon == null) {
        break missingId;
      }

      id = R.id.lav_scan_apps_progress;
      LottieAnimationView lavScanAppsProgress = ViewBindings.findChildViewById(rootView, id);
      if (lavScanAppsProgress == null) {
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

      id = R.id.ram_used_percent;
      AppCompatTextView ramUsedPercent = ViewBindings.findChildViewById(rootView, id);
      if (ramUsedPercent == null) {
        break missingId;
      }

      id = R.id.ram_used_percent_p;
      AppCompatTextView ramUsedPercentP = ViewBindings.findChildViewById(rootView, id);
      if (ramUsedPercentP == null) {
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

      id = R.id.tv_description;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.waiting_apps_scan;
      AppCompatTextView waitingAppsScan = ViewBindings.findChildViewById(rootView, id);
      if (waitingAppsScan == null) {
        break missingId;
      }

      // Reached only when all 27 lookups succeeded. The cast throws ClassCastException if rootView
      // is not a ConstraintLayout, even though every child was found.
      return new MainstreamFragmentOnboarding4Binding((ConstraintLayout) rootView, appListRecycler,
          appsNotFound, appsProgressBar, backButton, backgroundAppsCounter, backgroundAppsTitle,
          clAppLoadingProgress, clRamUsedContent, continueButton, divider, emptyContentGroup,
          flLottieContainer, ivDescriptionIcon, lavScanAppsProgress, lowAndroidImageNoData,
          ramUsedAvailableTotal, ramUsedPercent, ramUsedPercentP, ramUsedProgressbar,
          ramUsedTitle, scanningInProgress, scanningPercent, scanningPercentP, toolbar,
          toolbarTitle, tvDescription, waitingAppsScan);
    }
    // Turns the failing numeric ID into its full resource name, in the form package:type/entry, so
    // the error names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the first missing view only; any later IDs were never checked. In the divider
    // example the message ends with the resource name of R.id.divider.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
