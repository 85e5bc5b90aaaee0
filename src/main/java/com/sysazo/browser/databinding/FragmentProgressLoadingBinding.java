/*
 * Binds the loading screen layout to typed fields: a Lottie animation, an image, a Material linear
 * progress indicator and four text views. inflate creates the tree from
 * R.layout.fragment_progress_loading without attaching it, optionally adds it to a parent, then
 * calls bind. bind resolves the seven child IDs in order and returns a binding only when each is
 * found. The first absent ID ends the search and is named in a thrown NullPointerException.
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
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.sysazo.browser.R;

public final class FragmentProgressLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView anim;

  @NonNull
  public final AppCompatImageView lowAndroidImageOnboard;

  /**
   * This is the Material LinearProgressIndicator, not a framework ProgressBar. The layout entry
   * with this ID must be that type, or assigning the lookup result throws ClassCastException.
   */
  @NonNull
  public final LinearProgressIndicator pbLoading;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvInfo;

  /**
   * tvPercent and tvPercentSign are separate views, so the number and the sign are set
   * independently.
   */
  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvPercentSign;

  private FragmentProgressLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView anim, @NonNull AppCompatImageView lowAndroidImageOnboard,
      @NonNull LinearProgressIndicator pbLoading, @NonNull TextView tvAppName,
      @NonNull TextView tvInfo, @NonNull TextView tvPercent, @NonNull TextView tvPercentSign) {
    this.rootView = rootView;
    this.anim = anim;
    this.lowAndroidImageOnboard = lowAndroidImageOnboard;
    this.pbLoading = pbLoading;
    this.tvAppName = tvAppName;
    this.tvInfo = tvInfo;
    this.tvPercent = tvPercent;
    this.tvPercentSign = tvPercentSign;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgressLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgressLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false still returns the layout's own root, which bind
    // expects. Attaching to a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_progress_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgressLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block, skipping the constructor and landing on the
    // error path with id still set to the missing view.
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
      LinearProgressIndicator pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tv_percent_sign;
      TextView tvPercentSign = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentSign == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root must be a ConstraintLayout or the
      // cast throws.
      return new FragmentProgressLoadingBinding((ConstraintLayout) rootView, anim,
          lowAndroidImageOnboard, pbLoading, tvAppName, tvInfo, tvPercent, tvPercentSign);
    }
    // For example, if tv_info is absent, tvAppName and the three views before it were found, and
    // the message names tv_info. tv_percent and tv_percent_sign are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
