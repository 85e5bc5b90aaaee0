/*
 * Binds the loading_proxy layout: a ConstraintLayout root with a Lottie animation view, an image
 * view and two text views. The inflate overloads inflate the layout detached and pass its root to
 * bind, which checks the four ids in the order anim, low_android_image_onboard, tv_info,
 * tv_wait_sec. A binding exists only when all four are present; otherwise the first absent id is
 * named in a NullPointerException.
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

import com.airbnb.lottie.LottieAnimationView;
import com.sysazo.browser.R;

public final class LoadingProxyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView anim;

  @NonNull
  public final AppCompatImageView lowAndroidImageOnboard;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvWaitSec;

  private LoadingProxyBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView anim, @NonNull AppCompatImageView lowAndroidImageOnboard,
      @NonNull TextView tvInfo, @NonNull TextView tvWaitSec) {
    this.rootView = rootView;
    this.anim = anim;
    this.lowAndroidImageOnboard = lowAndroidImageOnboard;
    this.tvInfo = tvInfo;
    this.tvWaitSec = tvWaitSec;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingProxyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingProxyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loading_proxy, parent, false);
    // The parent supplied layout parameters during inflation; the root is attached only here,
    // afterwards, and only when asked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingProxyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      id = R.id.anim;
      LottieAnimationView anim = ViewBindings.findChildViewById(rootView, id);
      if (anim == null) {
        break missingId;
      }

      id = R.id.low_android_image_onboard;
      // The same id is also bound by MainstreamFragmentOnboarding1Binding; each binding searches
      // only below its own root, so the two lookups never see each other's views.
      AppCompatImageView lowAndroidImageOnboard = ViewBindings.findChildViewById(rootView, id);
      if (lowAndroidImageOnboard == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_wait_sec;
      TextView tvWaitSec = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitSec == null) {
        break missingId;
      }

      // Built only after all four lookups succeed; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new LoadingProxyBinding((ConstraintLayout) rootView, anim, lowAndroidImageOnboard,
          tvInfo, tvWaitSec);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
