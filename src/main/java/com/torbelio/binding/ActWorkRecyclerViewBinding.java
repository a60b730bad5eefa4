/*
 * Gives typed access to the act_work_recycler_view layout. inflate builds the view tree, and bind
 * looks up the RecyclerView and the ImageView by id, then returns a binding that holds them with
 * the RelativeLayout root, or throws a NullPointerException that names the first missing id.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;

public final class ActWorkRecyclerViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final RecyclerView sortRecyclerView;

    @NonNull
    public final ImageView viewNull;

    private ActWorkRecyclerViewBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView sortRecyclerView, @NonNull ImageView viewNull) {
        this.root = rootView;
        this.sortRecyclerView = sortRecyclerView;
        this.viewNull = viewNull;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActWorkRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActWorkRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets it supply layout params, while addView
        // below does the one attach. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.act_work_recycler_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActWorkRecyclerViewBinding bind(@NonNull View rootView) {
        // Keeps the id being looked up so a missing view can be named in the exception.
        int id;
        // Each miss breaks out with id still set to the failed lookup, so sort_recycler_view is
        // reported ahead of view_null when both are absent.
        missingId: {
            id = R.id.sort_recycler_view;
            RecyclerView sortRecyclerView = rootView.findViewById(id);
            if (sortRecyclerView == null) {
                break missingId;
            }

            id = R.id.view_null;
            ImageView viewNull = rootView.findViewById(id);
            if (viewNull == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a RelativeLayout, and only after both
            // lookups have succeeded.
            return new ActWorkRecyclerViewBinding((RelativeLayout) rootView, sortRecyclerView,
                    viewNull);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
