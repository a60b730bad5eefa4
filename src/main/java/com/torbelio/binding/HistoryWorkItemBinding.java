/*
 * Gives typed access to the work-order TextView inside the history_work_item layout. Both inflate
 * overloads end in bind, which resolves the view by id once. After that, callers read
 * workOrderNumber directly, and getRoot returns the RelativeLayout root.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;

public final class HistoryWorkItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView workOrderNumber;

    private HistoryWorkItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView workOrderNumber) {
        this.rootView = rootView;
        this.workOrderNumber = workOrderNumber;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HistoryWorkItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.work_order_number;
            TextView workOrderNumber = rootView.findViewById(id);
            if (workOrderNumber != null) {
                // The cast assumes the root element is a RelativeLayout. If bind is handed any
                // other view type, it throws ClassCastException even though the TextView was
                // found.
                return new HistoryWorkItemBinding((RelativeLayout) rootView, workOrderNumber);
            }
        }
        // getResourceName turns the numeric id into its full resource name, so the message ends in
        // id/work_order_number rather than showing a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static HistoryWorkItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to build LayoutParams from, so the root's
        // layout_ attributes get no params until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HistoryWorkItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.history_work_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
