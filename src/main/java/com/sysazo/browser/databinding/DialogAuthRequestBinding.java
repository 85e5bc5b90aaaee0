/*
 * Binds the dialog_auth_request layout's root LinearLayout and its three child views, two
 * EditTexts and one TextView, to typed fields. Both inflate overloads end in bind, which finds
 * each child by ID and builds the instance only when all three are present; otherwise it throws
 * with the missing ID's name.
 */
package com.sysazo.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.browser.R;

public final class DialogAuthRequestBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText authRequestPasswordEdittext;

    @NonNull
    public final TextView authRequestRealmTextview;

    @NonNull
    public final EditText authRequestUsernameEdittext;

    /**
     * Only bind calls this, after all three lookups have returned non-null views.
     */
    private DialogAuthRequestBinding(@NonNull LinearLayout rootView,
            @NonNull EditText authRequestPasswordEdittext,
            @NonNull TextView authRequestRealmTextview,
            @NonNull EditText authRequestUsernameEdittext) {
        this.rootView = rootView;
        this.authRequestPasswordEdittext = authRequestPasswordEdittext;
        this.authRequestRealmTextview = authRequestRealmTextview;
        this.authRequestUsernameEdittext = authRequestUsernameEdittext;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAuthRequestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because addView is called on it;
     * passing parent to inflate with false only gives the root matching layout params.
     */
    @NonNull
    public static DialogAuthRequestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_auth_request, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The password field is checked first, then the realm, then the username; if the realm view is
     * absent, the password lookup has already succeeded and the message names
     * auth_request_realm_textview.
     */
    @NonNull
    public static DialogAuthRequestBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.auth_request_password_edittext;
            EditText authRequestPasswordEdittext = ViewBindings.findChildViewById(rootView, id);
            if (authRequestPasswordEdittext == null) {
                break missingId;
            }

            id = R.id.auth_request_realm_textview;
            TextView authRequestRealmTextview = ViewBindings.findChildViewById(rootView, id);
            if (authRequestRealmTextview == null) {
                break missingId;
            }

            id = R.id.auth_request_username_edittext;
            EditText authRequestUsernameEdittext = ViewBindings.findChildViewById(rootView, id);
            if (authRequestUsernameEdittext == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails here with ClassCastException, after all
            // lookups have run.
            return new DialogAuthRequestBinding((LinearLayout) rootView,
                    authRequestPasswordEdittext, authRequestRealmTextview,
                    authRequestUsernameEdittext);
        }
        // id still holds the ID of the failed lookup when the break lands here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
