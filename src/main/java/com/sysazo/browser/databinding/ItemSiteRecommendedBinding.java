/*
 * Gives typed access to the root and three required children of the item_site_recommended layout.
 * The inflate overloads create the tree and delegate to bind. bind looks each child up by id and
 * calls the private constructor only when all three exist, so a returned instance has no null
 * field.
 */
package com.sysazo.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.browser.R;

public final class ItemSiteRecommendedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivSiteArrow;

  @NonNull
  public final AppCompatImageView ivSiteIcon;

  @NonNull
  public final AppCompatTextView tvSiteTitle;

  private ItemSiteRecommendedBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivSiteArrow, @NonNull AppCompatImageView ivSiteIcon,
      @NonNull AppCompatTextView tvSiteTitle) {
    this.rootView = rootView;
    this.ivSiteArrow = ivSiteArrow;
    this.ivSiteIcon = ivSiteIcon;
    this.tvSiteTitle = tvSiteTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSiteRecommendedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSiteRecommendedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately after inflation, and only when asked; a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_site_recommended, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSiteRecommendedBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // Code after this block runs only when a lookup returned null, and id then names that view.
    // For example, a layout without iv_site_icon yields a message ending in id/iv_site_icon.
    missingId: {
      id = R.id.iv_site_arrow;
      AppCompatImageView ivSiteArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSiteArrow == null) {
        break missingId;
      }

      id = R.id.iv_site_icon;
      AppCompatImageView ivSiteIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSiteIcon == null) {
        break missingId;
      }

      id = R.id.tv_site_title;
      AppCompatTextView tvSiteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSiteTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast runs last, so a root of another type fails with ClassCastException
      // instead of the missing-view message.
      return new ItemSiteRecommendedBinding((RelativeLayout) rootView, ivSiteArrow, ivSiteIcon,
          tvSiteTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
