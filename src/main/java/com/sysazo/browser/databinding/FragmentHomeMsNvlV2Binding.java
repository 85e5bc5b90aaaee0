/*
 * Holds typed references to the thirteen views of the fragment_home_ms_nvl_v2 layout, so callers
 * reach them without their own id lookups. Unlike FragmentHomeMsNvlBinding, it has no
 * rv_pinned_sites list and adds cl_vpn, fl_vpn_circle_bg, iv_vd_onboarding, iv_vpn_check_icon and
 * iv_vpn_icon. An instance comes from inflate, which inflates the layout and passes its root to
 * bind, or from bind on a view tree the caller already holds. bind resolves every id in a fixed
 * order and either builds the binding or throws an exception naming the first id it could not
 * find. All fields are final afterwards.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.sysazo.browser.R;

public final class FragmentHomeMsNvlV2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnTryAgain;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final ConstraintLayout clVpn;

  @NonNull
  public final AppCompatTextView etSearchInput;

  @NonNull
  public final FrameLayout flVpnCircleBg;

  @NonNull
  public final AppCompatImageView ivSearchActionIcon;

  @NonNull
  public final AppCompatImageView ivSearchEngineIcon;

  @NonNull
  public final AppCompatImageView ivVdOnboarding;

  @NonNull
  public final AppCompatImageView ivVpnCheckIcon;

  /**
   * Declared as a Material Components ShapeableImageView, so callers can change its shape through
   * that class's appearance model. A view of another type under iv_vpn_icon fails with a
   * ClassCastException during bind.
   */
  @NonNull
  public final ShapeableImageView ivVpnIcon;

  @NonNull
  public final LinearLayoutCompat llToolbar;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvMixedNewsVideos;

  private FragmentHomeMsNvlV2Binding(@NonNull FrameLayout rootView, @NonNull TextView btnTryAgain,
      @NonNull ConstraintLayout clSearch, @NonNull ConstraintLayout clVpn,
      @NonNull AppCompatTextView etSearchInput, @NonNull FrameLayout flVpnCircleBg,
      @NonNull AppCompatImageView ivSearchActionIcon, @NonNull AppCompatImageView ivSearchEngineIcon,
      @NonNull AppCompatImageView ivVdOnboarding, @NonNull AppCompatImageView ivVpnCheckIcon,
      @NonNull ShapeableImageView ivVpnIcon, @NonNull LinearLayoutCompat llToolbar,
      @NonNull ProgressBar pbLoading, @NonNull RecyclerView rvMixedNewsVideos) {
    this.rootView = rootView;
    this.btnTryAgain = btnTryAgain;
    this.clSearch = clSearch;
    this.clVpn = clVpn;
    this.etSearchInput = etSearchInput;
    this.flVpnCircleBg = flVpnCircleBg;
    this.ivSearchActionIcon = ivSearchActionIcon;
    this.ivSearchEngineIcon = ivSearchEngineIcon;
    this.ivVdOnboarding = ivVdOnboarding;
    this.ivVpnCheckIcon = ivVpnCheckIcon;
    this.ivVpnIcon = ivVpnIcon;
    this.llToolbar = llToolbar;
    this.pbLoading = pbLoading;
    this.rvMixedNewsVideos = rvMixedNewsVideos;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeMsNvlV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment, so the root gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeMsNvlV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false, so parent only supplies layout
    // params. Attaching happens through the addView call below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home_ms_nvl_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeMsNvlV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before every search, so a break out of this block leaves it holding the missing
    // view's id. The checks run in field order: if cl_vpn and iv_vpn_icon were both absent, the
    // message would name cl_vpn and the later lookups would not run.
    missingId: {
      id = R.id.btn_try_again;
      TextView btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.cl_search;
      ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.cl_vpn;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when no child carries the id. Each lookup here relies on that null check to reach the
      // throw below.
      ConstraintLayout clVpn = ViewBindings.findChildViewById(rootView, id);
      if (clVpn == null) {
        break missingId;
      }

      id = R.id.et_search_input;
      AppCompatTextView etSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (etSearchInput == null) {
        break missingId;
      }

      id = R.id.fl_vpn_circle_bg;
      FrameLayout flVpnCircleBg = ViewBindings.findChildViewById(rootView, id);
      if (flVpnCircleBg == null) {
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

      id = R.id.iv_vd_onboarding;
      AppCompatImageView ivVdOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (ivVdOnboarding == null) {
        break missingId;
      }

      id = R.id.iv_vpn_check_icon;
      AppCompatImageView ivVpnCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVpnCheckIcon == null) {
        break missingId;
      }

      id = R.id.iv_vpn_icon;
      ShapeableImageView ivVpnIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVpnIcon == null) {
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

      // This is reached only when all thirteen lookups found a view. The root is cast to
      // FrameLayout, so a layout with a different root type fails here with a ClassCastException.
      return new FragmentHomeMsNvlV2Binding((FrameLayout) rootView, btnTryAgain, clSearch, clVpn,
          etSearchInput, flVpnCircleBg, ivSearchActionIcon, ivSearchEngineIcon, ivVdOnboarding,
          ivVpnCheckIcon, ivVpnIcon, llToolbar, pbLoading, rvMixedNewsVideos);
    }
    // getResourceName yields a name like …:id/rv_mixed_news_videos, which lets the exception say
    // which view is missing rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
