/*
 * Binds the agreement layout's two button TextViews and its LinkedTextView under a percent-based
 * linear root. bind resolves the views in a fixed order and builds the holder only when all three
 * exist; otherwise it throws with the name of the first missing ID. Two field names differ from
 * their IDs, so the layout must be searched by ID rather than by field name.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;
import com.torbelio.common.widget.LinkedTextView;
import com.torbelio.widgets.percent.PercentLinearLayout;

public final class LayoutShowAgreementBinding implements ViewBinding {
    @NonNull
    private final PercentLinearLayout root;

    /**
     * Filled from the view with ID agreement_agree_button; the field name drops the agreement_
     * prefix.
     */
    @NonNull
    public final TextView agreeButton;

    /**
     * Filled from the view with ID agreement_disagree_button.
     */
    @NonNull
    public final TextView disagreeButton;

    @NonNull
    public final LinkedTextView tvAgreement;

    private LayoutShowAgreementBinding(@NonNull PercentLinearLayout rootView, @NonNull TextView agreementAgreeButton, @NonNull TextView agreementDisagreeButton, @NonNull LinkedTextView tvAgreement) {
        this.root = rootView;
        this.agreeButton = agreementAgreeButton;
        this.disagreeButton = agreementDisagreeButton;
        this.tvAgreement = tvAgreement;
    }

    @Override
    @NonNull
    public PercentLinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static LayoutShowAgreementBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutShowAgreementBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching happens in the next step and
        // requires a non-null parent when attachToParent is true.
        View root = layoutInflater.inflate(R.layout.layout_show_agreement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutShowAgreementBinding bind(@NonNull View rootView) {
        // i holds the ID being looked up. For example, if the agree button exists but the disagree
        // button does not, the lookup of tv_agreement is skipped and the message names
        // agreement_disagree_button.
        int i = R.id.agreement_agree_button;
        TextView agreementAgreeButton = (TextView) rootView.findViewById(R.id.agreement_agree_button);
        if (agreementAgreeButton != null) {
            i = R.id.agreement_disagree_button;
            TextView agreementDisagreeButton = (TextView) rootView.findViewById(R.id.agreement_disagree_button);
            if (agreementDisagreeButton != null) {
                i = R.id.tv_agreement;
                // The view with ID tv_agreement must be a LinkedTextView, or this cast throws a
                // ClassCastException.
                LinkedTextView tvAgreement = (LinkedTextView) rootView.findViewById(R.id.tv_agreement);
                if (tvAgreement != null) {
                    return new LayoutShowAgreementBinding((PercentLinearLayout) rootView, agreementAgreeButton, agreementDisagreeButton, tvAgreement);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
