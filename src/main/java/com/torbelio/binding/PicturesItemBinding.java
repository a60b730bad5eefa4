/*
 * Binds the pictures_item layout: a CardView, three ImageViews, and the RelativeLayout root. bind
 * looks up the four child IDs in order and throws naming the first one missing. The root is passed
 * twice to the constructor, once as the root and once as picturesLayout, so only four IDs are ever
 * checked.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;

public final class PicturesItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ImageView addPictures;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView deletePictures;

    @NonNull
    public final ImageView pictures;

    /**
     * Never looked up by ID; bind fills it with the root object, so it cannot cause the
     * missing-view exception.
     */
    @NonNull
    public final RelativeLayout picturesLayout;

    private PicturesItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView addPictures2, @NonNull CardView cardView2, @NonNull ImageView deletePictures2, @NonNull ImageView pictures2, @NonNull RelativeLayout picturesLayout2) {
        this.root = rootView;
        this.addPictures = addPictures2;
        this.cardView = cardView2;
        this.deletePictures = deletePictures2;
        this.pictures = pictures2;
        this.picturesLayout = picturesLayout2;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static PicturesItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static PicturesItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching happens next and only when
        // attachToParent is true, in which case parent must be non-null.
        View root = layoutInflater.inflate(R.layout.pictures_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PicturesItemBinding bind(@NonNull View rootView) {
        // i holds the ID in progress. For example, if add_pictures and card_view resolve but
        // delete_pictures does not, the lookup of pictures is skipped and the message names
        // delete_pictures.
        int i = R.id.add_pictures;
        ImageView addPictures2 = (ImageView) rootView.findViewById(R.id.add_pictures);
        if (addPictures2 != null) {
            i = R.id.card_view;
            CardView cardView2 = (CardView) rootView.findViewById(R.id.card_view);
            if (cardView2 != null) {
                i = R.id.delete_pictures;
                ImageView deletePictures2 = (ImageView) rootView.findViewById(R.id.delete_pictures);
                if (deletePictures2 != null) {
                    i = R.id.pictures;
                    ImageView pictures2 = (ImageView) rootView.findViewById(R.id.pictures);
                    if (pictures2 != null) {
                        // The root view is also the pictures layout.
                        return new PicturesItemBinding((RelativeLayout) rootView, addPictures2, cardView2, deletePictures2, pictures2, (RelativeLayout) rootView);
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null, and i names that view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
