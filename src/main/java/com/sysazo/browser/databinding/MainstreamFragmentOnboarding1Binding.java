/*
 * Binds the mainstream_fragment_onboarding_1 layout, whose FrameLayout root carries a button,
 * image views, text views and a progress bar, plus two included sub-layouts. The included parts
 * are exposed not as raw views but as their own binding objects, built by passing each found
 * include root to OnboardingDialogExitBinding.bind or NativeAdViewSmallBinding.bind. bind walks
 * the ids in a fixed order and builds the nested bindings as it reaches them, so a missing later
 * id still ends the whole call with a NullPointerException and returns no binding.
 */
package com.sysazo.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.browser.R;

public final class MainstreamFragmentOnboarding1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button button;

  /**
   * Holds a nested binding object rather than a view, so the views of the exit dialog are reached
   * through its own fields.
   */
  @NonNull
  public final OnboardingDialogExitBinding dialogExit;

  @NonNull
  public final LinearLayout idExampleLinear;

  @NonNull
  public final NativeAdViewSmallBinding includedNativeAd;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivExample1;

  @NonNull
  public final AppCompatImageView ivExample2;

  @NonNull
  public final AppCompatImageView ivExample3;

  @NonNull
  public final AppCompatImageView ivExample4;

  @NonNull
  public final AppCompatImageView ivExample5;

  @NonNull
  public final AppCompatImageView lowAndroidImageOnboard;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvSubTitleInfo;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that only bind creates instances, after every lookup including both includes has
   * succeeded; the two nested bindings arrive already built.
   */
  private MainstreamFragmentOnboarding1Binding(@NonNull FrameLayout rootView,
      @NonNull Button button, @NonNull OnboardingDialogExitBinding dialogExit,
      @NonNull LinearLayout idExampleLinear, @NonNull NativeAdViewSmallBinding includedNativeAd,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivExample1,
      @NonNull AppCompatImageView ivExample2, @NonNull AppCompatImageView ivExample3,
      @NonNull AppCompatImageView ivExample4, @NonNull AppCompatImageView ivExample5,
      @NonNull AppCompatImageView lowAndroidImageOnboard, @NonNull ProgressBar progressBar2,
      @NonNull TextView tvSubTitle, @NonNull TextView tvSubTitleInfo, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.button = button;
    this.dialogExit = dialogExit;
    this.idExampleLinear = idExampleLinear;
    this.includedNativeAd = includedNativeAd;
    this.ivClose = ivClose;
    this.ivExample1 = ivExample1;
    this.ivExample2 = ivExample2;
    this.ivExample3 = ivExample3;
    this.ivExample4 = ivExample4;
    this.ivExample5 = ivExample5;
    this.lowAndroidImageOnboard = lowAndroidImageOnboard;
    this.progressBar2 = progressBar2;
    this.tvSubTitle = tvSubTitle;
    this.tvSubTitleInfo = tvSubTitleInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainstreamFragmentOnboarding1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainstreamFragmentOnboarding1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout's own FrameLayout root; the parent
    // only supplies layout parameters.
    View root = inflater.inflate(R.layout.mainstream_fragment_onboarding_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainstreamFragmentOnboarding1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.dialog_exit;
      // Looked up as a plain View because only the include's id matters here; typing its children
      // is left to the nested binding.
      View dialogExit = ViewBindings.findChildViewById(rootView, id);
      if (dialogExit == null) {
        break missingId;
      }
      // The nested bind runs at once, before the remaining ids are checked; if a later id is
      // missing, this nested binding is discarded along with everything else.
      OnboardingDialogExitBinding binding_dialogExit = OnboardingDialogExitBinding.bind(dialogExit);

      id = R.id.id_example_linear;
      LinearLayout idExampleLinear = ViewBindings.findChildViewById(rootView, id);
      if (idExampleLinear == null) {
        break missingId;
      }

      id = R.id.included_native_ad;
      View includedNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (includedNativeAd == null) {
        break missingId;
      }
      // Same two-step pattern as dialog_exit: the include root must exist under this id before its
      // own binding is built from it.
      NativeAdViewSmallBinding binding_includedNativeAd = NativeAdViewSmallBinding.bind(includedNativeAd);

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_example_1;
      AppCompatImageView ivExample1 = ViewBindings.findChildViewById(rootView, id);
      if (ivExample1 == null) {
        break missingId;
      }

      id = R.id.iv_example_2;
      AppCompatImageView ivExample2 = ViewBindings.findChildViewById(rootView, id);
      if (ivExample2 == null) {
        break missingId;
      }

      id = R.id.iv_example_3;
      AppCompatImageView ivExample3 = ViewBindings.findChildViewById(rootView, id);
      if (ivExample3 == null) {
        break missingId;
      }

      id = R.id.iv_example_4;
      AppCompatImageView ivExample4 = ViewBindings.findChildViewById(rootView, id);
      if (ivExample4 == null) {
        break missingId;
      }

      id = R.id.iv_example_5;
      AppCompatImageView ivExample5 = ViewBindings.findChildViewById(rootView, id);
      if (ivExample5 == null) {
        break missingId;
      }

      // This id is also bound by LoadingProxyBinding, but this lookup searches only this layout's
      // root.
      id = R.id.low_android_image_onboard;
      AppCompatImageView lowAndroidImageOnboard = ViewBindings.findChildViewById(rootView, id);
      if (lowAndroidImageOnboard == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_sub_title_info;
      TextView tvSubTitleInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitleInfo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Passes the nested binding objects, not the raw include views found above, so dialogExit
      // and includedNativeAd never expose those views directly; the root must be a FrameLayout or
      // the cast throws.
      return new MainstreamFragmentOnboarding1Binding((FrameLayout) rootView, button,
          binding_dialogExit, idExampleLinear, binding_includedNativeAd, ivClose, ivExample1,
          ivExample2, ivExample3, ivExample4, ivExample5, lowAndroidImageOnboard, progressBar2,
          tvSubTitle, tvSubTitleInfo, tvTitle);
    }
    // id holds the last value assigned before the break; for example, if iv_example_3 is absent,
    // the message names it even though iv_example_4 and iv_example_5 were never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
