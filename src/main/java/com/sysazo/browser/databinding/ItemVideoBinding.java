/*
 * Gives typed access to the item_video layout: its ConstraintLayout root and seventeen required
 * children, among them a StyledPlayerView, a MaterialLetterIcon and five TextViews. inflate
 * creates the view tree and hands it to bind, and bind can also wrap a root inflated elsewhere.
 * bind looks each child up by id in a fixed order and calls the private constructor only when all
 * are found. Every field of a returned instance is therefore set, and callers can use the fields
 * without null checks. The fields are final and point into the inflated tree, so changes made
 * through them show in the displayed layout.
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

public final class ItemVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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
   * Private, so instances come only from bind after every lookup has succeeded; the arguments are
   * stored as given.
   */
  private ItemVideoBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flHearts,
      @NonNull AppCompatImageView ivAvatarImage, @NonNull MaterialLetterIcon ivAvatarLetter,
      @NonNull AppCompatImageView ivComments, @NonNull AppCompatImageView ivLike,
      @NonNull AppCompatImageView ivShare, @NonNull LinearLayoutCompat llComments,
      @NonNull LinearLayoutCompat llControlPanel, @NonNull LinearLayoutCompat llLike,
      @NonNull LinearLayoutCompat llShare, @NonNull ProgressBar pbLoading,
      @NonNull StyledPlayerView playerView, @NonNull TextView tvComments,
      @NonNull TextView tvDescription, @NonNull TextView tvLikeCount,
      @NonNull TextView tvShareCount, @NonNull TextView tvUsername) {
    this.rootView = rootView;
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
    // Returns the view handed to bind, which is the view inflate added to a parent when asked.
    return rootView;
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes produce no layout params and the view is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params here, and attaching is left to the next
    // step. An attachToParent of true needs a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // Each lookup stores its id before searching, so breaking out on a null leaves id naming the
    // first absent view in this order. For example, a layout with every view except pb_loading
    // ends in an exception whose message ends in id/pb_loading.
    missingId: {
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
      // The found view is cast to the declared type at this assignment. A view with this id but
      // another class throws ClassCastException instead of breaking out.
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
      // The player view is found like any other child; this class only holds the reference and
      // never prepares or releases a player.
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

      // The root is cast only after all seventeen lookups pass; a root that is not a
      // ConstraintLayout throws ClassCastException rather than the missing-view message.
      return new ItemVideoBinding((ConstraintLayout) rootView, flHearts, ivAvatarImage,
          ivAvatarLetter, ivComments, ivLike, ivShare, llComments, llControlPanel, llLike, llShare,
          pbLoading, playerView, tvComments, tvDescription, tvLikeCount, tvShareCount, tvUsername);
    }
    // Reached only through a break. getResourceName turns the saved id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
