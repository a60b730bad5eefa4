/*
 * Gives typed access to the views of the act_work_item_text layout. Either inflate overload builds
 * the tree and passes its root to bind, which finds each required child by id and returns a
 * binding holding them, or throws a NullPointerException naming the first id it could not find.
 * The root FrameLayout is also exposed as fileAllSelectBtn, so that field and getRoot() return the
 * same object.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;

public final class ActWorkItemTextBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final TextView dateText;

    /**
     * Holds the root view itself, not a child found by id.
     */
    @NonNull
    public final FrameLayout fileAllSelectBtn;

    @NonNull
    public final ImageView fileAllSelectCircleBtn;

    private ActWorkItemTextBinding(@NonNull FrameLayout rootView, @NonNull TextView dateText,
            @NonNull FrameLayout fileAllSelectBtn, @NonNull ImageView fileAllSelectCircleBtn) {
        this.root = rootView;
        this.dateText = dateText;
        this.fileAllSelectBtn = fileAllSelectBtn;
        this.fileAllSelectCircleBtn = fileAllSelectCircleBtn;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActWorkItemTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActWorkItemTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for it. Passing false
        // and attaching below means the root is added at most once, and parent must not be null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.act_work_item_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActWorkItemTextBinding bind(@NonNull View rootView) {
        // Keeps the id being looked up so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.date_text;
            TextView dateText = rootView.findViewById(id);
            if (dateText == null) {
                break missingId;
            }

            // Reuses the root and cannot miss, so id keeps date_text's value. A root that is not a
            // FrameLayout fails here with ClassCastException, after date_text is found but before
            // the circle button is checked.
            FrameLayout fileAllSelectBtn = (FrameLayout) rootView;

            id = R.id.file_all_select_circle_btn;
            ImageView fileAllSelectCircleBtn = rootView.findViewById(id);
            if (fileAllSelectCircleBtn == null) {
                break missingId;
            }

            return new ActWorkItemTextBinding((FrameLayout) rootView, dateText, fileAllSelectBtn,
                    fileAllSelectCircleBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
