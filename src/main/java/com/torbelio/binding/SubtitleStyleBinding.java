/*
 * Holds typed references to the views of the subtitle_style layout: alignment, bold, italic and
 * underscore buttons held in FrameLayouts, a color RecyclerView, and a size SeekBar paired with a
 * TextView. inflate builds the layout and passes its root to bind, and bind can also be called on
 * a root inflated elsewhere. bind looks up the nine required children in a fixed order and throws
 * on the first one that is missing, naming its id. The private constructor sets each final field
 * once, so an instance stays tied to one view tree.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;
import com.torbelio.widgets.percent.PercentLinearLayout;

public final class SubtitleStyleBinding implements ViewBinding {
    /**
     * bind casts the root to PercentLinearLayout, so the layout's outer element must have that
     * type.
     */
    @NonNull
    private final PercentLinearLayout rootView;

    @NonNull
    public final FrameLayout alignLeft;

    @NonNull
    public final FrameLayout alignRight;

    @NonNull
    public final FrameLayout bold;

    @NonNull
    public final FrameLayout center;

    @NonNull
    public final RecyclerView colorRv;

    @NonNull
    public final FrameLayout italic;

    @NonNull
    public final SeekBar sizeSb;

    @NonNull
    public final TextView sizeTx;

    @NonNull
    public final FrameLayout underscore;

    /**
     * Reached only from bind, after all nine lookups have returned non-null views.
     */
    private SubtitleStyleBinding(@NonNull PercentLinearLayout rootView,
            @NonNull FrameLayout alignLeft, @NonNull FrameLayout alignRight, @NonNull FrameLayout bold,
            @NonNull FrameLayout center, @NonNull RecyclerView colorRv, @NonNull FrameLayout italic,
            @NonNull SeekBar sizeSb, @NonNull TextView sizeTx, @NonNull FrameLayout underscore) {
        this.rootView = rootView;
        this.alignLeft = alignLeft;
        this.alignRight = alignRight;
        this.bold = bold;
        this.center = center;
        this.colorRv = colorRv;
        this.italic = italic;
        this.sizeSb = sizeSb;
        this.sizeTx = sizeTx;
        this.underscore = underscore;
    }

    @Override
    @NonNull
    public PercentLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SubtitleStyleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached: with no parent, the root gets no parent-derived layout params and is
        // added to no container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SubtitleStyleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root; when attachToParent is true, addView does so
        // below, which requires a non-null parent.
        View root = inflater.inflate(R.layout.subtitle_style, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SubtitleStyleBinding bind(@NonNull View rootView) {
        // Outlives the labelled block so that the error message can report the id of the first
        // lookup that failed.
        int id;
        missingId: {
            // The ids are checked alphabetically rather than in layout order, and checking stops
            // at the first null. For example, if both bold and size_tx are absent, only bold is
            // reported.
            id = R.id.align_left;
            FrameLayout alignLeft = rootView.findViewById(id);
            if (alignLeft == null) {
                break missingId;
            }

            id = R.id.align_right;
            FrameLayout alignRight = rootView.findViewById(id);
            if (alignRight == null) {
                break missingId;
            }

            id = R.id.bold;
            FrameLayout bold = rootView.findViewById(id);
            if (bold == null) {
                break missingId;
            }

            id = R.id.center;
            FrameLayout center = rootView.findViewById(id);
            if (center == null) {
                break missingId;
            }

            id = R.id.color_rv;
            RecyclerView colorRv = rootView.findViewById(id);
            if (colorRv == null) {
                break missingId;
            }

            id = R.id.italic;
            FrameLayout italic = rootView.findViewById(id);
            if (italic == null) {
                break missingId;
            }

            id = R.id.size_sb;
            // The lookup result is cast to SeekBar, so a view with this id but of another class
            // fails with a ClassCastException rather than being treated as missing.
            SeekBar sizeSb = rootView.findViewById(id);
            if (sizeSb == null) {
                break missingId;
            }

            id = R.id.size_tx;
            TextView sizeTx = rootView.findViewById(id);
            if (sizeTx == null) {
                break missingId;
            }

            id = R.id.underscore;
            FrameLayout underscore = rootView.findViewById(id);
            if (underscore == null) {
                break missingId;
            }

            // All nine children were found; the root cast is the last step that can fail.
            return new SubtitleStyleBinding((PercentLinearLayout) rootView, alignLeft, alignRight,
                    bold, center, colorRv, italic, sizeSb, sizeTx, underscore);
        }
        // getResourceName maps the numeric id to its resource entry name, so the exception names
        // the missing view, such as color_rv, rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
