/*
 * Holds the five TextViews of the dialog_file_detail layout under a RelativeLayout root. inflate
 * builds the tree and passes it to bind. bind checks each ID in turn and returns either a fully
 * populated holder or throws with the name of the first ID it could not find.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;

public final class DialogFileDetailBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, whose return type is narrowed to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final TextView fileDetailDialogClose;

    @NonNull
    public final TextView fileDetailInfo;

    @NonNull
    public final TextView fileDetailPath;

    @NonNull
    public final TextView fileDetailTime;

    @NonNull
    public final TextView fileTitle;

    /**
     * Private, so every instance comes from bind with all five views already known to be non-null.
     */
    private DialogFileDetailBinding(@NonNull RelativeLayout rootView, @NonNull TextView fileDetailDialogClose2, @NonNull TextView fileDetailInfo2, @NonNull TextView fileDetailPath2, @NonNull TextView fileDetailTime2, @NonNull TextView fileTitle2) {
        this.root = rootView;
        this.fileDetailDialogClose = fileDetailDialogClose2;
        this.fileDetailInfo = fileDetailInfo2;
        this.fileDetailPath = fileDetailPath2;
        this.fileDetailTime = fileDetailTime2;
        this.fileTitle = fileTitle2;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static DialogFileDetailBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogFileDetailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params here; the view is attached by
        // addView below and only when attachToParent is true, which then requires a non-null
        // parent.
        View root = layoutInflater.inflate(R.layout.dialog_file_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFileDetailBinding bind(@NonNull View rootView) {
        // i tracks the ID being looked up. For example, if file_detail_dialog_close is found but
        // file_detail_info is not, the remaining lookups are skipped and the exception names
        // file_detail_info.
        int i = R.id.file_detail_dialog_close;
        TextView fileDetailDialogClose2 = (TextView) rootView.findViewById(R.id.file_detail_dialog_close);
        if (fileDetailDialogClose2 != null) {
            i = R.id.file_detail_info;
            TextView fileDetailInfo2 = (TextView) rootView.findViewById(R.id.file_detail_info);
            if (fileDetailInfo2 != null) {
                i = R.id.file_detail_path;
                TextView fileDetailPath2 = (TextView) rootView.findViewById(R.id.file_detail_path);
                if (fileDetailPath2 != null) {
                    i = R.id.file_detail_time;
                    TextView fileDetailTime2 = (TextView) rootView.findViewById(R.id.file_detail_time);
                    if (fileDetailTime2 != null) {
                        i = R.id.file_title;
                        TextView fileTitle2 = (TextView) rootView.findViewById(R.id.file_title);
                        if (fileTitle2 != null) {
                            // Casting the root fails with a ClassCastException if the layout's top
                            // element is not a RelativeLayout.
                            return new DialogFileDetailBinding((RelativeLayout) rootView, fileDetailDialogClose2, fileDetailInfo2, fileDetailPath2, fileDetailTime2, fileTitle2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
