/*
 * Gives typed access to the single text size seek bar in the seek bar dialog layout. inflate
 * builds the view tree and hands its root to bind, which looks up the seek bar by ID, throws a
 * NullPointerException naming that ID if it is absent, and otherwise wraps the root and the seek
 * bar in a new binding.
 */
package com.sysazo.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.browser.R;

public final class DialogSeekBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar textSizeSeekbar;

  private DialogSeekBarBinding(@NonNull LinearLayout rootView, @NonNull SeekBar textSizeSeekbar) {
    this.rootView = rootView;
    this.textSizeSeekbar = textSizeSeekbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSeekBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes produce no parent layout params,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSeekBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because the addView below does the attaching; that call needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_seek_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSeekBarBinding bind(@NonNull View rootView) {
    // With only one view to find, no labelled block is used; the missing-view error is thrown
    // directly from the null check.
    int id = R.id.text_size_seekbar;
    SeekBar textSizeSeekbar = ViewBindings.findChildViewById(rootView, id);
    if (textSizeSeekbar == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout; any other type throws a ClassCastException even after the
    // seek bar has been found.
    return new DialogSeekBarBinding((LinearLayout) rootView, textSizeSeekbar);
  }
}
