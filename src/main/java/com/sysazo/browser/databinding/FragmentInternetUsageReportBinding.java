/*
 * Gives typed, non-null references to the views of the fragment_internet_usage_report layout,
 * including a chart, a progress indicator, an animation and several text and image views. Both
 * inflate overloads inflate the layout and pass its root to bind. bind checks each required id in
 * order and either builds the instance through the private constructor or throws naming the first
 * id it could not find. The root view also serves as one of the public fields.
 */
package com.sysazo.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.sysazo.browser.R;

public final class FragmentInternetUsageReportBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView. bind casts the root once and passes it for both, so this field needs
   * no separate lookup and can never be missing.
   */
  @NonNull
  public final ConstraintLayout defaultRoot;

  /**
   * devider2 and fadeBackground are held as plain View, so only View methods are available on them
   * without a further cast.
   */
  @NonNull
  public final View devider2;

  @NonNull
  public final View fadeBackground;

  @NonNull
  public final AppCompatImageView ivBackButton;

  @NonNull
  public final ImageView ivMobile;

  @NonNull
  public final ImageView ivWifi;

  @NonNull
  public final LinearProgressIndicator linearProgressIndicator;

  @NonNull
  public final LinearLayoutCompat llToolbar;

  @NonNull
  public final AppCompatImageView lowAndroidImagePremium;

  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final LottieAnimationView premiumLottieAnimation;

  @NonNull
  public final TextView tvContinueButton;

  @NonNull
  public final TextView tvCurrentConnection;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvMobileSize;

  @NonNull
  public final TextView tvUsageStatDate;

  @NonNull
  public final TextView tvUsageStatDateText;

  @NonNull
  public final TextView tvWifi;

  @NonNull
  public final TextView tvWifiSize;

  /**
   * Private, so it is reached only from bind after every lookup has succeeded. It only stores each
   * argument in its field.
   */
  private FragmentInternetUsageReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout defaultRoot, @NonNull View devider2, @NonNull View fadeBackground,
      @NonNull AppCompatImageView ivBackButton, @NonNull ImageView ivMobile,
      @NonNull ImageView ivWifi, @NonNull LinearProgressIndicator linearProgressIndicator,
      @NonNull LinearLayoutCompat llToolbar, @NonNull AppCompatImageView lowAndroidImagePremium,
      @NonNull PieChart pieChart, @NonNull LottieAnimationView premiumLottieAnimation,
      @NonNull TextView tvContinueButton, @NonNull TextView tvCurrentConnection,
      @NonNull TextView tvMobile, @NonNull TextView tvMobileSize, @NonNull TextView tvUsageStatDate,
      @NonNull TextView tvUsageStatDateText, @NonNull TextView tvWifi,
      @NonNull TextView tvWifiSize) {
    this.rootView = rootView;
    this.defaultRoot = defaultRoot;
    this.devider2 = devider2;
    this.fadeBackground = fadeBackground;
    this.ivBackButton = ivBackButton;
    this.ivMobile = ivMobile;
    this.ivWifi = ivWifi;
    this.linearProgressIndicator = linearProgressIndicator;
    this.llToolbar = llToolbar;
    this.lowAndroidImagePremium = lowAndroidImagePremium;
    this.pieChart = pieChart;
    this.premiumLottieAnimation = premiumLottieAnimation;
    this.tvContinueButton = tvContinueButton;
    this.tvCurrentConnection = tvCurrentConnection;
    this.tvMobile = tvMobile;
    this.tvMobileSize = tvMobileSize;
    this.tvUsageStatDate = tvUsageStatDate;
    this.tvUsageStatDateText = tvUsageStatDateText;
    this.tvWifi = tvWifi;
    this.tvWifiSize = tvWifiSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInternetUsageReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater applies none of the root's layout_ attributes, so the caller
    // must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInternetUsageReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, even when attachToParent is true. The parent only
    // supplies layout params, and the root is added by hand below.
    View root = inflater.inflate(R.layout.fragment_internet_usage_report, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInternetUsageReportBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, so the error can name it.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails here with
      // a ClassCastException before any id is checked.
      ConstraintLayout defaultRoot = (ConstraintLayout) rootView;

      // Checks run in this order and stop at the first null. Example: if both devider2 and tv_wifi
      // are absent, id is left at R.id.devider2 and only that name reaches the message.
      id = R.id.devider2;
      View devider2 = ViewBindings.findChildViewById(rootView, id);
      if (devider2 == null) {
        break missingId;
      }

      id = R.id.fadeBackground;
      View fadeBackground = ViewBindings.findChildViewById(rootView, id);
      if (fadeBackground == null) {
        break missingId;
      }

      id = R.id.iv_back_button;
      AppCompatImageView ivBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ivBackButton == null) {
        break missingId;
      }

      id = R.id.iv_mobile;
      ImageView ivMobile = ViewBindings.findChildViewById(rootView, id);
      if (ivMobile == null) {
        break missingId;
      }

      id = R.id.iv_wifi;
      ImageView ivWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivWifi == null) {
        break missingId;
      }

      id = R.id.linear_progress_indicator;
      // Library views such as this indicator, the chart and the animation are found the same way
      // as framework views. The declared type matters only for the cast made on assignment.
      LinearProgressIndicator linearProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (linearProgressIndicator == null) {
        break missingId;
      }

      id = R.id.ll_toolbar;
      LinearLayoutCompat llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      id = R.id.low_android_image_premium;
      AppCompatImageView lowAndroidImagePremium = ViewBindings.findChildViewById(rootView, id);
      if (lowAndroidImagePremium == null) {
        break missingId;
      }

      id = R.id.pie_chart;
      PieChart pieChart = ViewBindings.findChildViewById(rootView, id);
      if (pieChart == null) {
        break missingId;
      }

      id = R.id.premium_lottie_animation;
      LottieAnimationView premiumLottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (premiumLottieAnimation == null) {
        break missingId;
      }

      id = R.id.tv_continue_button;
      TextView tvContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueButton == null) {
        break missingId;
      }

      id = R.id.tv_current_connection;
      TextView tvCurrentConnection = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentConnection == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tv_mobile_size;
      TextView tvMobileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileSize == null) {
        break missingId;
      }

      id = R.id.tv_usage_stat_date;
      TextView tvUsageStatDate = ViewBindings.findChildViewById(rootView, id);
      if (tvUsageStatDate == null) {
        break missingId;
      }

      id = R.id.tv_usage_stat_date_text;
      TextView tvUsageStatDateText = ViewBindings.findChildViewById(rootView, id);
      if (tvUsageStatDateText == null) {
        break missingId;
      }

      id = R.id.tv_wifi;
      TextView tvWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvWifi == null) {
        break missingId;
      }

      id = R.id.tv_wifi_size;
      TextView tvWifiSize = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiSize == null) {
        break missingId;
      }

      // Reached only when all 18 lookups succeeded. rootView is cast again here, but it is the
      // same object already stored in defaultRoot.
      return new FragmentInternetUsageReportBinding((ConstraintLayout) rootView, defaultRoot,
          devider2, fadeBackground, ivBackButton, ivMobile, ivWifi, linearProgressIndicator,
          llToolbar, lowAndroidImagePremium, pieChart, premiumLottieAnimation, tvContinueButton,
          tvCurrentConnection, tvMobile, tvMobileSize, tvUsageStatDate, tvUsageStatDateText, tvWifi,
          tvWifiSize);
    }
    // Only a break reaches this line, with id holding the lookup that failed. getResourceName
    // turns the numeric id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is named, even when several are absent, and it is thrown as a
    // NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
