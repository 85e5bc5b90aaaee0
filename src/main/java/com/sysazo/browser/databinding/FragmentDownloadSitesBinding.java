/*
 * Connects the views of the fragment_download_sites layout, whose root is a FrameLayout, to typed
 * fields. These include two RecyclerViews, two section titles, a loading ProgressBar and a nested
 * ErrorNoDataFoundBinding for the included empty_data layout. inflate produces the root and passes
 * it to bind. bind looks up the ten required ids in order and wraps empty_data, then calls the
 * private constructor, or it throws a NullPointerException naming the first id that has no view.
 */
package com.sysazo.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.sysazo.browser.R;

public final class FragmentDownloadSitesBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, so getRoot returns that type and bind casts the root to it.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Wraps the included layout, so its child views are reached through this nested binding instead
   * of through fields on this class.
   */
  @NonNull
  public final ErrorNoDataFoundBinding emptyData;

  @NonNull
  public final AppCompatImageView ivBackButton;

  @NonNull
  public final LinearLayoutCompat llToolbar;

  @NonNull
  public final AppCompatImageView lowAndroidImagePremium;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final LottieAnimationView premiumLottieAnimation;

  /**
   * rv_downloads and rv_videos are separate lists, each bound to its own field; a missing view for
   * either one fails bind.
   */
  @NonNull
  public final RecyclerView rvDownloads;

  @NonNull
  public final RecyclerView rvVideos;

  @NonNull
  public final AppCompatTextView tvEarlierTitle;

  @NonNull
  public final AppCompatTextView tvTodayTitle;

  /**
   * Private, so every instance comes from bind after each of the ten arguments has been checked
   * for null.
   */
  private FragmentDownloadSitesBinding(@NonNull FrameLayout rootView,
      @NonNull ErrorNoDataFoundBinding emptyData, @NonNull AppCompatImageView ivBackButton,
      @NonNull LinearLayoutCompat llToolbar, @NonNull AppCompatImageView lowAndroidImagePremium,
      @NonNull ProgressBar pbLoading, @NonNull LottieAnimationView premiumLottieAnimation,
      @NonNull RecyclerView rvDownloads, @NonNull RecyclerView rvVideos,
      @NonNull AppCompatTextView tvEarlierTitle, @NonNull AppCompatTextView tvTodayTitle) {
    this.rootView = rootView;
    this.emptyData = emptyData;
    this.ivBackButton = ivBackButton;
    this.llToolbar = llToolbar;
    this.lowAndroidImagePremium = lowAndroidImagePremium;
    this.pbLoading = pbLoading;
    this.premiumLottieAnimation = premiumLottieAnimation;
    this.rvDownloads = rvDownloads;
    this.rvVideos = rvVideos;
    this.tvEarlierTitle = tvEarlierTitle;
    this.tvTodayTitle = tvTodayTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadSitesBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes are not applied, and the caller attaches
    // the returned FrameLayout itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadSitesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is this layout's root, which
    // bind expects to be a FrameLayout.
    View root = inflater.inflate(R.layout.fragment_download_sites, parent, false);
    if (attachToParent) {
      // A true attachToParent relies on parent being non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadSitesBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks here to the exception code; only when all ten lookups and the nested
    // bind succeed is the binding built.
    missingId: {
      id = R.id.empty_data;
      // Checked as a plain View first so that a missing include is reported with the empty_data
      // id.
      View emptyData = ViewBindings.findChildViewById(rootView, id);
      if (emptyData == null) {
        break missingId;
      }
      // Runs as soon as empty_data is found, before iv_back_button and the rest are looked up.
      ErrorNoDataFoundBinding binding_emptyData = ErrorNoDataFoundBinding.bind(emptyData);

      id = R.id.iv_back_button;
      AppCompatImageView ivBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ivBackButton == null) {
        break missingId;
      }

      id = R.id.ll_toolbar;
      LinearLayoutCompat llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      id = R.id.low_android_image_premium;
      AppCompatImageView lowAndroidImagePremium = ViewBindings.findChildViewById(rootView, id);
      if (lowAndroidImagePremium == null) {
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

      id = R.id.rv_downloads;
      RecyclerView rvDownloads = ViewBindings.findChildViewById(rootView, id);
      if (rvDownloads == null) {
        break missingId;
      }

      id = R.id.rv_videos;
      RecyclerView rvVideos = ViewBindings.findChildViewById(rootView, id);
      if (rvVideos == null) {
        break missingId;
      }

      id = R.id.tv_earlier_title;
      AppCompatTextView tvEarlierTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEarlierTitle == null) {
        break missingId;
      }

      id = R.id.tv_today_title;
      AppCompatTextView tvTodayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayTitle == null) {
        break missingId;
      }

      // The cast to FrameLayout comes after every lookup; a root of another type throws
      // ClassCastException here, not the missing-view error.
      return new FragmentDownloadSitesBinding((FrameLayout) rootView, binding_emptyData,
          ivBackButton, llToolbar, lowAndroidImagePremium, pbLoading, premiumLottieAnimation,
          rvDownloads, rvVideos, tvEarlierTitle, tvTodayTitle);
    }
    // With, for example, both pb_loading and rv_videos missing, id holds pb_loading at the break,
    // because it is looked up first, so the message names pb_loading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
