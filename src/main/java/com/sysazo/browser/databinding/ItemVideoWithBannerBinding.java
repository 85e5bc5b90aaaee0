/*
 * Gives typed access to the item_video_with_banner layout: its ConstraintLayout root and eighteen
 * required children, including a StyledPlayerView, a MaterialLetterIcon and the FrameLayout
 * adViewContainer. inflate builds the view tree and passes it to bind, which can also wrap a root
 * inflated elsewhere. bind looks the children up by id in a fixed order and stops at the first
 * absent one with an exception naming it. Otherwise bind passes everything to the private
 * constructor, so a returned instance never holds a null field. The final fields point into the
 * inflated tree, so changes made through them show in the displayed layout.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ivbaranov.mli.MaterialLetterIcon;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.sysazo.browser.R;

public final class ItemVideoWithBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final FrameLayout flHearts;

  @NonNull
  public final AppCompatImageView ivAvatarImage;

  @NonNull
  public final MaterialLetterIcon ivAvatarLetter;

  @NonNull
  public final AppCompatImageView ivComments;

  @NonNull
  public final AppCompatImageView ivLike;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final LinearLayoutCompat llComments;

  @NonNull
  public final LinearLayoutCompat llControlPanel;

  @NonNull
  public final LinearLayoutCompat llLike;

  @NonNull
  public final LinearLayoutCompat llShare;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final StyledPlayerView playerView;

  @NonNull
  public final TextView tvComments;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvShareCount;

  @NonNull
  public final TextView tvUsername;

  /**
   * Private, so the only way to get an instance is bind after all eighteen lookups succeed; each
   * argument is stored as given.
   */
  private ItemVideoWithBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull FrameLayout flHearts,
      @NonNull AppCompatImageView ivAvatarImage, @NonNull MaterialLetterIcon ivAvatarLetter,
      @NonNull AppCompatImageView ivComments, @NonNull AppCompatImageView ivLike,
      @NonNull AppCompatImageView ivShare, @NonNull LinearLayoutCompat llComments,
      @NonNull LinearLayoutCompat llControlPanel, @NonNull LinearLayoutCompat llLike,
      @NonNull LinearLayoutCompat llShare, @NonNull ProgressBar pbLoading,
      @NonNull StyledPlayerView playerView, @NonNull TextView tvComments,
      @NonNull TextView tvDescription, @NonNull TextView tvLikeCount,
      @NonNull TextView tvShareCount, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.flHearts = flHearts;
    this.ivAvatarImage = ivAvatarImage;
    this.ivAvatarLetter = ivAvatarLetter;
    this.ivComments = ivComments;
    this.ivLike = ivLike;
    this.ivShare = ivShare;
    this.llComments = llComments;
    this.llControlPanel = llControlPanel;
    this.llLike = llLike;
    this.llShare = llShare;
    this.pbLoading = pbLoading;
    this.playerView = playerView;
    this.tvComments = tvComments;
    this.tvDescription = tvDescription;
    this.tvLikeCount = tvLikeCount;
    this.tvShareCount = tvShareCount;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view bind received, the same one inflate added to a parent when attachToParent
    // was true.
    return rootView;
  }

  @NonNull
  public static ItemVideoWithBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no layout params and the returned view
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoWithBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params, and attaching is a separate step. An
    // attachToParent of true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_video_with_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoWithBannerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // Each id is stored before its lookup, and a null breaks to the throw with that id unchanged.
    // For example, if only tv_username is absent, every earlier lookup passes and the message ends
    // in id/tv_username.
    missingId: {
      // Looked up first, so a layout lacking this container reports its id even if other views are
      // absent too.
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.fl_hearts;
      FrameLayout flHearts = ViewBindings.findChildViewById(rootView, id);
      if (flHearts == null) {
        break missingId;
      }

      id = R.id.iv_avatar_image;
      AppCompatImageView ivAvatarImage = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarImage == null) {
        break missingId;
      }

      id = R.id.iv_avatar_letter;
      // The generic result is cast at this assignment, so a view with this id but another class
      // throws ClassCastException rather than the missing-view exception.
      MaterialLetterIcon ivAvatarLetter = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarLetter == null) {
        break missingId;
      }

      id = R.id.iv_comments;
      AppCompatImageView ivComments = ViewBindings.findChildViewById(rootView, id);
      if (ivComments == null) {
        break missingId;
      }

      id = R.id.iv_like;
      AppCompatImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_share;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ll_comments;
      LinearLayoutCompat llComments = ViewBindings.findChildViewById(rootView, id);
      if (llComments == null) {
        break missingId;
      }

      id = R.id.ll_control_panel;
      LinearLayoutCompat llControlPanel = ViewBindings.findChildViewById(rootView, id);
      if (llControlPanel == null) {
        break missingId;
      }

      id = R.id.ll_like;
      LinearLayoutCompat llLike = ViewBindings.findChildViewById(rootView, id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayoutCompat llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.player_view;
      // Found like any other child; this class only keeps the reference and never prepares or
      // releases a player.
      StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.tv_comments;
      TextView tvComments = ViewBindings.findChildViewById(rootView, id);
      if (tvComments == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_share_count;
      TextView tvShareCount = ViewBindings.findChildViewById(rootView, id);
      if (tvShareCount == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass; a root that is not a ConstraintLayout throws
      // ClassCastException here instead.
      return new ItemVideoWithBannerBinding((ConstraintLayout) rootView, adViewContainer, flHearts,
          ivAvatarImage, ivAvatarLetter, ivComments, ivLike, ivShare, llComments, llControlPanel,
          llLike, llShare, pbLoading, playerView, tvComments, tvDescription, tvLikeCount,
          tvShareCount, tvUsername);
    }
    // Reached only through a break. getResourceName expands the saved id into a package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
