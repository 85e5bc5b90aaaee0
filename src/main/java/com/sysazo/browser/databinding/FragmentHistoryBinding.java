/*
 * Holds typed references to the views of the fragment_history layout, so callers reach them
 * without their own id lookups. An instance comes from inflate, which inflates the layout and
 * passes its root to bind, or from calling bind on a view tree the caller already holds. bind
 * resolves each required view by id in a fixed order. It either builds the binding from all of
 * them or throws an exception naming the first id it could not find. Every field is final, so the
 * references stay fixed for the life of the binding, and getRoot returns the FrameLayout root.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.sysazo.browser.R;

public final class FragmentHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cvClearHistory;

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

  @NonNull
  public final RecyclerView rvEarlierHistory;

  @NonNull
  public final RecyclerView rvTodayHistory;

  @NonNull
  public final AppCompatTextView tvEarlierTitle;

  @NonNull
  public final AppCompatTextView tvTodayTitle;

  private FragmentHistoryBinding(@NonNull FrameLayout rootView, @NonNull CardView cvClearHistory,
      @NonNull ErrorNoDataFoundBinding emptyData, @NonNull AppCompatImageView ivBackButton,
      @NonNull LinearLayoutCompat llToolbar, @NonNull AppCompatImageView lowAndroidImagePremium,
      @NonNull ProgressBar pbLoading, @NonNull LottieAnimationView premiumLottieAnimation,
      @NonNull RecyclerView rvEarlierHistory, @NonNull RecyclerView rvTodayHistory,
      @NonNull AppCompatTextView tvEarlierTitle, @NonNull AppCompatTextView tvTodayTitle) {
    this.rootView = rootView;
    this.cvClearHistory = cvClearHistory;
    this.emptyData = emptyData;
    this.ivBackButton = ivBackButton;
    this.llToolbar = llToolbar;
    this.lowAndroidImagePremium = lowAndroidImagePremium;
    this.pbLoading = pbLoading;
    this.premiumLottieAnimation = premiumLottieAnimation;
    this.rvEarlierHistory = rvEarlierHistory;
    this.rvTodayHistory = rvTodayHistory;
    this.tvEarlierTitle = tvEarlierTitle;
    this.tvTodayTitle = tvTodayTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the inflated root gets no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to the inflater as false even when attaching is requested, so
    // parent only supplies layout params here. The addView call below does the attaching, and it
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // A failed check breaks out of this block and skips the return below. The checks run in field
    // order: if cv_clear_history is present but empty_data is absent, the message names empty_data
    // and the later views are never searched.
    missingId: {
      id = R.id.cv_clear_history;
      // findChildViewById searches only the children of rootView, not rootView itself, and returns
      // null when no child has the id.
      CardView cvClearHistory = ViewBindings.findChildViewById(rootView, id);
      if (cvClearHistory == null) {
        break missingId;
      }

      id = R.id.empty_data;
      View emptyData = ViewBindings.findChildViewById(rootView, id);
      if (emptyData == null) {
        break missingId;
      }
      // The sub-layout is bound as soon as its view is found, before the remaining lookups run.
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

      id = R.id.rv_earlier_history;
      RecyclerView rvEarlierHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvEarlierHistory == null) {
        break missingId;
      }

      id = R.id.rv_today_history;
      RecyclerView rvTodayHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvTodayHistory == null) {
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

      // This is reached only when all eleven lookups found a view.
      return new FragmentHistoryBinding((FrameLayout) rootView, cvClearHistory, binding_emptyData,
          ivBackButton, llToolbar, lowAndroidImagePremium, pbLoading, premiumLottieAnimation,
          rvEarlierHistory, rvTodayHistory, tvEarlierTitle, tvTodayTitle);
    }
    // Turns the numeric id into its resource name, of the form package:id/entry such as
    // …:id/rv_today_history, so the message says which view is absent instead of showing a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
