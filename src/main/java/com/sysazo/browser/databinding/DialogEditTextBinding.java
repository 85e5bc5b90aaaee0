/*
 * Binds the dialog_edit_text layout's root LinearLayout and its three children, two ImageViews and
 * an AppCompatEditText, to typed fields. Both inflate overloads end in bind, which builds the
 * instance only when clean_icon, dialog_edit_text and search_icon are all found, and otherwise
 * throws naming the first one that is absent.
 */
package com.sysazo.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.browser.R;

public final class DialogEditTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cleanIcon;

  @NonNull
  public final AppCompatEditText dialogEditText;

  @NonNull
  public final ImageView searchIcon;

  /**
   * Called only from bind, with views it has already checked for null.
   */
  private DialogEditTextBinding(@NonNull LinearLayout rootView, @NonNull ImageView cleanIcon,
      @NonNull AppCompatEditText dialogEditText, @NonNull ImageView searchIcon) {
    this.rootView = rootView;
    this.cleanIcon = cleanIcon;
    this.dialogEditText = dialogEditText;
    this.searchIcon = searchIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent gives the root its layout params; with attachToParent true it must be non-null, since
   * addView is called on it.
   */
  @NonNull
  public static DialogEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks clean_icon, then dialog_edit_text, then search_icon, and stops at the first one that is
   * absent.
   */
  @NonNull
  public static DialogEditTextBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.clean_icon;
      ImageView cleanIcon = ViewBindings.findChildViewById(rootView, id);
      if (cleanIcon == null) {
        break missingId;
      }

      id = R.id.dialog_edit_text;
      AppCompatEditText dialogEditText = ViewBindings.findChildViewById(rootView, id);
      if (dialogEditText == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      // The root cast runs after the lookups, so a root that is not a LinearLayout throws
      // ClassCastException rather than the missing-view error.
      return new DialogEditTextBinding((LinearLayout) rootView, cleanIcon, dialogEditText,
          searchIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
