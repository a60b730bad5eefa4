/*
 * Wraps the history_content_item layout so callers reach its EditText through the typed content
 * field instead of repeated lookups. Both inflate overloads build the view tree and pass its root
 * to bind. bind finds the EditText once and, if it is absent, throws with the id's resource name,
 * so no binding ever exists with a null field.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;

public final class HistoryContentItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final EditText content;

    private HistoryContentItemBinding(@NonNull RelativeLayout rootView, @NonNull EditText content) {
        this.rootView = rootView;
        this.content = content;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HistoryContentItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.content;
            EditText content = rootView.findViewById(id);
            if (content != null) {
                return new HistoryContentItemBinding((RelativeLayout) rootView, content);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static HistoryContentItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HistoryContentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToParent false still lets parent supply LayoutParams for the root.
        // It also returns the new root instead of parent, and the root is what bind must receive.
        View root = inflater.inflate(R.layout.history_content_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
