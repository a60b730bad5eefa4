/*
 * Binds the item_effect_name layout. inflate builds the view tree, and bind finds two ImageViews,
 * a RelativeLayout and a TextView under the PercentRelativeLayout root, then returns a binding
 * that holds all four or throws a NullPointerException naming the first id it could not find.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;
import com.torbelio.widgets.percent.PercentRelativeLayout;

public final class ItemEffectNameBinding implements ViewBinding {
    @NonNull
    private final PercentRelativeLayout root;

    @NonNull
    public final ImageView effectImage;

    @NonNull
    public final RelativeLayout soundBtn;

    @NonNull
    public final ImageView soundImage;

    @NonNull
    public final TextView soundText;

    /**
     * Private so a binding is made only by bind, once all four views have been found.
     */
    private ItemEffectNameBinding(@NonNull PercentRelativeLayout rootView,
            @NonNull ImageView effectImage, @NonNull RelativeLayout soundBtn,
            @NonNull ImageView soundImage, @NonNull TextView soundText) {
        this.root = rootView;
        this.effectImage = effectImage;
        this.soundBtn = soundBtn;
        this.soundImage = soundImage;
        this.soundText = soundText;
    }

    @Override
    @NonNull
    public PercentRelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemEffectNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEffectNameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is only used for layout params here. addView below attaches when asked, and it
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_effect_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEffectNameBinding bind(@NonNull View rootView) {
        // Keeps the id being looked up so a missing view can be named in the exception.
        int id;
        // Lookups run effect_image, sound_btn, sound_image, sound_text. The first null breaks out
        // with id still naming it, so if sound_image and sound_text are both absent, only
        // sound_image is reported.
        missingId: {
            id = R.id.effect_image;
            ImageView effectImage = rootView.findViewById(id);
            if (effectImage == null) {
                break missingId;
            }

            id = R.id.sound_btn;
            RelativeLayout soundBtn = rootView.findViewById(id);
            if (soundBtn == null) {
                break missingId;
            }

            id = R.id.sound_image;
            ImageView soundImage = rootView.findViewById(id);
            if (soundImage == null) {
                break missingId;
            }

            id = R.id.sound_text;
            TextView soundText = rootView.findViewById(id);
            if (soundText == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the root is not a PercentRelativeLayout,
            // which can only surface after every lookup has passed.
            return new ItemEffectNameBinding((PercentRelativeLayout) rootView, effectImage,
                    soundBtn, soundImage, soundText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
