/*
 * Holds typed references to the nine views of the fragment_home_ms_nvl layout: a TextView, a
 * ConstraintLayout, an AppCompatTextView, two image views, a LinearLayoutCompat, a ProgressBar and
 * two RecyclerViews. Instances come from inflate, which inflates the layout and hands its root to
 * bind, or from bind on a view tree the caller already has. bind looks up each id in a fixed
 * order, stops at the first one it cannot find and throws with that view's resource name.
 * Otherwise it passes every view and the root to the private constructor, and all fields stay
 * final afterwards.
 */
package com.sysazo.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.browser.R;

public final class FragmentHomeMsNvlBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnTryAgain;

  @NonNull
  public final ConstraintLayout clSearch;

  /**
   * The field type is AppCompatTextView, so callers get TextView methods on it. A view of another
   * type under et_search_input fails with a ClassCastException during bind.
   */
  @NonNull
  public final AppCompatTextView etSearchInput;

  @NonNull
  public final AppCompatImageView ivSearchActionIcon;

  @NonNull
  public final AppCompatImageView ivSearchEngineIcon;

  @NonNull
  public final LinearLayoutCompat llToolbar;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvMixedNewsVideos;

  @NonNull
  public final RecyclerView rvPinnedSites;

  private FragmentHomeMsNvlBinding(@NonNull FrameLayout rootView, @NonNull TextView btnTryAgain,
      @NonNull ConstraintLayout clSearch, @NonNull AppCompatTextView etSearchInput,
      @NonNull AppCompatImageView ivSearchActionIcon, @NonNull AppCompatImageView ivSearchEngineIcon,
      @NonNull LinearLayoutCompat llToolbar, @NonNull ProgressBar pbLoading,
      @NonNull RecyclerView rvMixedNewsVideos, @NonNull RecyclerView rvPinnedSites) {
    this.rootView = rootView;
    this.btnTryAgain = btnTryAgain;
    this.clSearch = clSearch;
    this.etSearchInput = etSearchInput;
    this.ivSearchActionIcon = ivSearchActionIcon;
    this.ivSearchEngineIcon = ivSearchEngineIcon;
    this.llToolbar = llToolbar;
    this.pbLoading = pbLoading;
    this.rvMixedNewsVideos = rvMixedNewsVideos;
    this.rvPinnedSites = rvPinnedSites;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeMsNvlBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment, so the root gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeMsNvlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself, so parent only supplies layout params. The
    // explicit addView below needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home_ms_nvl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeMsNvlBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order of the steps below decides which id is reported when several views are absent. For
    // example, with both cl_search and rv_pinned_sites missing, the message names cl_search and
    // the lookups after it are skipped.
    missingId: {
      id = R.id.btn_try_again;
      // findChildViewById searches the children of rootView rather than rootView itself, and gives
      // null when no child has the id.
      TextView btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.cl_search;
      ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.et_search_input;
      AppCompatTextView etSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (etSearchInput == null) {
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

      id = R.id.ll_toolbar;
      LinearLayoutCompat llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rv_mixed_news_videos;
      RecyclerView rvMixedNewsVideos = ViewBindings.findChildViewById(rootView, id);
      if (rvMixedNewsVideos == null) {
        break missingId;
      }

      id = R.id.rv_pinned_sites;
      RecyclerView rvPinnedSites = ViewBindings.findChildViewById(rootView, id);
      if (rvPinnedSites == null) {
        break missingId;
      }

      // This is reached only after all nine lookups succeed. The cast needs the layout root to be
      // a FrameLayout or it throws a ClassCastException.
      return new FragmentHomeMsNvlBinding((FrameLayout) rootView, btnTryAgain, clSearch,
          etSearchInput, ivSearchActionIcon, ivSearchEngineIcon, llToolbar, pbLoading,
          rvMixedNewsVideos, rvPinnedSites);
    }
    // getResourceName turns the int id into a readable name such as …:id/pb_loading for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
