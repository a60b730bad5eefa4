/*
 * Gives typed access to an inflated layout's one ImageView and one TextView so callers skip
 * repeated lookups. Either inflate builds the view tree and passes its root to bind, which finds
 * both children by id and returns a binding, or throws a NullPointerException naming the first id
 * it could not find.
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

public final class BadgeViewBinding implements ViewBinding {
    private final FrameLayout root;

    public final ImageView badgeImage;

    public final TextView badgeText;

    private BadgeViewBinding(FrameLayout root, ImageView badgeImage, TextView badgeText) {
        this.root = root;
        this.badgeImage = badgeImage;
        this.badgeText = badgeText;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static BadgeViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.layout_badgeView_img;
            ImageView badgeImage = rootView.findViewById(R.id.layout_badgeView_img);
            if (badgeImage == null) {
                break missingId;
            }

            id = R.id.layout_badgeView_tv;
            TextView badgeText = rootView.findViewById(R.id.layout_badgeView_tv);
            if (badgeText == null) {
                break missingId;
            }

            // The root cast comes after both lookups, so a root that is not a FrameLayout fails
            // with a ClassCastException only once both children have been found.
            return new BadgeViewBinding((FrameLayout) rootView, badgeImage, badgeText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BadgeViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BadgeViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToParent false lets the inflater use the parent for layout
        // parameters without adding the view; when attachToParent is true, parent must be non-null
        // because addView is called on it.
        View root = inflater.inflate(R.layout.layout_badgeview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
