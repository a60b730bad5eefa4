/*
 * Binds the teleprompter list selection layout, whose PercentRelativeLayout root holds a
 * FrameLayout, a RecyclerView and a LinearLayout. bind resolves the ids add, recycler and
 * tele_list_dialog in that order. It either returns a binding holding all three or throws a
 * NullPointerException naming the first absent id. getRoot exposes the same root view that was
 * passed to bind.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;
import com.torbelio.widgets.percent.PercentRelativeLayout;

public final class TeleprompterListSelectBinding implements ViewBinding {
    @NonNull
    private final PercentRelativeLayout rootView;

    @NonNull
    public final FrameLayout addContainer;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final LinearLayout teleListDialog;

    /**
     * The parameter add, named after the layout id, is stored as addContainer; recycler and
     * teleListDialog keep their names.
     */
    private TeleprompterListSelectBinding(@NonNull PercentRelativeLayout rootView,
            @NonNull FrameLayout add, @NonNull RecyclerView recycler,
            @NonNull LinearLayout teleListDialog) {
        this.rootView = rootView;
        this.addContainer = add;
        this.recycler = recycler;
        this.teleListDialog = teleListDialog;
    }

    @NonNull
    @Override
    public PercentRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TeleprompterListSelectBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // findViewById searches only rootView and its descendants, so the match for the id add
            // always comes from this inflated tree.
            id = R.id.add;
            FrameLayout addContainer = rootView.findViewById(id);
            if (addContainer != null) {
                id = R.id.recycler;
                RecyclerView recycler = rootView.findViewById(id);
                if (recycler != null) {
                    id = R.id.tele_list_dialog;
                    LinearLayout teleListDialog = rootView.findViewById(id);
                    if (teleListDialog != null) {
                        return new TeleprompterListSelectBinding((PercentRelativeLayout) rootView, addContainer, recycler,
                                teleListDialog);
                    }
                    break missingId;
                }
                break missingId;
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TeleprompterListSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TeleprompterListSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // inflate builds the tree from teleprompter_list_select and never attaches during
        // inflation, so bind always receives the PercentRelativeLayout root rather than the
        // parent.
        View root = inflater.inflate(R.layout.teleprompter_list_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
