/*
 * Inflates the fragment_news_item layout, or wraps an existing tree of it, and binds a toolbar, a
 * bottom bar, four image buttons, a title, a progress indicator and a WebView to typed fields. The
 * inflate overloads lead into bind, which checks nine ids in turn and builds the binding only when
 * all of them are found. The first missing id ends the call with a NullPointerException naming it.
 */
package com.sysazo.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.sysazo.browser.R;

public final class FragmentNewsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBackButton;

  @NonNull
  public final AppCompatImageView ivBookmarkButton;

  @NonNull
  public final AppCompatImageView ivLikeButton;

  @NonNull
  public final AppCompatImageView ivShareButton;

  @NonNull
  public final LinearLayoutCompat llBottomBar;

  @NonNull
  public final LinearLayoutCompat llToolbar;

  @NonNull
  public final LinearProgressIndicator lpLoading;

  @NonNull
  public final AppCompatTextView tvNewsTitle;

  @NonNull
  public final WebView wvNewsItem;

  /**
   * Receives every view already resolved, so each field is set once here and is never null
   * afterwards.
   */
  private FragmentNewsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBackButton, @NonNull AppCompatImageView ivBookmarkButton,
      @NonNull AppCompatImageView ivLikeButton, @NonNull AppCompatImageView ivShareButton,
      @NonNull LinearLayoutCompat llBottomBar, @NonNull LinearLayoutCompat llToolbar,
      @NonNull LinearProgressIndicator lpLoading, @NonNull AppCompatTextView tvNewsTitle,
      @NonNull WebView wvNewsItem) {
    this.rootView = rootView;
    this.ivBackButton = ivBackButton;
    this.ivBookmarkButton = ivBookmarkButton;
    this.ivLikeButton = ivLikeButton;
    this.ivShareButton = ivShareButton;
    this.llBottomBar = llBottomBar;
    this.llToolbar = llToolbar;
    this.lpLoading = lpLoading;
    this.tvNewsTitle = tvNewsTitle;
    this.wvNewsItem = wvNewsItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachment off makes the returned view the layout root, which bind needs. The parent
    // still supplies layout params, and attachment, when requested, happens in the next step.
    View root = inflater.inflate(R.layout.fragment_news_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsItemBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks out of this block to the throw below, skipping the
    // constructor.
    missingId: {
      id = R.id.iv_back_button;
      AppCompatImageView ivBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ivBackButton == null) {
        break missingId;
      }

      id = R.id.iv_bookmark_button;
      AppCompatImageView ivBookmarkButton = ViewBindings.findChildViewById(rootView, id);
      if (ivBookmarkButton == null) {
        break missingId;
      }

      id = R.id.iv_like_button;
      AppCompatImageView ivLikeButton = ViewBindings.findChildViewById(rootView, id);
      if (ivLikeButton == null) {
        break missingId;
      }

      id = R.id.iv_share_button;
      AppCompatImageView ivShareButton = ViewBindings.findChildViewById(rootView, id);
      if (ivShareButton == null) {
        break missingId;
      }

      id = R.id.ll_bottom_bar;
      LinearLayoutCompat llBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBar == null) {
        break missingId;
      }

      id = R.id.ll_toolbar;
      LinearLayoutCompat llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      id = R.id.lp_loading;
      LinearProgressIndicator lpLoading = ViewBindings.findChildViewById(rootView, id);
      if (lpLoading == null) {
        break missingId;
      }

      id = R.id.tv_news_title;
      AppCompatTextView tvNewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsTitle == null) {
        break missingId;
      }

      id = R.id.wv_news_item;
      // findChildViewById searches only the root's descendants and returns null when none carries
      // the id. A view with this id that is not a WebView fails the assignment with a
      // ClassCastException.
      WebView wvNewsItem = ViewBindings.findChildViewById(rootView, id);
      if (wvNewsItem == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here, after all nine lookups have passed.
      return new FragmentNewsItemBinding((ConstraintLayout) rootView, ivBackButton, ivBookmarkButton,
          ivLikeButton, ivShareButton, llBottomBar, llToolbar, lpLoading, tvNewsTitle, wvNewsItem);
    }
    // id still holds the failed lookup. For example, if ll_toolbar is absent, id is
    // R.id.ll_toolbar and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
