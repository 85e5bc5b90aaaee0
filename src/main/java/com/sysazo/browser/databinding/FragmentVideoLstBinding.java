/*
 * Binds fragment_video_lst to an object holding its root ConstraintLayout and three required
 * children: a Lottie animation, a progress bar and a ViewPager2. The inflate overloads inflate the
 * layout and pass its root to bind, which looks up each child in turn. It builds the binding once
 * all three are present and otherwise throws, naming the first missing id.
 */
package com.sysazo.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.sysazo.browser.R;

public final class FragmentVideoLstBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lottieSwipeUp;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final ViewPager2 viewPagerVideos;

  /**
   * Only bind calls this, after all three views are found.
   */
  private FragmentVideoLstBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lottieSwipeUp, @NonNull ProgressBar pbLoading,
      @NonNull ViewPager2 viewPagerVideos) {
    this.rootView = rootView;
    this.lottieSwipeUp = lottieSwipeUp;
    this.pbLoading = pbLoading;
    this.viewPagerVideos = viewPagerVideos;
  }

  /**
   * Returns the root typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no container layout params.
   */
  @NonNull
  public static FragmentVideoLstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoLstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the layout root, not parent, reaches bind.
    View root = inflater.inflate(R.layout.fragment_video_lst, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout for the final cast.
   */
  @NonNull
  public static FragmentVideoLstBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.lottie_swipe_up;
      LottieAnimationView lottieSwipeUp = ViewBindings.findChildViewById(rootView, id);
      if (lottieSwipeUp == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.view_pager_videos;
      // A view with this id that is not a ViewPager2 throws ClassCastException here.
      ViewPager2 viewPagerVideos = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerVideos == null) {
        break missingId;
      }

      return new FragmentVideoLstBinding((ConstraintLayout) rootView, lottieSwipeUp, pbLoading,
          viewPagerVideos);
    }
    // Reached only by a break; if only view_pager_videos is missing, the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
