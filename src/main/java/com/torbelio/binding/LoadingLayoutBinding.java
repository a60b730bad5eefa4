/*
 * Binds the loading layout, a LinearLayout holding a ProgressBar and a TextView, into typed
 * fields. bind checks the two ids in a fixed order, pb_load then pb_text, and builds the binding
 * only once both resolve. Any gap ends in a NullPointerException that names the id that failed.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;

public final class LoadingLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressBar loadProgress;

    @NonNull
    public final TextView loadText;

    /**
     * The parameters pbLoad and pbText are stored as loadProgress and loadText, matching the ids
     * pb_load and pb_text.
     */
    private LoadingLayoutBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar pbLoad,
            @NonNull TextView pbText) {
        this.rootView = rootView;
        this.loadProgress = pbLoad;
        this.loadText = pbText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadingLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.pb_load;
            ProgressBar loadProgress = rootView.findViewById(id);
            if (loadProgress != null) {
                // Reassigning id before each lookup is what lets the shared throw name the right
                // view. For example, if pb_load resolves but pb_text does not, id still holds
                // R.id.pb_text when control reaches the message.
                id = R.id.pb_text;
                TextView loadText = rootView.findViewById(id);
                if (loadText != null) {
                    return new LoadingLayoutBinding((LinearLayout) rootView, loadProgress, loadText);
                }
                break missingId;
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
