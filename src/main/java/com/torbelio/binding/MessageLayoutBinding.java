/*
 * Wraps the message_layout tree in a holder of its PercentRelativeLayout root and four children
 * found by id. inflate builds the tree and calls bind, which checks back, message_recyclerview,
 * title_top and view_null in that order. It throws NullPointerException naming the first one that
 * is missing. feedbackLayout is not looked up, because it is the root itself.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;
import com.torbelio.widgets.percent.PercentLinearLayout;
import com.torbelio.widgets.percent.PercentRelativeLayout;

public final class MessageLayoutBinding implements ViewBinding {
    @NonNull
    private final PercentRelativeLayout rootView;

    @NonNull
    public final FrameLayout back;

    /**
     * Always the same object as rootView, since bind assigns the root to both.
     */
    @NonNull
    public final PercentRelativeLayout feedbackLayout;

    @NonNull
    public final RecyclerView messageRecyclerview;

    @NonNull
    public final PercentLinearLayout titleTop;

    @NonNull
    public final RelativeLayout viewNull;

    private MessageLayoutBinding(@NonNull PercentRelativeLayout rootView,
            @NonNull FrameLayout back, @NonNull PercentRelativeLayout feedbackLayout,
            @NonNull RecyclerView messageRecyclerview, @NonNull PercentLinearLayout titleTop,
            @NonNull RelativeLayout viewNull) {
        this.rootView = rootView;
        this.back = back;
        this.feedbackLayout = feedbackLayout;
        this.messageRecyclerview = messageRecyclerview;
        this.titleTop = titleTop;
        this.viewNull = viewNull;
    }

    @Override
    @NonNull
    public PercentRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params for parent. With
        // attachToParent true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.message_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageLayoutBinding bind(@NonNull View rootView) {
        // On a missing view, id names it in the exception below.
        int id;
        missingId: {
            id = R.id.back;
            FrameLayout back = rootView.findViewById(id);
            if (back == null) {
                break missingId;
            }

            // The cast comes after the back lookup, so a missing back is reported before the
            // root's class is ever checked. A root of another class then throws ClassCastException
            // here.
            PercentRelativeLayout feedbackLayout = (PercentRelativeLayout) rootView;

            id = R.id.message_recyclerview;
            RecyclerView messageRecyclerview = rootView.findViewById(id);
            if (messageRecyclerview == null) {
                break missingId;
            }

            id = R.id.title_top;
            PercentLinearLayout titleTop = rootView.findViewById(id);
            if (titleTop == null) {
                break missingId;
            }

            id = R.id.view_null;
            RelativeLayout viewNull = rootView.findViewById(id);
            if (viewNull == null) {
                break missingId;
            }

            return new MessageLayoutBinding((PercentRelativeLayout) rootView, back, feedbackLayout,
                    messageRecyclerview, titleTop, viewNull);
        }
        // Reached only by a break, so id is the last value set: the id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
