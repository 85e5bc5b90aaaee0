/*
 * Binds one history row: a site icon, a remove icon, a title and a time label under a
 * RelativeLayout root. inflate builds R.layout.item_history and passes the root to bind, which
 * looks up the four children by id in order and throws NullPointerException naming the first one
 * absent. The bookmark row binding uses three of the same ids; this one adds tv_time.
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

public final class ItemHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivSiteIcon;

  @NonNull
  public final AppCompatImageView ivSiteRemove;

  @NonNull
  public final AppCompatTextView tvSiteTitle;

  /**
   * Holds the AppCompatTextView with id tv_time, the only child not also looked up by the bookmark
   * row binding.
   */
  @NonNull
  public final AppCompatTextView tvTime;

  private ItemHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivSiteIcon, @NonNull AppCompatImageView ivSiteRemove,
      @NonNull AppCompatTextView tvSiteTitle, @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.ivSiteIcon = ivSiteIcon;
    this.ivSiteRemove = ivSiteRemove;
    this.tvSiteTitle = tvSiteTitle;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root is returned, then attaches below only if asked.
    View root = inflater.inflate(R.layout.item_history, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block goes straight to the throw, so the constructor only ever
    // receives non-null views.
    missingId: {
      id = R.id.iv_site_icon;
      AppCompatImageView ivSiteIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSiteIcon == null) {
        break missingId;
      }

      id = R.id.iv_site_remove;
      AppCompatImageView ivSiteRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivSiteRemove == null) {
        break missingId;
      }

      id = R.id.tv_site_title;
      AppCompatTextView tvSiteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSiteTitle == null) {
        break missingId;
      }

      // Looked up last, so when tv_time is the only missing view the message ends in id/tv_time.
      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new ItemHistoryBinding((RelativeLayout) rootView, ivSiteIcon, ivSiteRemove, tvSiteTitle,
          tvTime);
    }
    // getResourceName returns the package:type/entry form of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
