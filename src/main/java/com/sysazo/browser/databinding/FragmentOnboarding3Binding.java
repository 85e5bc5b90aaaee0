/*
 * Holds typed references to the four required child views of the fragment_onboarding_3 layout.
 * Both inflate overloads end in bind, which can also wrap a root inflated elsewhere; bind either
 * returns a binding with every field set or throws naming the first id it could not find.
 */
package com.sysazo.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.sysazo.browser.R;

public final class FragmentOnboarding3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView anim;

  @NonNull
  public final AppCompatImageView lowAndroidImageOnboard;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvInfo;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private FragmentOnboarding3Binding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView anim, @NonNull AppCompatImageView lowAndroidImageOnboard,
      @NonNull ProgressBar pbLoading, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.anim = anim;
    this.lowAndroidImageOnboard = lowAndroidImageOnboard;
    this.pbLoading = pbLoading;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboarding3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboarding3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // left to the flag, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_onboarding_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboarding3Binding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id, reported below.
    int id;
    // Lookups run in field order, so if pb_loading and tv_info are both absent, id stops at
    // pb_loading and that is the one reported.
    missingId: {
      id = R.id.anim;
      LottieAnimationView anim = ViewBindings.findChildViewById(rootView, id);
      if (anim == null) {
        break missingId;
      }

      id = R.id.low_android_image_onboard;
      AppCompatImageView lowAndroidImageOnboard = ViewBindings.findChildViewById(rootView, id);
      if (lowAndroidImageOnboard == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here even when all four children were found.
      return new FragmentOnboarding3Binding((ConstraintLayout) rootView, anim,
          lowAndroidImageOnboard, pbLoading, tvInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
