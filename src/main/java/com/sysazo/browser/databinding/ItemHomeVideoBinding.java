/*
 * Binds a home video tile: a thumbnail, a play icon, a like icon with its count, and a bottom
 * shadow view under a ConstraintLayout root. inflate builds R.layout.item_home_video and passes
 * its root to bind, which looks up five children by id in a fixed order. The first missing child
 * stops the lookups and raises NullPointerException naming its resource. Callers then fill the
 * fields and show getRoot().
 */
package com.sysazo.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.sysazo.browser.R;

public final class ItemHomeVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivLike;

  /**
   * Typed as ShapeableImageView from the Material library; a plain ImageView with this id would
   * fail bind with ClassCastException.
   */
  @NonNull
  public final ShapeableImageView ivVideoThumbnail;

  @NonNull
  public final AppCompatImageView playIcon;

  @NonNull
  public final TextView tvLikeCount;

  /**
   * Declared as plain View, so any view type with id vBottomShadow satisfies the lookup; only its
   * absence makes bind fail.
   */
  @NonNull
  public final View vBottomShadow;

  private ItemHomeVideoBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivLike,
      @NonNull ShapeableImageView ivVideoThumbnail, @NonNull AppCompatImageView playIcon,
      @NonNull TextView tvLikeCount, @NonNull View vBottomShadow) {
    this.rootView = rootView;
    this.ivLike = ivLike;
    this.ivVideoThumbnail = ivVideoThumbnail;
    this.playIcon = playIcon;
    this.tvLikeCount = tvLikeCount;
    this.vBottomShadow = vBottomShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the returned view is the layout root rather than the parent; attaching
    // happens below with addView.
    View root = inflater.inflate(R.layout.item_home_video, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeVideoBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being sought, so the throw after this block names the first lookup
    // that returned null.
    missingId: {
      // Lookups stop at the first miss; with iv_like and play_icon both missing, the message names
      // iv_like.
      id = R.id.iv_like;
      AppCompatImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_video_thumbnail;
      ShapeableImageView ivVideoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoThumbnail == null) {
        break missingId;
      }

      id = R.id.play_icon;
      AppCompatImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      // Unlike the other ids, this one is in camel case, so the error for a missing shadow ends in
      // id/vBottomShadow.
      id = R.id.vBottomShadow;
      View vBottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (vBottomShadow == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here after all five
      // lookups have succeeded.
      return new ItemHomeVideoBinding((ConstraintLayout) rootView, ivLike, ivVideoThumbnail,
          playIcon, tvLikeCount, vBottomShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
