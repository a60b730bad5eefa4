/*
 * Binds the two StateContainerView children of the layout_singmic_gain layout under a
 * percent-based relative root. The tree comes from inflate or from an existing view passed to
 * bind. bind returns a holder only when both children are found and otherwise throws with the
 * missing ID's name.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;
import com.torbelio.widgets.StateContainerView;
import com.torbelio.widgets.percent.PercentRelativeLayout;

public final class LayoutSingmicGainBinding implements ViewBinding {
    /**
     * getRoot returns this typed as PercentRelativeLayout.
     */
    @NonNull
    private final PercentRelativeLayout root;

    @NonNull
    public final StateContainerView farGainView;

    @NonNull
    public final StateContainerView nearGainView;

    private LayoutSingmicGainBinding(@NonNull PercentRelativeLayout rootView, @NonNull StateContainerView farGainView2, @NonNull StateContainerView nearGainView2) {
        this.root = rootView;
        this.farGainView = farGainView2;
        this.nearGainView = nearGainView2;
    }

    @Override
    @NonNull
    public PercentRelativeLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static LayoutSingmicGainBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutSingmicGainBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; it is attached afterwards only when
        // attachToParent is true, which then needs a non-null parent.
        View root = layoutInflater.inflate(R.layout.layout_singmic_gain, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSingmicGainBinding bind(@NonNull View rootView) {
        // far_gain_view is looked up first, so when both views are missing, only far_gain_view is
        // reported.
        int i = R.id.far_gain_view;
        StateContainerView farGainView2 = (StateContainerView) rootView.findViewById(R.id.far_gain_view);
        if (farGainView2 != null) {
            i = R.id.near_gain_view;
            StateContainerView nearGainView2 = (StateContainerView) rootView.findViewById(R.id.near_gain_view);
            if (nearGainView2 != null) {
                // The root must be a PercentRelativeLayout, or this cast throws a
                // ClassCastException.
                return new LayoutSingmicGainBinding((PercentRelativeLayout) rootView, farGainView2, nearGainView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
