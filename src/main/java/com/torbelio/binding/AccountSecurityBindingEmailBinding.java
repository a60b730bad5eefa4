/*
 * Holds typed references to the views of the delegate_account_security_binding_email layout: the
 * email field, the verification-code field, the confirm text, the toast text and the title.
 * Callers get an instance in one of two ways: inflate builds the layout and hands its root to
 * bind, or they call bind on a root that is already inflated. bind looks up each required child by
 * id in a fixed order and stops at the first one that is absent, throwing an error that names that
 * id's resource. Every field is final and is set once in the private constructor, so each instance
 * describes exactly one inflated view tree.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;
import com.torbelio.common.widget.IconSignEditText;
import com.torbelio.widgets.TitleView;

public final class AccountSecurityBindingEmailBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatTextView accountSecurityBindingEmailConfirmBinding;

    @NonNull
    public final IconSignEditText accountSecurityBindingEmailEmail;

    @NonNull
    public final AppCompatTextView accountSecurityBindingEmailToastArea;

    @NonNull
    public final IconSignEditText accountSecurityBindingEmailVerificationCode;

    @NonNull
    public final TitleView viewTitle;

    /**
     * The constructor is private, so instances come only from bind, which passes it no view until
     * that view's lookup has returned non-null.
     */
    private AccountSecurityBindingEmailBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatTextView accountSecurityBindingEmailConfirmBinding, @NonNull IconSignEditText accountSecurityBindingEmailEmail, @NonNull AppCompatTextView accountSecurityBindingEmailToastArea, @NonNull IconSignEditText accountSecurityBindingEmailVerificationCode, @NonNull TitleView viewTitle) {
        this.rootView = rootView;
        this.accountSecurityBindingEmailConfirmBinding = accountSecurityBindingEmailConfirmBinding;
        this.accountSecurityBindingEmailEmail = accountSecurityBindingEmailEmail;
        this.accountSecurityBindingEmailToastArea = accountSecurityBindingEmailToastArea;
        this.accountSecurityBindingEmailVerificationCode = accountSecurityBindingEmailVerificationCode;
        this.viewTitle = viewTitle;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountSecurityBindingEmailBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToParent false inflates a detached tree, so the root receives
        // no layout params from any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AccountSecurityBindingEmailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root;
        // attaching is left to addView below, so bind receives the same root either way.
        View root = inflater.inflate(R.layout.delegate_account_security_binding_email, parent, false);
        // When attachToParent is true the caller must pass a non-null parent, since addView is
        // called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AccountSecurityBindingEmailBinding bind(@NonNull View rootView) {
        // id is declared outside the labelled block so that, after a break, it still holds the id
        // of the view that was not found, for the error message below.
        int id;
        missingId: {
            id = R.id.account_security_binding_email_confirm_binding;
            AppCompatTextView accountSecurityBindingEmailConfirmBinding = rootView.findViewById(id);
            if (accountSecurityBindingEmailConfirmBinding == null) {
                break missingId;
            }

            id = R.id.account_security_binding_email_email;
            IconSignEditText accountSecurityBindingEmailEmail = rootView.findViewById(id);
            if (accountSecurityBindingEmailEmail == null) {
                break missingId;
            }

            id = R.id.account_security_binding_email_toast_area;
            AppCompatTextView accountSecurityBindingEmailToastArea = rootView.findViewById(id);
            if (accountSecurityBindingEmailToastArea == null) {
                break missingId;
            }

            id = R.id.account_security_binding_email_verification_code;
            IconSignEditText accountSecurityBindingEmailVerificationCode = rootView.findViewById(id);
            if (accountSecurityBindingEmailVerificationCode == null) {
                break missingId;
            }

            id = R.id.account_security_binding_email_view_title;
            TitleView viewTitle = rootView.findViewById(id);
            if (viewTitle == null) {
                break missingId;
            }

            // Reaching this point means all five lookups returned non-null views.
            return new AccountSecurityBindingEmailBinding((LinearLayoutCompat) rootView,
                    accountSecurityBindingEmailConfirmBinding, accountSecurityBindingEmailEmail,
                    accountSecurityBindingEmailToastArea, accountSecurityBindingEmailVerificationCode,
                    viewTitle);
        }
        // getResourceName turns the numeric id into its full resource name, so a missing email
        // field is reported by its account_security_binding_email_email entry rather than by a
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
