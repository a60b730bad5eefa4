/*
 * Holds typed references to the views of the delegate_account_security_binding_mobile layout: the
 * mobile-number field, the verification-code field, the confirm text, the toast text and the
 * title. inflate builds the layout and passes its root to bind, and bind can also be called on a
 * root that was inflated elsewhere. bind checks the five children in a fixed order and throws on
 * the first missing one, naming its id. The result is immutable: the private constructor sets each
 * final field once, and no method changes them afterwards.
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

public final class AccountSecurityBindingMobileBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatTextView accountSecurityBindingMobileConfirmBinding;

    @NonNull
    public final IconSignEditText accountSecurityBindingMobileMobile;

    @NonNull
    public final AppCompatTextView accountSecurityBindingMobileToastArea;

    @NonNull
    public final IconSignEditText accountSecurityBindingMobileVerificationCode;

    @NonNull
    public final TitleView viewTitle;

    /**
     * Only bind calls this constructor, and it does so only after every child lookup has
     * succeeded, so none of the fields is ever null.
     */
    private AccountSecurityBindingMobileBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatTextView accountSecurityBindingMobileConfirmBinding, @NonNull IconSignEditText accountSecurityBindingMobileMobile, @NonNull AppCompatTextView accountSecurityBindingMobileToastArea, @NonNull IconSignEditText accountSecurityBindingMobileVerificationCode, @NonNull TitleView viewTitle) {
        this.rootView = rootView;
        this.accountSecurityBindingMobileConfirmBinding = accountSecurityBindingMobileConfirmBinding;
        this.accountSecurityBindingMobileMobile = accountSecurityBindingMobileMobile;
        this.accountSecurityBindingMobileToastArea = accountSecurityBindingMobileToastArea;
        this.accountSecurityBindingMobileVerificationCode = accountSecurityBindingMobileVerificationCode;
        this.viewTitle = viewTitle;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountSecurityBindingMobileBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is neither attached nor given parent-derived
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AccountSecurityBindingMobileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches by itself; when attachToParent is true the root is added below,
        // after the inflater has used the parent for layout params.
        View root = inflater.inflate(R.layout.delegate_account_security_binding_mobile, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AccountSecurityBindingMobileBinding bind(@NonNull View rootView) {
        // Kept outside the labelled block so its last value, the id that failed, is still
        // available when control breaks out.
        int id;
        missingId: {
            id = R.id.account_security_binding_mobile_confirm_binding;
            // Each lookup searches the whole tree under rootView; a null result stops binding at
            // once, and the lookups after it are skipped.
            AppCompatTextView accountSecurityBindingMobileConfirmBinding = rootView.findViewById(id);
            if (accountSecurityBindingMobileConfirmBinding == null) {
                break missingId;
            }

            id = R.id.account_security_binding_mobile_mobile;
            IconSignEditText accountSecurityBindingMobileMobile = rootView.findViewById(id);
            if (accountSecurityBindingMobileMobile == null) {
                break missingId;
            }

            id = R.id.account_security_binding_mobile_toast_area;
            AppCompatTextView accountSecurityBindingMobileToastArea = rootView.findViewById(id);
            if (accountSecurityBindingMobileToastArea == null) {
                break missingId;
            }

            id = R.id.account_security_binding_mobile_verification_code;
            IconSignEditText accountSecurityBindingMobileVerificationCode = rootView.findViewById(id);
            if (accountSecurityBindingMobileVerificationCode == null) {
                break missingId;
            }

            id = R.id.account_security_binding_mobile_view_title;
            TitleView viewTitle = rootView.findViewById(id);
            if (viewTitle == null) {
                break missingId;
            }

            // All required children were found; the only remaining failure is the cast of the
            // root.
            return new AccountSecurityBindingMobileBinding((LinearLayoutCompat) rootView,
                    accountSecurityBindingMobileConfirmBinding, accountSecurityBindingMobileMobile,
                    accountSecurityBindingMobileToastArea, accountSecurityBindingMobileVerificationCode,
                    viewTitle);
        }
        // For example, if account_security_binding_mobile_toast_area is absent, the lookups stop
        // there, id still holds that entry, and the message reports its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
