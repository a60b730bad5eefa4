/*
 * Wraps the layout_filter_and_beauty tree in a holder of its PercentLinearLayout root, a
 * RecyclerView, a RulerSeekBar and a TextView. inflate builds the tree and calls bind. bind casts
 * the root first, then finds three children by id and throws NullPointerException naming the first
 * one missing.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;
import com.torbelio.widgets.percent.PercentLinearLayout;
import com.torbelio.widgets.seekbar.RulerSeekBar;

public final class LayoutFilterAndBeautyBinding implements ViewBinding {
    /**
     * 滤镜美颜
     */
    @NonNull
    private final PercentLinearLayout rootView;

    /**
     * 滤镜美颜
     */
    @NonNull
    public final PercentLinearLayout filterAndBeautyLayout;

    /**
     * 滤镜列表
     */
    @NonNull
    public final RecyclerView filterList;

    /**
     * 美颜
     */
    @NonNull
    public final RulerSeekBar sbBeautyBuffing;

    /**
     * 美颜
     */
    @NonNull
    public final TextView tvBeautyBuffing;

    /**
     * rootView and filterAndBeautyLayout receive the same object from bind, so either reference
     * reaches the root.
     */
    private LayoutFilterAndBeautyBinding(@NonNull PercentLinearLayout rootView,
            @NonNull PercentLinearLayout filterAndBeautyLayout,
            @NonNull RecyclerView filterList,
            @NonNull RulerSeekBar sbBeautyBuffing, @NonNull TextView tvBeautyBuffing) {
        this.rootView = rootView;
        this.filterAndBeautyLayout = filterAndBeautyLayout;
        this.filterList = filterList;
        this.sbBeautyBuffing = sbBeautyBuffing;
        this.tvBeautyBuffing = tvBeautyBuffing;
    }

    @Override
    @NonNull
    public PercentLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFilterAndBeautyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFilterAndBeautyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params here. The addView below does the attaching and
        // needs parent non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_filter_and_beauty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFilterAndBeautyBinding bind(@NonNull View rootView) {
        // On a missing view, id names it in the exception below.
        int id;
        missingId: {
            // This field is the root itself, so it needs no lookup. The cast runs before any find,
            // so a root of the wrong class throws ClassCastException even when all three children
            // exist.
            PercentLinearLayout filterAndBeautyLayout = (PercentLinearLayout) rootView;

            // Ids are checked in the order filter_list, sb_beauty_buffing, tv_beauty_buffing. If
            // the first two exist but tv_beauty_buffing does not, id ends as
            // R.id.tv_beauty_buffing and that name is reported.
            id = R.id.filter_list;
            RecyclerView filterList = rootView.findViewById(id);
            if (filterList == null) {
                break missingId;
            }

            id = R.id.sb_beauty_buffing;
            RulerSeekBar sbBeautyBuffing = rootView.findViewById(id);
            if (sbBeautyBuffing == null) {
                break missingId;
            }

            id = R.id.tv_beauty_buffing;
            TextView tvBeautyBuffing = rootView.findViewById(id);
            if (tvBeautyBuffing == null) {
                break missingId;
            }

            return new LayoutFilterAndBeautyBinding((PercentLinearLayout) rootView,
                    filterAndBeautyLayout, filterList, sbBeautyBuffing, tvBeautyBuffing);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
