/*
 * Binds the ImageView and TextView of the item_filter_list_land layout under a percent-based
 * linear root. The tree comes from inflate or from an existing view passed to bind. bind throws if
 * either child ID is missing.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;
import com.torbelio.widgets.percent.PercentLinearLayout;

public final class ItemFilterListLandBinding implements ViewBinding {
    /**
     * getRoot returns this typed as PercentLinearLayout rather than plain View.
     */
    @NonNull
    private final PercentLinearLayout root;

    @NonNull
    public final ImageView itemFilterListIv;

    @NonNull
    public final TextView itemFilterListText;

    private ItemFilterListLandBinding(@NonNull PercentLinearLayout rootView, @NonNull ImageView itemFilterListIv2, @NonNull TextView itemFilterListText2) {
        this.root = rootView;
        this.itemFilterListIv = itemFilterListIv2;
        this.itemFilterListText = itemFilterListText2;
    }

    @Override
    @NonNull
    public PercentLinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ItemFilterListLandBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemFilterListLandBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params; attaching is done below by addView, which
        // needs a non-null parent when attachToParent is true.
        View root = layoutInflater.inflate(R.layout.item_filter_list_land, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFilterListLandBinding bind(@NonNull View rootView) {
        // The image is looked up before the text, so if both are missing, only item_filter_list_iv
        // is named in the exception.
        int i = R.id.item_filter_list_iv;
        ImageView itemFilterListIv2 = (ImageView) rootView.findViewById(R.id.item_filter_list_iv);
        if (itemFilterListIv2 != null) {
            i = R.id.item_filter_list_text;
            TextView itemFilterListText2 = (TextView) rootView.findViewById(R.id.item_filter_list_text);
            if (itemFilterListText2 != null) {
                // The root is cast to PercentLinearLayout, so the layout's top element must be
                // that class.
                return new ItemFilterListLandBinding((PercentLinearLayout) rootView, itemFilterListIv2, itemFilterListText2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
