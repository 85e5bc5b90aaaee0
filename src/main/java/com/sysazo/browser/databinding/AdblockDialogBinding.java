package com.sysazo.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sysazo.browser.R;

/**
 * Binding for adblock_dialog: the site, its blocked count, the total and the ad-block switch.
 */
public final class AdblockDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat switchAdblock;

  @NonNull
  public final TextView tvCurrentPageCount;

  @NonNull
  public final TextView tvFeedBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalCount;

  private AdblockDialogBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat switchAdblock,
      @NonNull TextView tvCurrentPageCount, @NonNull TextView tvFeedBack, @NonNull TextView tvTitle,
      @NonNull TextView tvTotalCount) {
    this.rootView = rootView;
    this.switchAdblock = switchAdblock;
    this.tvCurrentPageCount = tvCurrentPageCount;
    this.tvFeedBack = tvFeedBack;
    this.tvTitle = tvTitle;
    this.tvTotalCount = tvTotalCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdblockDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdblockDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adblock_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdblockDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.switch_adblock;
      SwitchCompat switchAdblock = ViewBindings.findChildViewById(rootView, id);
      if (switchAdblock == null) {
        break missingId;
      }
      id = R.id.tv_current_page_count;
      TextView tvCurrentPageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPageCount == null) {
        break missingId;
      }
      id = R.id.tv_feed_back;
      TextView tvFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedBack == null) {
        break missingId;
      }
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.tv_total_count;
      TextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCount == null) {
        break missingId;
      }
      return new AdblockDialogBinding((LinearLayout) rootView, switchAdblock, tvCurrentPageCount,
          tvFeedBack, tvTitle, tvTotalCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
