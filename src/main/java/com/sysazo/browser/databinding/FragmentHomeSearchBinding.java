/*
 * Ties each view of the fragment_home_search layout to a typed, final field so callers can reach
 * the search screen's widgets without lookups of their own. An instance comes either from inflate,
 * which inflates the layout and passes its root on, or from bind on a view that is already
 * inflated. bind looks up every required view by ID in a fixed order and builds a nested binding
 * for the included ad view. It throws at the first ID it cannot find, so a returned binding never
 * has a null field.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.browser.R;

/**
 * Instances can only be made through bind, because the constructor is private; every public field
 * is set once there and never changes.
 */
public final class FragmentHomeSearchBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot; it is the same object as the public nsvRoot field.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final ConstraintLayout constraintSearch;

  @NonNull
  public final CardView copiedTextRoot;

  @NonNull
  public final CardView currentSiteInfoRoot;

  @NonNull
  public final AppCompatEditText etSearchInput;

  @NonNull
  public final FrameLayout flHistory;

  @NonNull
  public final CardView flSuggestion;

  /**
   * Holds a nested binding over the included layout rather than a plain View, so callers reach
   * that layout's children through this object.
   */
  @NonNull
  public final NativeAdViewSmallBinding includedNativeAd;

  @NonNull
  public final AppCompatImageView ivCopy;

  @NonNull
  public final AppCompatImageView ivEdit;

  @NonNull
  public final AppCompatImageView ivInsertCopied;

  @NonNull
  public final AppCompatImageView ivPicture;

  @NonNull
  public final AppCompatImageView ivSearchActionIcon;

  @NonNull
  public final AppCompatImageView ivSearchEngineIcon;

  @NonNull
  public final AppCompatImageView ivSiteFavicon;

  /**
   * Not found by ID lookup; bind fills it by casting the root itself, so it always equals
   * getRoot().
   */
  @NonNull
  public final NestedScrollView nsvRoot;

  @NonNull
  public final ProgressBar pbHistory;

  @NonNull
  public final ProgressBar pbNativeLoad;

  @NonNull
  public final RecyclerView rvPinnedSites;

  @NonNull
  public final RecyclerView rvSuggestion;

  @NonNull
  public final TextView tvCopiedText;

  @NonNull
  public final TextView tvHistoryTitle;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleSite;

  /**
   * Only stores the references it is given; all checking for missing views happens in bind before
   * this is called.
   */
  private FragmentHomeSearchBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout clSearch, @NonNull ConstraintLayout constraintSearch,
      @NonNull CardView copiedTextRoot, @NonNull CardView currentSiteInfoRoot,
      @NonNull AppCompatEditText etSearchInput, @NonNull FrameLayout flHistory,
      @NonNull CardView flSuggestion, @NonNull NativeAdViewSmallBinding includedNativeAd,
      @NonNull AppCompatImageView ivCopy, @NonNull AppCompatImageView ivEdit,
      @NonNull AppCompatImageView ivInsertCopied, @NonNull AppCompatImageView ivPicture,
      @NonNull AppCompatImageView ivSearchActionIcon,
      @NonNull AppCompatImageView ivSearchEngineIcon, @NonNull AppCompatImageView ivSiteFavicon,
      @NonNull NestedScrollView nsvRoot, @NonNull ProgressBar pbHistory,
      @NonNull ProgressBar pbNativeLoad, @NonNull RecyclerView rvPinnedSites,
      @NonNull RecyclerView rvSuggestion, @NonNull TextView tvCopiedText,
      @NonNull TextView tvHistoryTitle, @NonNull TextView tvLink, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleSite) {
    this.rootView = rootView;
    this.clSearch = clSearch;
    this.constraintSearch = constraintSearch;
    this.copiedTextRoot = copiedTextRoot;
    this.currentSiteInfoRoot = currentSiteInfoRoot;
    this.etSearchInput = etSearchInput;
    this.flHistory = flHistory;
    this.flSuggestion = flSuggestion;
    this.includedNativeAd = includedNativeAd;
    this.ivCopy = ivCopy;
    this.ivEdit = ivEdit;
    this.ivInsertCopied = ivInsertCopied;
    this.ivPicture = ivPicture;
    this.ivSearchActionIcon = ivSearchActionIcon;
    this.ivSearchEngineIcon = ivSearchEngineIcon;
    this.ivSiteFavicon = ivSiteFavicon;
    this.nsvRoot = nsvRoot;
    this.pbHistory = pbHistory;
    this.pbNativeLoad = pbNativeLoad;
    this.rvPinnedSites = rvPinnedSites;
    this.rvSuggestion = rvSuggestion;
    this.tvCopiedText = tvCopiedText;
    this.tvHistoryTitle = tvHistoryTitle;
    this.tvLink = tvLink;
    this.tvTitle = tvTitle;
    this.tvTitleSite = tvTitleSite;
  }

  /**
   * Returns the scroll view passed to bind, which callers typically hand to the framework as the
   * fragment's content view.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout params come from no container
   * until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentHomeSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since it is used to add the inflated
   * root.
   */
  @NonNull
  public static FragmentHomeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand below. The parent is still given so
    // the root gets layout params suited to that container.
    View root = inflater.inflate(R.layout.fragment_home_search, parent, false);
    // Adding happens before bind, so a layout that is missing a required view is already attached
    // to parent when bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // The caller still gets the binding when the root was attached, and may ignore the parent.
    return bind(root);
  }

  /**
   * rootView must be a NestedScrollView whose subtree holds every required ID; otherwise the cast
   * throws ClassCastException, or a missing ID throws NullPointerException.
   */
  @NonNull
  public static FragmentHomeSearchBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the last ID tried is still in scope after a break, for
    // the error message.
    int id;
    // Each lookup first stores its ID, then breaks out of this block if nothing is found. Leaving
    // the block without returning always means a view was missing.
    missingId: {
      id = R.id.cl_search;
      // findChildViewById searches the root's descendants but not the root view itself, which is
      // why nsvRoot is not looked up this way.
      ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.constraint_search;
      ConstraintLayout constraintSearch = ViewBindings.findChildViewById(rootView, id);
      if (constraintSearch == null) {
        break missingId;
      }

      id = R.id.copied_text_root;
      CardView copiedTextRoot = ViewBindings.findChildViewById(rootView, id);
      if (copiedTextRoot == null) {
        break missingId;
      }

      id = R.id.current_site_info_root;
      CardView currentSiteInfoRoot = ViewBindings.findChildViewById(rootView, id);
      if (currentSiteInfoRoot == null) {
        break missingId;
      }

      id = R.id.et_search_input;
      AppCompatEditText etSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (etSearchInput == null) {
        break missingId;
      }

      id = R.id.fl_history;
      FrameLayout flHistory = ViewBindings.findChildViewById(rootView, id);
      if (flHistory == null) {
        break missingId;
      }

      id = R.id.fl_suggestion;
      CardView flSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (flSuggestion == null) {
        break missingId;
      }

      id = R.id.included_native_ad;
      // Looked up as a plain View because only the included layout's root is needed here; its own
      // children are resolved by the nested bind.
      View includedNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (includedNativeAd == null) {
        break missingId;
      }
      // The nested bind may throw its own missing-view error for an ID inside the included layout,
      // before the remaining lookups here run.
      NativeAdViewSmallBinding binding_includedNativeAd = NativeAdViewSmallBinding.bind(includedNativeAd);

      id = R.id.iv_copy;
      AppCompatImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      AppCompatImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_insert_copied;
      AppCompatImageView ivInsertCopied = ViewBindings.findChildViewById(rootView, id);
      if (ivInsertCopied == null) {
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

      id = R.id.iv_site_favicon;
      AppCompatImageView ivSiteFavicon = ViewBindings.findChildViewById(rootView, id);
      if (ivSiteFavicon == null) {
        break missingId;
      }

      // No null check is needed, since rootView is annotated non-null; a root of another type
      // fails with ClassCastException here.
      NestedScrollView nsvRoot = (NestedScrollView) rootView;

      id = R.id.pb_history;
      ProgressBar pbHistory = ViewBindings.findChildViewById(rootView, id);
      if (pbHistory == null) {
        break missingId;
      }

      id = R.id.pb_native_load;
      ProgressBar pbNativeLoad = ViewBindings.findChildViewById(rootView, id);
      if (pbNativeLoad == null) {
        break missingId;
      }

      id = R.id.rv_pinned_sites;
      RecyclerView rvPinnedSites = ViewBindings.findChildViewById(rootView, id);
      if (rvPinnedSites == null) {
        break missingId;
      }

      id = R.id.rv_suggestion;
      RecyclerView rvSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (rvSuggestion == null) {
        break missingId;
      }

      id = R.id.tv_copied_text;
      TextView tvCopiedText = ViewBindings.findChildViewById(rootView, id);
      if (tvCopiedText == null) {
        break missingId;
      }

      id = R.id.tv_history_title;
      TextView tvHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryTitle == null) {
        break missingId;
      }

      id = R.id.tv_link;
      TextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_site;
      TextView tvTitleSite = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSite == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as nsvRoot, so both fields refer to one scroll
      // view.
      return new FragmentHomeSearchBinding((NestedScrollView) rootView, clSearch, constraintSearch,
          copiedTextRoot, currentSiteInfoRoot, etSearchInput, flHistory, flSuggestion,
          binding_includedNativeAd, ivCopy, ivEdit, ivInsertCopied, ivPicture, ivSearchActionIcon,
          ivSearchEngineIcon, ivSiteFavicon, nsvRoot, pbHistory, pbNativeLoad, rvPinnedSites,
          rvSuggestion, tvCopiedText, tvHistoryTitle, tvLink, tvTitle, tvTitleSite);
    }
    // id still holds the ID that failed. For example, if tv_link is absent, lookups through
    // tv_title_site never run, id equals R.id.tv_link, and getResourceName returns a name ending
    // in ":id/tv_link".
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than a null return, so callers never see a partly
    // bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
