/*
 * Wraps one inflated act_work_sort_recycler_view_item view tree and exposes its child views as
 * typed, final fields, so callers do not need repeated findViewById calls. Both inflate overloads
 * build the tree and pass its root to bind. bind looks up every child by ID in a fixed order and
 * creates the holder only when all of them are found. Otherwise it throws, naming the first ID
 * that was not found. Each field is set once in the private constructor, so a holder always refers
 * to the single tree it was bound from.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;
import com.torbelio.widgets.percent.PercentLinearLayout;

public final class ActWorkSortRecyclerViewItemBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot, which narrows ViewBinding's View return type to
     * RelativeLayout so callers get the concrete type without a cast.
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final FrameLayout delete;

    @NonNull
    public final TextView fileDate;

    @NonNull
    public final TextView fileDuration;

    @NonNull
    public final ImageView fileImage;

    @NonNull
    public final TextView fileLength;

    @NonNull
    public final FrameLayout fileMore;

    @NonNull
    public final TextView fileName;

    @NonNull
    public final FrameLayout fileSelect;

    @NonNull
    public final ImageView imageSelect;

    /**
     * The element with this ID must really be a PercentLinearLayout; any other class makes the
     * cast in bind throw a ClassCastException.
     */
    @NonNull
    public final PercentLinearLayout recyclerViewItem;

    private ActWorkSortRecyclerViewItemBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout delete2, @NonNull TextView fileDate2, @NonNull TextView fileDuration2, @NonNull ImageView fileImage2, @NonNull TextView fileLength2, @NonNull FrameLayout fileMore2, @NonNull TextView fileName2, @NonNull FrameLayout fileSelect2, @NonNull ImageView imageSelect2, @NonNull PercentLinearLayout recyclerViewItem2) {
        this.root = rootView;
        this.delete = delete2;
        this.fileDate = fileDate2;
        this.fileDuration = fileDuration2;
        this.fileImage = fileImage2;
        this.fileLength = fileLength2;
        this.fileMore = fileMore2;
        this.fileName = fileName2;
        this.fileSelect = fileSelect2;
        this.imageSelect = imageSelect2;
        this.recyclerViewItem = recyclerViewItem2;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ActWorkSortRecyclerViewItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActWorkSortRecyclerViewItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false and adding the view afterwards lets parent still supply layout params for
        // the root's layout attributes, while attaching happens only on request. When
        // attachToParent is true, parent.addView is called, so parent must then be non-null.
        View root = layoutInflater.inflate(R.layout.act_work_sort_recycler_view_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActWorkSortRecyclerViewItemBinding bind(@NonNull View rootView) {
        // i always holds the ID of the lookup in progress, so the exception below can report it
        // when the nested ifs fall through. For example, if delete and file_date resolve but
        // file_duration does not, the later lookups are skipped. i stays R.id.file_duration, and
        // the message ends with its resource name in the form package:id/file_duration.
        int i = R.id.delete;
        FrameLayout delete2 = (FrameLayout) rootView.findViewById(R.id.delete);
        if (delete2 != null) {
            i = R.id.file_date;
            TextView fileDate2 = (TextView) rootView.findViewById(R.id.file_date);
            if (fileDate2 != null) {
                i = R.id.file_duration;
                TextView fileDuration2 = (TextView) rootView.findViewById(R.id.file_duration);
                if (fileDuration2 != null) {
                    i = R.id.file_image;
                    ImageView fileImage2 = (ImageView) rootView.findViewById(R.id.file_image);
                    if (fileImage2 != null) {
                        i = R.id.file_length;
                        TextView fileLength2 = (TextView) rootView.findViewById(R.id.file_length);
                        if (fileLength2 != null) {
                            i = R.id.file_more;
                            FrameLayout fileMore2 = (FrameLayout) rootView.findViewById(R.id.file_more);
                            if (fileMore2 != null) {
                                i = R.id.file_name;
                                TextView fileName2 = (TextView) rootView.findViewById(R.id.file_name);
                                if (fileName2 != null) {
                                    i = R.id.file_select;
                                    FrameLayout fileSelect2 = (FrameLayout) rootView.findViewById(R.id.file_select);
                                    if (fileSelect2 != null) {
                                        i = R.id.image_select;
                                        ImageView imageSelect2 = (ImageView) rootView.findViewById(R.id.image_select);
                                        if (imageSelect2 != null) {
                                            i = R.id.recycler_view_item;
                                            PercentLinearLayout recyclerViewItem2 = (PercentLinearLayout) rootView.findViewById(R.id.recycler_view_item);
                                            if (recyclerViewItem2 != null) {
                                                // The root itself is cast to RelativeLayout, so a
                                                // layout whose top element has another type fails
                                                // here even when every child was found.
                                                return new ActWorkSortRecyclerViewItemBinding((RelativeLayout) rootView, delete2, fileDate2, fileDuration2, fileImage2, fileLength2, fileMore2, fileName2, fileSelect2, imageSelect2, recyclerViewItem2);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric ID into a
        // readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
