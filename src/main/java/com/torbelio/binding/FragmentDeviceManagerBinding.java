/*
 * Wraps the fragment_device_manager layout, whose root is a LinearLayout and whose children are
 * not referenced at all, so the binding exposes only that root. inflate builds the layout and
 * passes it to bind, which checks the root for null and casts it.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;

public final class FragmentDeviceManagerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private FragmentDeviceManagerBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDeviceManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDeviceManagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent serves only for layout params here; attaching happens below when
        // attachToParent is true, and a true value requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_device_manager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDeviceManagerBinding bind(@NonNull View rootView) {
        // There are no child lookups, so the null check on the root is the only validation; a root
        // that is not a LinearLayout fails at the cast instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new FragmentDeviceManagerBinding((LinearLayout) rootView);
    }
}
