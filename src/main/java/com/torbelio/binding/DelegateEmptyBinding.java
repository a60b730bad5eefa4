/*
 * Wraps the delegate_empty layout in a holder of its LinearLayoutCompat root and the TitleView
 * found under R.id.view_title. Both inflate overloads build the view tree and pass it to bind.
 * bind looks up the child first and casts the root only once the child is found, so a missing
 * child is reported before a wrong root type.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;
import com.torbelio.widgets.TitleView;

public final class DelegateEmptyBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final TitleView viewTitle;

    private DelegateEmptyBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull TitleView viewTitle) {
        this.rootView = rootView;
        this.viewTitle = viewTitle;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static DelegateEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DelegateEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater give the root layout params for
        // that parent without adding it. When attachToParent is true, parent must be non-null for
        // the addView below.
        View root = inflater.inflate(R.layout.delegate_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DelegateEmptyBinding bind(@NonNull View rootView) {
        // On a missing view, id names it in the exception below.
        int id;
        missingId: {
            id = R.id.view_title;
            TitleView viewTitle = rootView.findViewById(id);
            if (viewTitle == null) {
                break missingId;
            }

            return new DelegateEmptyBinding((LinearLayoutCompat) rootView, viewTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
