package com.sysazo.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.browser.R;

/**
 * Holds the views of R.layout.fragment_file_utils, the tools menu. bind either fills all of them
 * or throws.
 */
public final class FragmentFileUtilsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clFileToolBatteryStatus;

  @NonNull
  public final ConstraintLayout clFileToolDownload;

  @NonNull
  public final ConstraintLayout clFileToolFreeMovies;

  @NonNull
  public final ConstraintLayout clFileToolRunningApps;

  @NonNull
  public final CardView cvBookmarksApps;

  @NonNull
  public final CardView cvDangerousApps;

  @NonNull
  public final CardView cvHistory;

  @NonNull
  public final CardView cvInternetStatistics;

  @NonNull
  public final CardView cvQuiz;

  @NonNull
  public final RecyclerView rvPinnedSites;

  private FragmentFileUtilsBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clFileToolBatteryStatus,
      @NonNull ConstraintLayout clFileToolDownload,
      @NonNull ConstraintLayout clFileToolFreeMovies,
      @NonNull ConstraintLayout clFileToolRunningApps, @NonNull CardView cvBookmarksApps,
      @NonNull CardView cvDangerousApps, @NonNull CardView cvHistory,
      @NonNull CardView cvInternetStatistics, @NonNull CardView cvQuiz,
      @NonNull RecyclerView rvPinnedSites) {
    this.rootView = rootView;
    this.clFileToolBatteryStatus = clFileToolBatteryStatus;
    this.clFileToolDownload = clFileToolDownload;
    this.clFileToolFreeMovies = clFileToolFreeMovies;
    this.clFileToolRunningApps = clFileToolRunningApps;
    this.cvBookmarksApps = cvBookmarksApps;
    this.cvDangerousApps = cvDangerousApps;
    this.cvHistory = cvHistory;
    this.cvInternetStatistics = cvInternetStatistics;
    this.cvQuiz = cvQuiz;
    this.rvPinnedSites = rvPinnedSites;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFileUtilsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFileUtilsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_file_utils, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFileUtilsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cl_file_tool_battery_status;
      ConstraintLayout clFileToolBatteryStatus = ViewBindings.findChildViewById(rootView, id);
      if (clFileToolBatteryStatus == null) {
        break missingId;
      }

      id = R.id.cl_file_tool_download;
      ConstraintLayout clFileToolDownload = ViewBindings.findChildViewById(rootView, id);
      if (clFileToolDownload == null) {
        break missingId;
      }

      id = R.id.cl_file_tool_free_movies;
      ConstraintLayout clFileToolFreeMovies = ViewBindings.findChildViewById(rootView, id);
      if (clFileToolFreeMovies == null) {
        break missingId;
      }

      id = R.id.cl_file_tool_running_apps;
      ConstraintLayout clFileToolRunningApps = ViewBindings.findChildViewById(rootView, id);
      if (clFileToolRunningApps == null) {
        break missingId;
      }

      id = R.id.cv_bookmarks_apps;
      CardView cvBookmarksApps = ViewBindings.findChildViewById(rootView, id);
      if (cvBookmarksApps == null) {
        break missingId;
      }

      id = R.id.cv_dangerous_apps;
      CardView cvDangerousApps = ViewBindings.findChildViewById(rootView, id);
      if (cvDangerousApps == null) {
        break missingId;
      }

      id = R.id.cv_history;
      CardView cvHistory = ViewBindings.findChildViewById(rootView, id);
      if (cvHistory == null) {
        break missingId;
      }

      id = R.id.cv_internet_statistics;
      CardView cvInternetStatistics = ViewBindings.findChildViewById(rootView, id);
      if (cvInternetStatistics == null) {
        break missingId;
      }

      id = R.id.cv_quiz;
      CardView cvQuiz = ViewBindings.findChildViewById(rootView, id);
      if (cvQuiz == null) {
        break missingId;
      }

      id = R.id.rv_pinned_sites;
      RecyclerView rvPinnedSites = ViewBindings.findChildViewById(rootView, id);
      if (rvPinnedSites == null) {
        break missingId;
      }

      return new FragmentFileUtilsBinding((FrameLayout) rootView, clFileToolBatteryStatus,
          clFileToolDownload, clFileToolFreeMovies, clFileToolRunningApps, cvBookmarksApps,
          cvDangerousApps, cvHistory, cvInternetStatistics, cvQuiz, rvPinnedSites);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
