/*
 * Binds the item_mixed_video layout, a ConstraintLayout holding a thumbnail, a play icon, a like
 * icon with its count and a bottom shadow view. inflate expands the layout without attaching,
 * optionally adds it to the parent, then passes the root to bind. bind resolves five required
 * children in field order and only then calls the private constructor, so callers either get every
 * view or an exception.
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

public final class ItemMixedVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivLike;

  @NonNull
  public final ShapeableImageView ivVideoThumbnail;

  @NonNull
  public final AppCompatImageView playIcon;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final View vBottomShadow;

  private ItemMixedVideoBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivLike,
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
  public static ItemMixedVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMixedVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params during inflation; the view is attached by hand
    // afterwards, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_mixed_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMixedVideoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_like;
      AppCompatImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_video_thumbnail;
      // The generic lookup takes its type from this declaration, so a view with this id but
      // another class throws ClassCastException here rather than the missing-view
      // NullPointerException.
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

      id = R.id.vBottomShadow;
      View vBottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (vBottomShadow == null) {
        break missingId;
      }

      // The root cast happens only here, after all five lookups, so a root of the wrong type is
      // reported only when every child exists.
      return new ItemMixedVideoBinding((ConstraintLayout) rootView, ivLike, ivVideoThumbnail,
          playIcon, tvLikeCount, vBottomShadow);
    }
    // For a missing play_icon, the message reads "Missing required view with ID: " followed by the
    // package-qualified resource name ending in id/play_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
