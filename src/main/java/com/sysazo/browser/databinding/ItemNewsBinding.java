/*
 * Binds the item_news layout: seven required child views under a ConstraintLayout root, among them
 * a favicon, a thumbnail and a card, plus title, source, domain and date texts. inflate creates
 * the view tree and delegates to bind, which resolves each id in order and builds the holder only
 * when all are present. Consumers then use the public fields directly.
 */
package com.sysazo.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.browser.R;

public final class ItemNewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvThumbnail;

  @NonNull
  public final AppCompatImageView ivFavicon;

  @NonNull
  public final AppCompatImageView ivThumbnail;

  /**
   * Alias of rootView, so callers can use either this field or getRoot().
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvDomain;

  @NonNull
  public final AppCompatTextView tvSource;

  @NonNull
  public final TextView tvTitle;

  private ItemNewsBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvThumbnail,
      @NonNull AppCompatImageView ivFavicon, @NonNull AppCompatImageView ivThumbnail,
      @NonNull ConstraintLayout root, @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvDomain, @NonNull AppCompatTextView tvSource,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvThumbnail = cvThumbnail;
    this.ivFavicon = ivFavicon;
    this.ivThumbnail = ivThumbnail;
    this.root = root;
    this.tvDate = tvDate;
    this.tvDomain = tvDomain;
    this.tvSource = tvSource;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params of the XML root are not applied until the caller adds the
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created detached, then added if requested, so one bind path serves fresh and
    // attached views; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cv_thumbnail;
      CardView cvThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (cvThumbnail == null) {
        break missingId;
      }

      id = R.id.iv_favicon;
      AppCompatImageView ivFavicon = ViewBindings.findChildViewById(rootView, id);
      if (ivFavicon == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      AppCompatImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      // The cast comes after three lookups; a non-ConstraintLayout root with cv_thumbnail,
      // iv_favicon and iv_thumbnail present fails here with ClassCastException.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_date;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_domain;
      AppCompatTextView tvDomain = ViewBindings.findChildViewById(rootView, id);
      if (tvDomain == null) {
        break missingId;
      }

      id = R.id.tv_source;
      AppCompatTextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Built only after all seven views were found.
      return new ItemNewsBinding((ConstraintLayout) rootView, cvThumbnail, ivFavicon, ivThumbnail,
          root, tvDate, tvDomain, tvSource, tvTitle);
    }
    // id is the value set just before the failing lookup; if only tv_title is absent, it is
    // R.id.tv_title and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
