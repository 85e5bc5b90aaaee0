/*
 * Wraps one inflated item_video_with_native layout and holds a typed, final reference to each
 * required child view, from the avatar, like, comment and share controls to the Google Mobile Ads
 * native ad views. Both inflate overloads end in bind, which looks up every id in a fixed order
 * and calls the private constructor only once all of them are found. The first id that cannot be
 * found ends binding with a NullPointerException naming that resource, so no instance ever holds a
 * null view. Instances do not change after construction, and getRoot returns the ConstraintLayout
 * the lookups were made against.
 */
package com.sysazo.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ivbaranov.mli.MaterialLetterIcon;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.sysazo.browser.R;

/**
 * Implements ViewBinding so callers can treat it like any other binding; getRoot is the one method
 * that interface asks for.
 */
public final class ItemVideoWithNativeBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which narrows the return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView adAppIcon;

  @NonNull
  public final TextView adBadge;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final Button adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final Flow flow;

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
  public final ProgressBar loadingView;

  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final TextView tvComments;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvShareCount;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument;
   * the constructor itself does no checking and just stores each view.
   */
  private ItemVideoWithNativeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView adAppIcon,
      @NonNull TextView adBadge, @NonNull TextView adBody, @NonNull Button adCallToAction,
      @NonNull TextView adHeadline, @NonNull MediaView adMedia, @NonNull Flow flow,
      @NonNull AppCompatImageView ivAvatarImage, @NonNull MaterialLetterIcon ivAvatarLetter,
      @NonNull AppCompatImageView ivComments, @NonNull AppCompatImageView ivLike,
      @NonNull AppCompatImageView ivShare, @NonNull LinearLayoutCompat llComments,
      @NonNull LinearLayoutCompat llControlPanel, @NonNull LinearLayoutCompat llLike,
      @NonNull LinearLayoutCompat llShare, @NonNull ProgressBar loadingView,
      @NonNull NativeAdView nativeAdView, @NonNull TextView tvComments,
      @NonNull TextView tvLikeCount, @NonNull TextView tvShareCount) {
    this.rootView = rootView;
    this.adAppIcon = adAppIcon;
    this.adBadge = adBadge;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adMedia = adMedia;
    this.flow = flow;
    this.ivAvatarImage = ivAvatarImage;
    this.ivAvatarLetter = ivAvatarLetter;
    this.ivComments = ivComments;
    this.ivLike = ivLike;
    this.ivShare = ivShare;
    this.llComments = llComments;
    this.llControlPanel = llControlPanel;
    this.llLike = llLike;
    this.llShare = llShare;
    this.loadingView = loadingView;
    this.nativeAdView = nativeAdView;
    this.tvComments = tvComments;
    this.tvLikeCount = tvLikeCount;
    this.tvShareCount = tvShareCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a container, so the root gets no layout parameters from a parent and is not
   * attached anywhere; the caller must add getRoot to a view tree itself.
   */
  @NonNull
  public static ItemVideoWithNativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent may only be true with a non-null parent, because parent.addView is then called
   * on it directly.
   */
  @NonNull
  public static ItemVideoWithNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters are resolved against it, but
    // attachToRoot is always false, so the returned view is the layout root itself rather than the
    // parent.
    View root = inflater.inflate(R.layout.item_video_with_native, parent, false);
    // Attaching by hand after inflation keeps bind working on the layout root; for example,
    // inflate(inflater, list, true) inflates, adds the root as the last child of list, then binds
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view inflated elsewhere, but that view must be a ConstraintLayout whose descendants
   * carry all twenty-one ids below, or binding fails.
   */
  @NonNull
  public static ItemVideoWithNativeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      // id is reassigned before each lookup so that when a lookup returns null it still holds the
      // failing id; the order of these blocks therefore decides which id is reported when several
      // are missing, e.g. ad_badge ahead of tv_comments.
      id = R.id.ad_app_icon;
      // findChildViewById searches below rootView and returns null when the id is absent; a view
      // that has the id but another type fails with ClassCastException at this assignment instead
      // of the missing-view error.
      ImageView adAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (adAppIcon == null) {
        break missingId;
      }

      id = R.id.ad_badge;
      TextView adBadge = ViewBindings.findChildViewById(rootView, id);
      if (adBadge == null) {
        break missingId;
      }

      id = R.id.ad_body;
      TextView adBody = ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      Button adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_media;
      MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.flow;
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.iv_avatar_image;
      AppCompatImageView ivAvatarImage = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarImage == null) {
        break missingId;
      }

      id = R.id.iv_avatar_letter;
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

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.native_ad_view;
      NativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.tv_comments;
      TextView tvComments = ViewBindings.findChildViewById(rootView, id);
      if (tvComments == null) {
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

      // Reached only after all twenty-one lookups succeed; the cast still throws
      // ClassCastException if rootView is not a ConstraintLayout.
      return new ItemVideoWithNativeBinding((ConstraintLayout) rootView, adAppIcon, adBadge,
          adBody, adCallToAction, adHeadline, adMedia, flow, ivAvatarImage, ivAvatarLetter,
          ivComments, ivLike, ivShare, llComments, llControlPanel, llLike, llShare, loadingView,
          nativeAdView, tvComments, tvLikeCount, tvShareCount);
    }
    // Reached only through a break, so id is the one that just failed; getResourceName yields the
    // full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
