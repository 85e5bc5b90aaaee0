/*
 * Inflates or wraps the news_big_notification_layout layout and exposes its LinearLayout root plus
 * one ImageView and two TextViews as final fields. Both inflate overloads end in bind, which looks
 * up all three ids and is the only caller of the private constructor. A returned binding therefore
 * has every view present.
 */
package com.sysazo.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.browser.R;

public final class NewsBigNotificationLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView expandImage;

  @NonNull
  public final TextView newsInfo;

  @NonNull
  public final TextView newsTitle;

  private NewsBigNotificationLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView expandImage, @NonNull TextView newsInfo, @NonNull TextView newsTitle) {
    this.rootView = rootView;
    this.expandImage = expandImage;
    this.newsInfo = newsInfo;
    this.newsTitle = newsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsBigNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsBigNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached. A non-null parent only shapes its layout parameters, and
    // attachToParent true needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.news_big_notification_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks expand_image, news_info and news_title in that order. The first null result breaks out
   * with id still set to it, so a layout lacking news_info reports news_info even if news_title is
   * missing too.
   */
  @NonNull
  public static NewsBigNotificationLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.expand_image;
      ImageView expandImage = ViewBindings.findChildViewById(rootView, id);
      if (expandImage == null) {
        break missingId;
      }

      id = R.id.news_info;
      TextView newsInfo = ViewBindings.findChildViewById(rootView, id);
      if (newsInfo == null) {
        break missingId;
      }

      id = R.id.news_title;
      TextView newsTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsTitle == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root type throws ClassCastException.
      return new NewsBigNotificationLayoutBinding((LinearLayout) rootView, expandImage, newsInfo,
          newsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
