/*
 * Binds the params_setting_original layout, whose PercentLinearLayout root holds one required
 * ImageView; inflate builds the tree, and bind returns a binding or throws a NullPointerException
 * naming the missing id.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;
import com.torbelio.widgets.percent.PercentLinearLayout;

public final class ParamsSettingOriginalBinding implements ViewBinding {
    @NonNull
    private final PercentLinearLayout root;

    @NonNull
    public final ImageView paramsOriginalState;

    private ParamsSettingOriginalBinding(@NonNull PercentLinearLayout rootView,
            @NonNull ImageView paramsOriginalState) {
        this.root = rootView;
        this.paramsOriginalState = paramsOriginalState;
    }

    @Override
    @NonNull
    public PercentLinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ParamsSettingOriginalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ParamsSettingOriginalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only. addView below attaches once when asked, and it needs
        // a non-null parent if attachToParent is true.
        View root = inflater.inflate(R.layout.params_setting_original, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ParamsSettingOriginalBinding bind(@NonNull View rootView) {
        // Keeps the id being looked up so a missing view can be named in the exception.
        int id;
        // With a single lookup, the only way to the throw is a null for params_original_state, so
        // id always names that view when the exception is built.
        missingId: {
            id = R.id.params_original_state;
            ImageView paramsOriginalState = rootView.findViewById(id);
            if (paramsOriginalState == null) {
                break missingId;
            }

            // A root that is not a PercentLinearLayout throws ClassCastException here instead of
            // the missing-view exception.
            return new ParamsSettingOriginalBinding((PercentLinearLayout) rootView, paramsOriginalState);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
