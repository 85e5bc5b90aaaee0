/*
 * Inflates the fragment_onboarding_2 layout, whose root is a FrameLayout, or wraps an existing
 * tree of it, and binds its views to typed fields. The views found at dialog_exit and
 * included_native_ad are handed to the bind methods of OnboardingDialogExitBinding and
 * NativeAdViewSmallBinding, and the resulting bindings are stored here as fields. bind checks ids
 * in a fixed order and throws a NullPointerException naming the first one it cannot find.
 */
package com.sysazo.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.sysazo.browser.R;

public final class FragmentOnboarding2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView anim;

  @NonNull
  public final Button button;

  /**
   * Holds a nested binding rather than a view; reach the included views through that binding's own
   * fields.
   */
  @NonNull
  public final OnboardingDialogExitBinding dialogExit;

  @NonNull
  public final NativeAdViewSmallBinding includedNativeAd;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView lowAndroidImageOnboard;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTitle;

  private FragmentOnboarding2Binding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView anim, @NonNull Button button,
      @NonNull OnboardingDialogExitBinding dialogExit,
      @NonNull NativeAdViewSmallBinding includedNativeAd, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView lowAndroidImageOnboard, @NonNull TextView tvInfo,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.anim = anim;
    this.button = button;
    this.dialogExit = dialogExit;
    this.includedNativeAd = includedNativeAd;
    this.ivClose = ivClose;
    this.lowAndroidImageOnboard = lowAndroidImageOnboard;
    this.tvInfo = tvInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboarding2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboarding2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays off so bind receives the layout root and not the parent. Attaching happens
    // in the next step, and only with a non-null parent.
    View root = inflater.inflate(R.layout.fragment_onboarding_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboarding2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.anim;
      LottieAnimationView anim = ViewBindings.findChildViewById(rootView, id);
      if (anim == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.dialog_exit;
      // Fetched as a plain View because only its presence is checked here; the nested bind on the
      // next step resolves its typed children.
      View dialogExit = ViewBindings.findChildViewById(rootView, id);
      if (dialogExit == null) {
        break missingId;
      }
      // Runs before iv_close and the later ids are checked. Nothing here catches what the nested
      // bind throws, so any exception from it reaches the caller directly and does not pass
      // through the missing-id message below.
      OnboardingDialogExitBinding binding_dialogExit = OnboardingDialogExitBinding.bind(dialogExit);

      id = R.id.included_native_ad;
      View includedNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (includedNativeAd == null) {
        break missingId;
      }
      NativeAdViewSmallBinding binding_includedNativeAd = NativeAdViewSmallBinding.bind(includedNativeAd);

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.low_android_image_onboard;
      AppCompatImageView lowAndroidImageOnboard = ViewBindings.findChildViewById(rootView, id);
      if (lowAndroidImageOnboard == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting to FrameLayout means a root of any other type throws ClassCastException here,
      // after all lookups have passed.
      return new FragmentOnboarding2Binding((FrameLayout) rootView, anim, button, binding_dialogExit,
          binding_includedNativeAd, ivClose, lowAndroidImageOnboard, tvInfo, tvTitle);
    }
    // id holds the last id tried at this level. For an absent tv_info it is R.id.tv_info, and that
    // id's resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
