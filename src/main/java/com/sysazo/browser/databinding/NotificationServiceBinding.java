/*
 * Inflates or wraps the notification_service layout and exposes its RelativeLayout root and
 * sixteen views beneath it: five ImageViews, a LinearLayout, four RelativeLayouts and six
 * TextViews. Both inflate overloads end in bind, which performs all sixteen lookups and is the
 * only caller of the private constructor. The result holds only final references, so every field
 * stays non-null for the binding's life. A layout missing any one id makes bind throw instead of
 * returning a partial object.
 */
package com.sysazo.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.browser.R;

public final class NotificationServiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClean;

  @NonNull
  public final ImageView ivProxy;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final ImageView ivTrends;

  /**
   * Found by id under the root, so this is a descendant of rootView and not the root itself.
   */
  @NonNull
  public final LinearLayout llNotification;

  @NonNull
  public final RelativeLayout rlClean;

  @NonNull
  public final RelativeLayout rlProcess;

  @NonNull
  public final RelativeLayout rlProxy;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final TextView tvClean;

  @NonNull
  public final TextView tvHistoryCount;

  @NonNull
  public final TextView tvProxy;

  @NonNull
  public final TextView tvRam;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvTrends;

  private NotificationServiceBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClean,
      @NonNull ImageView ivProxy, @NonNull ImageView ivSearch, @NonNull ImageView ivSettings,
      @NonNull ImageView ivTrends, @NonNull LinearLayout llNotification,
      @NonNull RelativeLayout rlClean, @NonNull RelativeLayout rlProcess,
      @NonNull RelativeLayout rlProxy, @NonNull RelativeLayout rlSearch, @NonNull TextView tvClean,
      @NonNull TextView tvHistoryCount, @NonNull TextView tvProxy, @NonNull TextView tvRam,
      @NonNull TextView tvSearch, @NonNull TextView tvTrends) {
    this.rootView = rootView;
    this.ivClean = ivClean;
    this.ivProxy = ivProxy;
    this.ivSearch = ivSearch;
    this.ivSettings = ivSettings;
    this.ivTrends = ivTrends;
    this.llNotification = llNotification;
    this.rlClean = rlClean;
    this.rlProcess = rlProcess;
    this.rlProxy = rlProxy;
    this.rlSearch = rlSearch;
    this.tvClean = tvClean;
    this.tvHistoryCount = tvHistoryCount;
    this.tvProxy = tvProxy;
    this.tvRam = tvRam;
    this.tvSearch = tvSearch;
    this.tvTrends = tvTrends;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is inflated with no layout parameters from a container and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false whatever attachToParent is. The parent, if given, only supplies layout
    // parameters, and the addView below attaches, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.notification_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so if an id is missing the exception is thrown with the
    // root already in parent.
    return bind(root);
  }

  /**
   * Runs sixteen lookups in field order, each searching below rootView by id, and the first to
   * return null breaks out of the labeled block. For example, with the five ImageViews,
   * ll_notification and rl_clean found but rl_process absent, id is R.id.rl_process at the break,
   * and the remaining eight ids are not checked. Only a full pass reaches the constructor.
   */
  @NonNull
  public static NotificationServiceBinding bind(@NonNull View rootView) {
    // Declared before the label so the error path can still read the id of the failed lookup.
    int id;
    missingId: {
      id = R.id.iv_clean;
      ImageView ivClean = ViewBindings.findChildViewById(rootView, id);
      if (ivClean == null) {
        break missingId;
      }

      id = R.id.iv_proxy;
      ImageView ivProxy = ViewBindings.findChildViewById(rootView, id);
      if (ivProxy == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_settings;
      ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.iv_trends;
      ImageView ivTrends = ViewBindings.findChildViewById(rootView, id);
      if (ivTrends == null) {
        break missingId;
      }

      id = R.id.ll_notification;
      LinearLayout llNotification = ViewBindings.findChildViewById(rootView, id);
      if (llNotification == null) {
        break missingId;
      }

      id = R.id.rl_clean;
      RelativeLayout rlClean = ViewBindings.findChildViewById(rootView, id);
      if (rlClean == null) {
        break missingId;
      }

      id = R.id.rl_process;
      RelativeLayout rlProcess = ViewBindings.findChildViewById(rootView, id);
      if (rlProcess == null) {
        break missingId;
      }

      id = R.id.rl_proxy;
      RelativeLayout rlProxy = ViewBindings.findChildViewById(rootView, id);
      if (rlProxy == null) {
        break missingId;
      }

      id = R.id.rl_search;
      RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.tv_clean;
      TextView tvClean = ViewBindings.findChildViewById(rootView, id);
      if (tvClean == null) {
        break missingId;
      }

      id = R.id.tv_history_count;
      TextView tvHistoryCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryCount == null) {
        break missingId;
      }

      id = R.id.tv_proxy;
      TextView tvProxy = ViewBindings.findChildViewById(rootView, id);
      if (tvProxy == null) {
        break missingId;
      }

      id = R.id.tv_ram;
      TextView tvRam = ViewBindings.findChildViewById(rootView, id);
      if (tvRam == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_trends;
      TextView tvTrends = ViewBindings.findChildViewById(rootView, id);
      if (tvTrends == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root; a different root type throws ClassCastException
      // even when all sixteen views were found.
      return new NotificationServiceBinding((RelativeLayout) rootView, ivClean, ivProxy, ivSearch,
          ivSettings, ivTrends, llNotification, rlClean, rlProcess, rlProxy, rlSearch, tvClean,
          tvHistoryCount, tvProxy, tvRam, tvSearch, tvTrends);
    }
    // Reached only through a break. getResourceName turns the id into a readable name such as
    // "com.sysazo.browser:id/tv_ram".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException from bind, not as a null field, so callers
    // never receive a binding with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
